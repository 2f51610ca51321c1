/*
 * Shows one safe and, optionally, a report about it, both read from intent extras, and themes the
 * screen by the report's priority. It then fills in the report, safe, location, phone and
 * report-list views. Each server call runs in lifecycleScope on Dispatchers.Default and switches
 * to Main for view changes and for ErrorHandler. Opening the safe posts an "open" event, then
 * polls the safe every 2 s until it reads "open" and then until it reads "closed"; lockedState
 * disables the open button in between. Enabling or disabling the safe asks for confirmation, sends
 * a partial update and redraws the details. readIntentExtras is meant to run before setupViews.
 */
package software.valneno.fietskluis

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.ErrorHandler
import app.api.ReportApi
import app.api.SafeEventApi
import app.controller.LocationController
import app.controller.ReportTypeController
import app.controller.SafeController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import software.valneno.fietskluis.models.Report
import software.valneno.fietskluis.models.Safe
import app.ui.ReportAdapter
import app.notification.DateFormatter
import app.notification.ItemClickListener

/**
 * Clicks from the report list arrive through onItemClick, since the adapter is built with this
 * activity as its listener.
 */
open class SafeReportActivity : HiltInjectableActivity(), ItemClickListener<Any> {

    /**
     * Comes from the intent, or from loadSafe when absent, and is replaced by every later server
     * copy, so it always holds the last state that was read.
     */
    private var safe: Safe? = null
    /**
     * Only ever set from the intent; a null report leaves the theme, report texts and phone row
     * untouched.
     */
    private var report: Report? = null
    /**
     * True once a requested open is confirmed, false once the safe reads "closed"; its observer
     * turns this into the open button's enabled state.
     */
    val lockedState by lazy { MutableLiveData<Boolean>() }

    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var adapter: ReportAdapter
    /**
     * These four fields and dateUtils are not assigned here and must be set before setupViews,
     * because refreshViews uses them at once.
     */
    lateinit var locationController: LocationController
    lateinit var reportService: ReportApi
    lateinit var reportTypeController: ReportTypeController
    lateinit var safeController: SafeController
    lateinit var safeEventService: SafeEventApi
    lateinit var dateUtils: DateFormatter

    /**
     * The priority picks the theme: "high" gives red, "low" gives green and any other value gives
     * yellow. setTheme only affects views inflated afterwards, so this has to run before the
     * layout is set.
     */
    protected fun readIntentExtras() {
        safe = intent.getParcelableExtra("nl.valneno.software.fietskluis.intent_data_safe")
        report = intent.getParcelableExtra("nl.valneno.software.fietskluis.intent_data_report")

        report?.let {
            when (it.reportType.priority) {
                "high" -> setTheme(R.style.AppTheme_NoActionBar_Red)
                "low" -> setTheme(R.style.AppTheme_NoActionBar_Green)
                else -> setTheme(R.style.AppTheme_NoActionBar_Yellow)
            }
        }
    }

    /**
     * Needs the layout already in place, because every findViewById here and in refreshViews
     * expects these ids to exist.
     */
    protected fun setupViews() {
        findViewById<ImageButton>(R.id.callButton).setOnClickListener {
            callUser(it)
        }

        findViewById<Button>(R.id.content_report_open_safe_button).setOnClickListener {
            openSafe(it)
        }

        findViewById<Button>(R.id.toggleSafeButton).setOnClickListener {
            enOrDisAbleSafe(it)
        }

        // The empty title keeps the toolbar from showing the activity label.
        title = ""
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)

        // Display the 'Go back' button in the action bar
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        val recyclerView = findViewById<RecyclerView>(R.id.reportsRecyclerView)
        recyclerView.setHasFixedSize(true)
        layoutManager = LinearLayoutManager(this)
        recyclerView.layoutManager = layoutManager
        // The list starts empty, and loadReports fills it once the server answers.
        adapter = ReportAdapter(ArrayList(), this)
        recyclerView.adapter = adapter

