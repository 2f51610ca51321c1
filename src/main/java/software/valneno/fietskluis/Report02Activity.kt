/*
 * Second step of a report flow: it fetches report types in the background, shows them in a
 * selectable list with a comment field, and forwards the reservation and report to the next step.
 * onCreate reads both objects from intent extras, then sets up the adapter and starts the load.
 * When the load finishes, the list is filled and any type already stored in the report is
 * preselected. nextStep copies the selection and comment into the report and opens
 * Report03Activity only if a type was chosen. Up navigation carries this screen's extras back to
 * the parent.
 */
package software.valneno.fietskluis

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.core.app.NavUtils
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.ErrorHandler
import app.controller.ReportTypeController
import app.ui.ReportTypeAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import software.valneno.fietskluis.models.Report
import software.valneno.fietskluis.models.ReportType
import software.valneno.fietskluis.models.Reservation

class Report02Activity : Report02ActivityBase() {

    /**
     * Being lateinit, this must be assigned before onCreate calls loadReportTypes, or reading it
     * throws inside the coroutine.
     */
    lateinit var reportTypeController : ReportTypeController

    private lateinit var layoutManager : LinearLayoutManager
    private lateinit var adapter : ReportTypeAdapter

    private var reservation : Reservation? = null
    private lateinit var report : Report

    private fun openReport03 () {
        // With no type selected, nothing happens and the user stays on this screen.
        if (report.report_type_id != null) {
            val intent = Intent(this, Report03Activity::class.java)
            intent.putExtra("nl.valneno.software.fietskluis.intent_data_reservation", reservation)
            intent.putExtra("nl.valneno.software.fietskluis.intent_data_report", report)
            startActivity(intent)
        }
    }

    private fun loadReportTypes () {
        BikeProgressDialog.showFor(this)
        // The request runs on the IO dispatcher, and every adapter or UI change switches back to
        // Main.
        val scope = CoroutineScope(Dispatchers.IO)
        scope.launch {
            try {
                val reportTypes : ArrayList<ReportType> = reportTypeController.getReportTypes()
                withContext(Dispatchers.Main) {
                    // Set list in model
                    adapter.setReportTypes(reportTypes)
                    // Restores an earlier choice, for example when the incoming report already has
                    // a type.
                    adapter.selectReportType(report.report_type_id)
                }
            } catch (ex : Exception) {
                withContext(Dispatchers.Main) {
                    val errorHandler = ErrorHandler(ex)
                    errorHandler.handle(this@Report02Activity, false)
                }
            } finally {
                // Runs after both success and failure, so the progress dialog is always closed.
                BikeProgressDialog.dismissActive()
            }
        }
    }

    override fun getParentActivityIntent(): Intent? {
        val parentIntent = super.getParentActivityIntent()
        if (parentIntent != null && intent.extras != null) {
            // Passes the reservation and report extras back so the parent screen can rebuild its
            // state.
            parentIntent.putExtras(intent.extras!!)
        }
        return parentIntent
    }
    
    fun nextStep (view: View) {
        val reportTypeId : String? = adapter.selectedReportTypeId()
        report.report_type_id = reportTypeId
        val comment : String = findViewById<EditText>(R.id.commentInput).text.toString()
        // An empty input is stored as null rather than an empty string.
        if (comment.length > 0) {
            report.comment = comment
        } else {
            report.comment = null
        }
        openReport03()
    }

    override fun onCreate (savedInstanceState : Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_report02)

        reservation = intent.getParcelableExtra("nl.valneno.software.fietskluis.intent_data_reservation")
        // Without a report extra, a new Report is built from the reservation, which must then be
        // present or the !! throws.
        report = intent.getParcelableExtra("nl.valneno.software.fietskluis.intent_data_report") ?: Report(reservation!!)

        findViewById<RecyclerView>(R.id.reportTypeList).setHasFixedSize(true)
        layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.reportTypeList).layoutManager = layoutManager

        // Specify an empty list of report types to instantiate the adapter
        adapter = ReportTypeAdapter(ArrayList())
        findViewById<RecyclerView>(R.id.reportTypeList).adapter = adapter

        // This must come after the adapter is created, because the coroutine writes into it.
        loadReportTypes()
    }

    fun previousStep (view: View) {
        // This builds its intent through getParentActivityIntent above, so the extras go along.
        NavUtils.navigateUpFromSameTask(this)
    }

}
