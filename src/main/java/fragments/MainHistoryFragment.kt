/*
 * Shows a pull-to-refresh list of closed reservations, each paired with its location, and opens
 * the reservation screen when a row is tapped. onViewCreated wires the refresh gesture and layout
 * manager, creates an empty adapter with this fragment as its click listener, and starts the first
 * load. loadReservations fetches on a background dispatcher. It then switches to the main thread
 * to fill and attach the adapter, toggle the empty state and stop the refresh spinner. Errors
 * follow the same route but show an error instead of rows.
 */
package fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.api.ErrorHandler
import app.controller.LocationController
import app.controller.ReservationController
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.notification.ItemClickListener
import app.ui.ReservationAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import software.valneno.fietskluis.R
import software.valneno.fietskluis.ReservationActivity
import software.valneno.fietskluis.models.ReservationRowModel

@AndroidEntryPoint
class MainHistoryFragment : HiltMainHistoryFragment(), ItemClickListener<ReservationRowModel> {

    /**
     * Injected by Hilt; supplies the closed reservations that loadReservations turns into rows.
     */
    @Inject
    lateinit var reservationController: ReservationController

    @Inject
    lateinit var locationController: LocationController

    private lateinit var mLayoutManager: LinearLayoutManager
    /**
     * Created empty in onViewCreated but only attached to the RecyclerView in showReservations, so
     * the list has no adapter until a load succeeds.
     */
    private lateinit var mAdapter: ReservationAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val rootView = inflater.inflate(R.layout.fragment_main_history, container, false)

        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A swipe reruns the whole load; the spinner is cleared in both the success and the error
        // branch of loadReservations.
        view.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener { loadReservations() }

        val recyclerView = view.findViewById<RecyclerView>(R.id.reservationsList)
        recyclerView.setHasFixedSize(true)

        mLayoutManager = LinearLayoutManager(context)
        recyclerView.layoutManager = mLayoutManager

        // The fragment passes itself, so row taps arrive at onItemClick.
        mAdapter = ReservationAdapter(ArrayList(), this)

        loadReservations()
    }

    /**
     * Get reservations and show in list.
     */
    private fun loadReservations() {
        // Runs on a background dispatcher so the controller calls and the per-reservation location
        // lookups stay off the main thread.
        CoroutineScope(Dispatchers.Default).launch {
            try {
                val reservations = reservationController.getClosedReservations()

                var rows = ArrayList<ReservationRowModel>()

                reservations.forEach {
                    // One location lookup per reservation, done one after another; if any lookup
                    // throws, the whole load goes to the catch branch and no rows are shown.
                    val location = locationController.getLocation(it.location_id)

                    rows.add(ReservationRowModel(it, location))
                }

                withContext(Dispatchers.Main) {
                    // The fragment may have been detached while the data loaded, so views and the
                    // activity are not touched in that case.
                    if (!isAdded || activity == null) return@withContext

                    // Items are set before showReservations, so the adapter already holds the rows
                    // when it is attached to the list.
                    mAdapter.setItems(rows)
                    showReservations(rows)

                    view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.isRefreshing = false
                }

            } catch(e: Exception) {
                val errorHandler = ErrorHandler(e)

                withContext(Dispatchers.Main) {
                    if (!isAdded || activity == null) return@withContext

                    view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.isRefreshing = false
                    errorHandler.showError(activity, true)
                }
            }
        }
    }

    /**
     * Updates the UI with the specified reservation models
     */
    private fun showReservations(reservations: ArrayList<ReservationRowModel>) {
        // Zero rows shows the empty-state layout in place of the list.
        setEmptyState(reservations.size == 0)

        val recyclerView = view?.findViewById<RecyclerView>(R.id.reservationsList)
        recyclerView?.adapter = mAdapter
    }

    /**
     * Show or hide empty state
     */
    private fun setEmptyState(empty: Boolean) {
        view?.findViewById<RelativeLayout>(R.id.emptyStateLayout)?.visibility = if (empty) View.VISIBLE else View.GONE
        view?.findViewById<RecyclerView>(R.id.reservationsList)?.visibility = if (empty) View.GONE else View.VISIBLE
    }

    /**
     * When an item is clicked, opens the reservation activity
     */
    override fun onItemClick(item: ReservationRowModel) {
        val intent = Intent(context, ReservationActivity::class.java)
        // The row's reservation goes in under the same key that SafeRentedFragment reads from its
        // arguments.
        intent.putExtra("nl.valneno.software.fietskluis.intent_data_reservation", item.reservation)
        startActivity(intent)
    }

    companion object
}