        // Until a value is posted, the open button keeps whatever state the layout gives it.
        lockedState.observe(this) { isLocked ->
            findViewById<View>(R.id.content_report_open_safe_button).isEnabled = !isLocked
        }
        refreshViews()
    }

    /**
     * loadReports can run before the safe is known, because it falls back to report.safe_id.
     */
    private fun refreshViews() {
        updateReportViews()
        showSafeDetails()
        updatePhoneVisibility()
        loadReports()
    }

    private fun loadReports() {
        // A known safe's own id takes precedence over the report's safe id
        val safeId = (if (safe != null) safe!!.id else report?.safe_id) ?: return
        // Each report's type is resolved one at a time on the background thread, so the adapter
        // only receives reports that already have reportType filled in.
        lifecycleScope.launch(Dispatchers.Default) {
            try {
                val reports = reportService.getSafeReports(safeId)
                for (report in reports) {
                    report.reportType = reportTypeController.getReportType(report.report_type_id)
                }
                withContext(Dispatchers.Main) {
                    adapter.updateReports(reports)
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    ErrorHandler(e).handle(this@SafeReportActivity, false)
                }
            }
        }
    }

    /**
     * Only reached from showSafeDetails when no safe is known, so the id in practice comes from
     * report.safe_id. Once the safe is stored, showSafeDetails runs again and now takes its
     * non-null path.
     */
    private fun loadSafe() {
        // A known safe's own id takes precedence over the report's safe id
        val safeId = (if (safe != null) safe!!.id else report?.safe_id) ?: return
        lifecycleScope.launch(Dispatchers.Default) {
            try {
                val safe = safeController.getSafe(safeId)
                this@SafeReportActivity.safe = safe

                withContext(Dispatchers.Main) {
                    showSafeDetails()
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    ErrorHandler(e).handle(this@SafeReportActivity, true)
                }
            }
        }
    }

    private fun updateReportViews() {
        val report = report ?: return

        findViewById<TextView>(R.id.reportTypeName).text = report.reportType.name
        // inserted_at is shown relative to now through dateUtils.
        findViewById<TextView>(R.id.reportDate).text = dateUtils.formatRelativeTime(report.inserted_at)
    }

    /**
     * Fills in the location name and the street and city line for the safe's location_id; a
     * failure only shows an error and leaves both texts as they were.
     */
    private fun presentLocationData(location_id: String) {
        lifecycleScope.launch(Dispatchers.Default) {
            try {
                val location = locationController.getLocation(location_id)
                withContext(Dispatchers.Main) {
                    findViewById<TextView>(R.id.locationName).text = location.name
                    findViewById<TextView>(R.id.locationAddress).text =
                        getString(R.string.location_address, location.street, location.city)
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {

                    ErrorHandler(e).handle(this@SafeReportActivity, false)
                }
            }
        }
    }

    private fun updatePhoneVisibility() {
        val phone = report?.phone
        // A phone made only of spaces still counts as present here; only null or "" hide the row.
        val visible = phone != null && phone.isNotEmpty()
        findViewById<LinearLayout>(R.id.phoneLayout).visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun updateLockIcon(is_rented: Boolean?) {
        // With is_rented null the icon, text and colour keep their previous values; true gives the
        // red lock with the rented text, false the black one.
        val rented = is_rented ?: return
        val drawable =
            ContextCompat.getDrawable(this, if (rented) R.drawable.ic_lock_red else R.drawable.ic_lock_black)
        val text = getString(if (rented) R.string.is_rented else R.string.is_not_rented)
        val color = ContextCompat.getColor(this, if (rented) R.color.red else R.color.black)
        findViewById<ImageView>(R.id.lockIcon).setImageDrawable(drawable)
        findViewById<TextView>(R.id.rentedText).text = text
        findViewById<TextView>(R.id.rentedText).setTextColor(color)
    }

    /**
     * Without a safe this only starts loadSafe, which calls back here after the fetch.
     */
    private fun showSafeDetails() {
        val safe = safe
        if (safe == null) {
            loadSafe()
            return
        }

        findViewById<TextView>(R.id.safeName).text =
            getString(R.string.report_card_safe_name, safe.name)

        // A safe that is already open starts polling for "closed". showOpened also starts one such
        // check, so two checks begin.
        if ("open" == safe.state) {
            showOpened()
            updateSafe("closed")
        } else {
            showClosed()
        }

        presentLocationData(safe.location_id)
        updateLockIcon(safe.is_rented)
        updateToggleButton()
    }

    /**
     * The label offers the opposite action: an enabled safe shows disable_safe.
     */
    private fun updateToggleButton() {
        val safe = safe ?: return
        findViewById<Button>(R.id.toggleSafeButton).text =
            getString(if (safe.isEnabled) R.string.disable_safe else R.string.enable_safe)
    }

    // Handler() binds to the calling thread's looper. It is created with the activity on the main
    // thread, so each recheck runs on the UI thread 2000 ms (2 s) later; onDestroy drops them.
    private val stateCheckHandler = Handler()

    /**
     * Each call posts a single recheck; updateSafe posts the next one if the state still doesn't
     * match.
     */
    private fun scheduleStateCheck(stateToCheck: String) {
        stateCheckHandler.postDelayed({ updateSafe(stateToCheck) }, 2000)
    }

    override fun onDestroy() {
        // The null token removes every pending recheck, so none fires after the activity is gone.
        stateCheckHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    // Reloads the safe and keeps polling until it reports the expected state
    private fun updateSafe(stateToCheck: String) {
        // Example: after doOpenSafe, updateSafe("open") reads "closed" and retries every 2 s. When
        // it reads "open", lockedState becomes true and showOpened starts polling for "closed".
        // When that arrives, lockedState becomes false. A matching state other than "open" or
        // "closed" changes nothing, and an error ends the polling because nothing is rescheduled.
        if (safe == null) return
        lifecycleScope.launch(Dispatchers.Default) {
            try {
                val s = safeController.getSafe(safe!!.id)
                withContext(Dispatchers.Main) {
                    this@SafeReportActivity.safe = s
                    val availableState = s.state
                    if (availableState == stateToCheck) {
                        if ("open" == availableState) {
                            showOpened()
                            lockedState.value = true
                        } else if ("closed" == availableState) {
                            showClosed()
                            lockedState.value = false
                        }
                    } else {
                        scheduleStateCheck(stateToCheck)
                    }
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    ErrorHandler(e).handle(this@SafeReportActivity, true)
                }
            }
        }
    }

    private fun showClosed() {
        findViewById<TextView>(R.id.safeStateText).setText(R.string.gesloten)
    }

    /**
     * Showing the open state also starts waiting for the safe to close again.
     */
    private fun showOpened() {
        findViewById<TextView>(R.id.safeStateText).setText(R.string.geopend)
        updateSafe("closed")
    }


    /**
     * Polling starts only after the open event has been posted without error. On failure the error
     * is shown and the state is not checked.
     */
    private fun doOpenSafe() {
        if (safe == null) return
        lifecycleScope.launch(Dispatchers.Default) {
            try {
                safeEventService.postSafeEvent(safe!!.id, "open")
                withContext(Dispatchers.Main) {
                    updateSafe("open")
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    ErrorHandler(e).handle(this@SafeReportActivity, true)
                }
            }
        }
    }

    /**
     * Requires a report, or the !! throws; a null phone does nothing. trim drops leading and
     * trailing characters up to ' ', so " 123 " dials "tel:123", while inner spaces stay.
     */
    fun callUser(view: View) {
        val report = report!!
        val phone = report.phone ?: return
        val uri = "tel:" + phone.trim { it <= ' ' }
        val intent = Intent(Intent.ACTION_DIAL)
        intent.data = Uri.parse(uri)
        startActivity(intent)
    }

    /**
     * Both the question and the positive label follow the current isEnabled, and confirming sends
     * the opposite value; "no" only closes the dialog.
     */
    fun enOrDisAbleSafe(view: View) {
        val safe = safe ?: return
        val enabled = safe.isEnabled
        val message = getString(if (enabled) R.string.disable_safe_question else R.string.enable_safe_question)
        val positiveButtonLabel = if (enabled) R.string.disable else R.string.enable
        val dialog: AlertDialog = AlertDialog.Builder(ContextThemeWrapper(this, R.style.AlertDialogCustom))
            .setMessage(message)
            .setPositiveButton(positiveButtonLabel) { _: DialogInterface?, _: Int ->
                setSafeEnabled(
                    !enabled
                )
            }
            .setNegativeButton(android.R.string.no, null)
            .create()
        dialog.show()
    }

    /**
     * Passing this screen's extras on to the up intent lets the parent screen receive the same
     * safe and report data.
     */
    override fun getParentActivityIntent(): Intent? {
        val upIntent = super.getParentActivityIntent()
        val extras = intent.extras
        if (upIntent != null && extras != null) {
            upIntent.putExtras(extras)
        }
        return upIntent
    }

    override fun onItemClick(item: Any) {
        // This cast assumes the adapter only ever delivers Report items.
        onReportClicked(item as Report)
    }

    /**
     * Nothing is sent until the user confirms; the positive button hands over to doOpenSafe.
     */
    fun openSafe(view: View) {
        val message = getString(R.string.open_safe_question)
        val dialog: AlertDialog = AlertDialog.Builder(ContextThemeWrapper(this, R.style.AlertDialogCustom))
            .setMessage(message)
            .setPositiveButton(R.string.open) { _: DialogInterface?, _: Int -> doOpenSafe() }
            .setNegativeButton(android.R.string.no, null)
            .create()
        dialog.show()
    }

    /**
     * Sends a fresh Safe with only isEnabled set and stores the returned safe. showSafeDetails
     * then redraws the details, including the toggle label.
     */
    fun setSafeEnabled(enable: Boolean) {
        if (safe == null) return
        val update = Safe()
        update.isEnabled = enable

        lifecycleScope.launch(Dispatchers.Default) {
            try {
                val s = safeController.update(safe!!.id, update)
                this@SafeReportActivity.safe = s
                withContext(Dispatchers.Main) {
                    showSafeDetails()
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    ErrorHandler(e).handle(this@SafeReportActivity, true)
                }
            }
        }
    }

    fun onReportClicked(item: Report) {
    }
}
