/*
 * Shows the screen for starting a reservation at one Location passed in through the launching
 * Intent. onCreate reads that location, sets the title and fetches the location's provider in the
 * background to show its confirmation text. Tapping the start button creates a reservation off the
 * main thread and, on success, opens MainActivity. On failure the error is shown and passed to
 * ReservationErrorHandler, and one kind of 422 error triggers a check of open reservations.
 */
package software.valneno.fietskluis

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.api.ErrorHandler
import app.api.ProviderApi
import app.api.ReservationErrorHandler
import app.controller.ReservationController
import app.controller.UserController
import app.notification.AnalyticsLogger
import com.lb.auto_fit_textview.AutoResizeTextView
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import software.valneno.fietskluis.models.Location
import software.valneno.fietskluis.models.Provider
import software.valneno.fietskluis.models.Reservation

class ReservationStartActivity : HiltReservationStartActivity() {
    @Inject
    lateinit var providerService: ProviderApi

    @Inject
    lateinit var reservationController: ReservationController

    @Inject
    lateinit var userController: UserController

    @Inject
    lateinit var eventTracking: AnalyticsLogger

    /**
     * Set once in onCreate from the Intent extra; showReservationTitle, readData and
     * startReservation all read it, so they must run only after that assignment.
     */
    private lateinit var mLocation: Location

    private fun openMainActivity(reservation: Reservation) {
        // With FLAG_ACTIVITY_CLEAR_TOP, if MainActivity is already in the task, the activities
        // above it are closed instead of a second copy being stacked on top.
        val i = Intent(this@ReservationStartActivity, MainActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(i)
    }

    private fun readData() {
        // The provider request runs on IO and only the view update moves to Main; any exception is
        // dropped, so the confirmation view keeps whatever text the layout gives it.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val provider = providerService.getProvider(mLocation.provider_id)
                withContext(Dispatchers.Main) {
                    showReservationConfirmation(provider)
                }
            } catch (ignored: Exception) {
            }
        }
    }

    private fun refreshReservations() {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val reservations: List<Reservation> = reservationController.getOpenReservations()
                // An empty list leaves the screen open, while one or more open reservations closes
                // it.
                if (reservations.isNotEmpty()) {
                    finish()
                }
            } catch (ignored: Exception) {
            }
        }
    }


    private fun showReservationConfirmation(provider: Provider) {
        val reservationConfirmationTextView =
            findViewById<TextView>(R.id.reservation_start_confirmation)
        reservationConfirmationTextView.text = provider.reservation_confirmation
    }

    private fun showReservationTitle() {
        val title = findViewById<AutoResizeTextView>(R.id.reservation_start_title)
        title.text = getString(R.string.reservation_start_title, mLocation.name)
    }

    private fun startReservation(view: View) {
        val reservation = Reservation()
        reservation.setLocationId(mLocation.id)
        // The dialog opens before the coroutine starts, and the finally block below closes it on
        // Main whether creation succeeded or failed.
        BikeProgressDialog.showFor(this)
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val reservation = reservationController.createReservation(reservation)
                eventTracking.logReservationStart()
                withContext(Dispatchers.Main) {
                    openMainActivity(reservation)
                }
            } catch (e: Exception) {
                val errorHandler = ErrorHandler(e)
                withContext(Dispatchers.Main) {
                    errorHandler.showError(this@ReservationStartActivity, false)
                    ReservationErrorHandler.handleError(errorHandler, this@ReservationStartActivity, userController)
                    // For a 422 the error that was just shown is dismissed again, and only the
                    // one_reservation_allowed reason leads to a reservation refresh.
                    if (errorHandler.code == 422) {
                        errorHandler.dismiss()
                        val message: String? = errorHandler.requestError?.error
                        if (message == "one_reservation_allowed") {
                            refreshReservations()
                        }
                    }
                }
            } finally {
                withContext(Dispatchers.Main) {
                    BikeProgressDialog.dismissActive()
                }
            }
        }


    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reservation_start)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        // A missing or null location extra throws here, before any view is filled.
        mLocation = intent.getParcelableExtra("nl.valneno.software.fietskluis.intent_data_location")
            ?: throw RuntimeException("No location given")
        val button = findViewById<Button>(R.id.reservation_start_button)
        button.setOnClickListener { startReservation(it) }
        showReservationTitle()
        readData()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
            }
        }
        // Up navigation finishes the activity but still returns the superclass result rather than
        // true.
        return super.onOptionsItemSelected(item)
    }

}
