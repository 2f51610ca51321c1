/*
 * Third step of a report flow: it reads a reservation and a draft report from the intent, shows
 * them on a card, and submits the report with a phone number the user types in. onCreate must load
 * both extras before setupCardView runs, and nextStep also relies on them. The card lookups and
 * the report submission run in background coroutines, and their results or errors are handed back
 * to the main thread. After a successful submit, only the reservation is passed on to the next
 * screen.
 */
package software.valneno.fietskluis

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.core.app.NavUtils
import app.api.ErrorHandler
import app.api.ReportApi
import butterknife.ButterKnife
import app.controller.LocationController
import app.controller.ReportTypeController
import app.controller.SafeController
import app.controller.UserController
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import software.valneno.fietskluis.models.Report
import software.valneno.fietskluis.models.Reservation
import software.valneno.fietskluis.views.ReportCardView
import app.notification.AnalyticsLogger
import app.notification.UserPreferences

class Report03Activity : Report03ActivityBase() {
    /**
     * Both fields are set only from intent extras in onCreate; every later !! assumes both extras
     * were present.
     */
    private var mReservation: Reservation? = null
    private var mReport: Report? = null

    @Inject
    lateinit var userController: UserController

    @Inject
    lateinit var reportTypeController: ReportTypeController

    @Inject
    lateinit var locationController: LocationController

    @Inject
    lateinit var safeController: SafeController

    @Inject
    lateinit var reportService: ReportApi

    @Inject
    lateinit var userSharedPreferences: UserPreferences

    @Inject
    lateinit var eventTracking: AnalyticsLogger

    /**
     * Only the reservation is forwarded; the submitted report is not put in the extras.
     */
    private fun openReport04() {
        val intent = Intent(this, Report04Activity::class.java)
        intent.putExtra("nl.valneno.software.fietskluis.intent_data_reservation", mReservation)
        startActivity(intent)
    }
    private fun setupCardView() {
        val reportCardView = findViewById<ReportCardView>(R.id.reservered_bike_card_view)

        // The lookups run off the main thread, and binding switches to Main because views may only
        // be touched on the UI thread. If any lookup throws, the card stays unbound and
        // ErrorHandler gets the exception.
        CoroutineScope(Dispatchers.Default).launch {

            try {
                val reportType = reportTypeController.getReportType(mReport!!.report_type_id)
                val safe = safeController.getSafe(mReservation!!.safe_id)
                // The location depends on the safe's location_id, so the safe must be fetched
                // first.
                val location = locationController.getLocation(safe.location_id)
                withContext(Dispatchers.Main) {
                    reportCardView.bind(mReport!!, reportType, mReservation!!, safe, location)
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    ErrorHandler(e).handle(this@Report03Activity, true)
                }
            }
        }
    }

    /**
     * Copies this screen's extras onto the up intent so the parent screen gets the same
     * reservation and report again.
     */
    override fun getParentActivityIntent(): Intent? {
        val parent = super.getParentActivityIntent()
        if (parent != null && intent.extras != null) {
            val arguments = intent.extras
            parent.putExtras(arguments!!)
        }
        return parent
    }

    fun nextStep(view: View) {
        val phoneField = findViewById<EditText>(R.id.report03_phone)!!
        val phone = phoneField.text.toString()
        // The phone is stored before the coroutine starts so the submitted report carries it; an
        // empty field gives an empty string, not null.
        mReport!!.phone = phone

        CoroutineScope(Dispatchers.Default).launch {
            try {

                reportService.createReport(
                    mReport!!
                )

                // Logging and navigation happen only if createReport returned without throwing.
                withContext(Dispatchers.Main) {
                    eventTracking.logReportCreate()
                    openReport04()
                }

            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    ErrorHandler(e).handle(this@Report03Activity, true)
                }
            } finally {
                // The progress dialog is hidden whatever the outcome
                withContext(Dispatchers.Main) {
                    BikeProgressDialog.dismissActive()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_report03)
        ButterKnife.bind(this)

        // Both extras must be read before setupCardView, which dereferences them.
        mReservation = intent.getParcelableExtra("nl.valneno.software.fietskluis.intent_data_reservation")
        mReport = intent.getParcelableExtra("nl.valneno.software.fietskluis.intent_data_report")
        setupCardView()
        run {
            val contact = findViewById<EditText>(R.id.report03_contact)
            val user = userSharedPreferences.user
            contact.setText(user?.email)
            // Clearing the key listener makes the contact field read-only; if no user is stored,
            // it stays empty.
            findViewById<EditText>(R.id.report03_contact).keyListener = null
        }
    }

    fun previousStep(view: View) {
        // Goes up through getParentActivityIntent above, so the current extras are passed along.
        NavUtils.navigateUpFromSameTask(this)
    }
}
