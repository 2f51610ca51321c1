/*
 * Shows a self-refreshing list of reports and lets the user mark a report solved, dial its phone
 * number or open its details. When the view is created it wires pull-to-refresh and a RecyclerView
 * adapter, then loads report types before the first report fetch. Each fetch runs in a background
 * coroutine, joins every report with its safe, that safe's location and its report type, and
 * passes the rows to the adapter on the main thread. A successful fetch schedules the next fetch
 * one minute later, so fetches chain, and UI work after a coroutine is skipped once the fragment
 * is no longer added.
 */
package fragments

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.format.DateUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.ContextThemeWrapper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.api.ErrorHandler
import app.api.ReportApi
import app.controller.LocationController
import app.controller.ReportTypeController
import app.controller.SafeController
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.notification.AnalyticsLogger
import software.valneno.fietskluis.R
import software.valneno.fietskluis.ReportActivity
import software.valneno.fietskluis.models.Report
import software.valneno.fietskluis.models.ReportRowModel
import software.valneno.fietskluis.views.ReportMaintenanceCardView
import app.ui.ReportAdapter

/**
 * Receives the card actions from ReportAdapter rows through ReportActionListener.
 */
class ReportsFragment : HiltReportsFragment(), ReportMaintenanceCardView.ReportActionListener {
    private var layoutManager: LinearLayoutManager? = null
    private var adapter: ReportAdapter? = null

    @Inject
    lateinit var reportService: ReportApi

    @Inject
    lateinit var locationController: LocationController

    @Inject
    lateinit var safeController: SafeController

    @Inject
    lateinit var reportTypeController: ReportTypeController

    @Inject
    lateinit var eventTracking: AnalyticsLogger

    /**
     * Sends a partial Report with only isSolved set, keyed by report.id, then logs the event and
     * reloads the list, or shows the error if the update throws.
     */
    private fun doSolveReport(report: Report) {
        val updateObject = Report().apply {
            isSolved = true
        }

        CoroutineScope(Dispatchers.Default).launch {
            try {
                reportService.updateReport(report.id, updateObject)

                withContext(Dispatchers.Main) {
                    eventTracking.logReportSolved()
                    // The coroutine can outlive the fragment, so UI work runs only while it is
                    // still attached.
                    if (isAdded && context != null) {
                        getReports()
                    }
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    if (isAdded && context != null) {
                        ErrorHandler(e).show(context, true)
                    }
                }
            }
        }
    }

    /**
     * Report types are fetched first and reports only after that call returns; if it throws, no
     * report fetch starts, and the list stays empty until the user pulls to refresh.
     */
    private fun getReportTypes() {
        CoroutineScope(Dispatchers.Default).launch {
            try {
                reportTypeController.getReportTypes()

                withContext(Dispatchers.Main) {
                    if (isAdded && context != null) {
                        getReports()
                    }
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    if (isAdded && context != null) {
                        ErrorHandler(e).show(context, true)
                    }
                }
            }
        }
    }

    private fun getReports() {
        CoroutineScope(Dispatchers.Default).launch {
            try {
                val reports = reportService.getReports()
                val reportsRows = ArrayList<ReportRowModel>()

                // Each report costs three sequential lookups, and an exception from any of them
                // aborts the whole fetch, so a partial list is never shown.
                for (report in reports) {
                    val safe = safeController.getSafe(report.safe_id)
                    val location = locationController.getLocation(safe.location_id)
                    val reportType = reportTypeController.getReportType(report.report_type_id)
                    reportsRows.add(ReportRowModel(safe, location, report, reportType))
                }

                withContext(Dispatchers.Main) {
                    if (isAdded && context != null) {
                        // With zero rows, the empty layout is shown in place of the RecyclerView.
                        setEmptyVisibility(reportsRows.size == 0)

                        // swipeRefresh
                        val swipeView = view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)
                        // Stops the spinner whether or not this fetch came from a swipe.
                        swipeView?.isRefreshing = false

                        // A new copy is handed over, so the adapter never holds the list built on
                        // the background thread.
                        adapter?.setReports(ArrayList<ReportRowModel>(reportsRows))

                        // Only a successful fetch schedules another one; each swipe or solve also
                        // starts a fetch that schedules its own follow-up, so several one-minute
                        // chains can run at once.
                        scheduleDelayedRefresh()
                    }
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    if (isAdded && context != null) {
                        ErrorHandler(e).show(context, true)

                        // swipeRefresh
                        val swipeView = view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)
                        swipeView?.isRefreshing = false
                    }
                }
            }
        }
    }

    /**
     * Handler() binds to the calling thread's Looper, which here is the main thread; the delayed
     * getReports relies on its own attachment checks for UI work.
     */
    private fun scheduleDelayedRefresh() {
        if (isAdded && context != null) {
            android.os.Handler().postDelayed({
                getReports()
            }, DateUtils.MINUTE_IN_MILLIS)
        }
    }

    /**
     * requireView throws when there is no view, so callers check isAdded first.
     */
    private fun setEmptyVisibility(isEmpty: Boolean) {
        // emptyView
        val emptyView = requireView().findViewById<RelativeLayout>(R.id.emptyLayout)
        emptyView.visibility = if (isEmpty) View.VISIBLE else View.GONE

        // recyclerView
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.visibility = if (!isEmpty) View.VISIBLE else View.GONE
    }

    /**
     * Only the positive button triggers the solve request; the negative button just dismisses the
     * dialog.
     */
    private fun showSolveConfirmation(report: Report) {
        val dialog = AlertDialog.Builder(
            ContextThemeWrapper(context, R.style.AlertDialogCustom)
        )
            .setMessage(R.string.solve_report_confirm)
            .setPositiveButton(R.string.solved) { _, _ ->
                doSolveReport(report)
            }
            .setNegativeButton(android.R.string.no, null)
            .create()

        dialog.show()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_reports, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // swipeRefresh
        val swipeView = requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)
        swipeView.setOnRefreshListener {
            getReports()
        }

        // recyclerView
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recyclerView)
        
        recyclerView.setHasFixedSize(true)
        layoutManager = LinearLayoutManager(context)
        recyclerView.layoutManager = layoutManager

        // The adapter starts empty and is filled by the first getReports.
        adapter = ReportAdapter(ArrayList(), this)
        recyclerView.adapter = adapter

        // Starts the load chain: report types, then reports, then the repeating refresh.
        getReportTypes()
    }

    override fun onCall(report: ReportRowModel) {
        // Trimming keeps stray spaces out of the tel: URI; ACTION_DIAL only opens the dialer with
        // the number filled in and does not place the call.
        val number = report.report.phone.trim()
        val uri = "tel:$number"
        val intent = Intent(Intent.ACTION_DIAL)
        intent.data = Uri.parse(uri)
        startActivity(intent)
    }

    override fun onSolved(report: ReportRowModel) {
        showSolveConfirmation(report.report)
    }

    override fun onDetails(report: ReportRowModel) {
        Log.d("FK", "on click report")
        val intent = Intent(context, ReportActivity::class.java)
        // Only the underlying Report goes to ReportActivity, under this extra key.
        intent.putExtra("nl.valneno.software.fietskluis.intent_data_report", report.report)
        startActivity(intent)
    }

    companion object {
    }
}
