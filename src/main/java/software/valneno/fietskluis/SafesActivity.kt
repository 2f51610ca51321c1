/*
 * Lists the safes for the location passed in the launching intent, shows them in a four-column
 * grid, and opens a detail screen when one is tapped. onCreate reads the location, wires up the
 * views and then calls getSafes. getSafes also runs again on each pull-to-refresh. It fetches on a
 * background dispatcher and switches to the main thread to fill the adapter and stop the refresh
 * spinner. A tapped item goes through onItemClick to openSafe, which forwards both the safe and
 * the same location to SafeActivity.
 */
package software.valneno.fietskluis

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.api.ErrorHandler
import app.controller.SafeController
import app.notification.DisplayUtils
import app.notification.GridSpacingItemDecoration
import app.notification.ItemClickListener
import app.ui.SafeAdapter
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import software.valneno.fietskluis.models.Location
import software.valneno.fietskluis.models.Safe

@AndroidEntryPoint
class SafesActivity : HiltSafesActivity(), ItemClickListener<Any?> {

    private var swipeRefreshLayout: SwipeRefreshLayout? = null
    private var recyclerView: RecyclerView? = null
    private var layoutManager: GridLayoutManager? = null
    private var adapter: SafeAdapter? = null
    private var location: Location? = null

    @Inject
    lateinit var safeController: SafeController

    /**
     * Every view field is dereferenced with !! here, so this must only run after onCreate has
     * assigned them. If the intent carried no location, location!! throws inside the try, and that
     * failure is shown through ErrorHandler like any other error.
     */
    private fun getSafes() {
        lifecycleScope.launch(Dispatchers.Default) {
            try {
                val safes = safeController.readAll(location!!)
                // The refresh indicator and the adapter are view objects, so they are updated only
                // after switching back to the main thread.
                withContext(Dispatchers.Main) {
                    swipeRefreshLayout!!.isRefreshing = false
                    adapter!!.setSafes(safes)
                }
            } catch (e: Exception) {
                // The spinner is cleared on failure as well, so a failed pull-to-refresh does not
                // leave it spinning.
                withContext(Dispatchers.Main) {
                    val errorHandler = ErrorHandler(e)
                    swipeRefreshLayout!!.isRefreshing = false
                    errorHandler.show(this@SafesActivity, true)
                }
            }
        }
    }

    override fun onItemClick(item: Any?) {
        // The adapter must deliver Safe instances; any other type makes this cast throw.
        openSafe(item as Safe)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        location = intent.getParcelableExtra("nl.valneno.software.fietskluis.intent_data_location")

        setContentView(R.layout.activity_safes)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)

        val actionBar = supportActionBar
        actionBar!!.setDisplayHomeAsUpEnabled(true)

        swipeRefreshLayout = findViewById(R.id.swipeContainer)
        swipeRefreshLayout!!.setOnRefreshListener { getSafes() }

        // Bind recycler view to adapter
        recyclerView = findViewById(R.id.content_safes_recyclerview)
        recyclerView!!.setHasFixedSize(true)
        // Add cell spacing
        val spacing = DisplayUtils.dpToPx(8f, this).toInt()
        // The span count 4 is repeated in the spacing decoration below, so the two must stay equal
        // for the spacing to line up with the columns.
        layoutManager = GridLayoutManager(this, 4)
        recyclerView!!.layoutManager = layoutManager
        recyclerView!!.addItemDecoration(GridSpacingItemDecoration(4, spacing, true))

        // The adapter starts empty and is filled by getSafes once the fetch completes.
        adapter = SafeAdapter(ArrayList(), this)
        recyclerView!!.adapter = adapter

        getSafes()
    }

    fun openSafe(item: Safe) {
        val intent = Intent(this, SafeActivity::class.java)
        intent.putExtra("nl.valneno.software.fietskluis.intent_data_safe", item)
        // The location is passed on under the same extra key this activity read it from.
        intent.putExtra("nl.valneno.software.fietskluis.intent_data_location", location)
        startActivity(intent)
    }
}
