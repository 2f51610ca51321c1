/*
 * Runs the screen for unlocking a bike safe that belongs to a reservation passed in through the
 * intent. The fragment shown depends on connectivity and on the safe's state, and the safe is
 * fetched when the reservation has none. Opening goes either through a proximity check or through
 * two confirmation dialogs, then posts an "open" event. After that the safe is polled every two
 * seconds until it reports "open" or ten checks have passed. Server calls run on IO coroutines and
 * switch to Main for UI and error handling; the refreshed reservation is returned to the caller as
 * the activity result.
 */
package software.valneno.fietskluis

import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.api.ErrorHandler
import app.api.SafeEventApi
import app.controller.ReservationController
import app.controller.SafeController
import app.notification.AnalyticsLogger
import app.notification.ConnectivityMonitor
import app.notification.LocationFinder
import app.notification.LocationProximityChecker
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dagger.hilt.android.AndroidEntryPoint
import fragments.LoadingWaitFragment
import fragments.NoConnectionFragment
import fragments.SafeOpenedFragment
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import software.valneno.fietskluis.models.Reservation
import software.valneno.fietskluis.models.Safe

@AndroidEntryPoint
class SafeOpenActivity : HiltSafeOpenActivity(), SafeOpenActivityFragment.SafeOpenListener, SafeOpenedFragment.SafeOpenedFragmentListener,
        ConnectivityMonitor.ConnectivityListener {

    @Inject lateinit var locationFinder: LocationFinder
    @Inject lateinit var safeController: SafeController
    @Inject lateinit var safeEventService: SafeEventApi
    @Inject lateinit var reservationController: ReservationController
    @Inject lateinit var locationProximityChecker: LocationProximityChecker
    @Inject lateinit var connectionHandler: ConnectivityMonitor
    @Inject lateinit var eventTracking: AnalyticsLogger

    /**
     * Counts state checks since the last successful "open" post: doOpenSafe resets it to 0 and
     * retryOpenSafe increments it.
     */
    private var openAttempts = 0

    // Created on the main thread, so the rechecks run there; onDestroy drops the pending one.
    private val handler = Handler()

    /**
     * Read from the intent in onCreate and later replaced by fresh copies from
     * reservationController. It must be non-null before the first showCurrentFragment call, since
     * nearly every use goes through !!.
     */
    private var mReservation: Reservation? = null

    /**
     * Clearing the cached safe on reconnect makes showCurrentFragment fetch it again, so the
     * screen reflects the state after the outage rather than the old copy.
     */
    override fun onConnectionChanged(connected: Boolean) {
        if (connected) {
            mReservation!!.safe = null
            showCurrentFragment()
        } else {
            showFragment(NoConnectionFragment.newInstance())
        }
    }

    /**
     * Chooses the fragment: offline shows NoConnectionFragment, and a missing safe triggers
     * getSafe, which calls back here once the safe is stored. A safe whose state is exactly "open"
     * shows SafeOpenedFragment; any other state, for example "closed", shows the open-request
     * fragment.
     */
    private fun showCurrentFragment() {
        if (connectionHandler.isConnected) {
            if (mReservation!!.safe == null) {
                getSafe()
            } else {
                var fragment: androidx.fragment.app.Fragment = SafeOpenActivityFragment.newInstance(mReservation!!)
                if ("open" == mReservation!!.safe.state) {
                    fragment = SafeOpenedFragment.newInstance(mReservation!!)
                }
                showFragment(fragment)
            }
        } else {
            showFragment(NoConnectionFragment.newInstance())
        }
    }

    /**
     * Shows a loading fragment while the "open" event is posted. On success it resets the attempt
     * counter and starts polling through updateSafe on Main. On failure it reports the error and
     * puts the open-request fragment back, so the user can try again.
     */
    private fun doOpenSafe() {
        val fragment = LoadingWaitFragment.newInstance(getString(R.string.unlocking_safe))
        showFragment(fragment)

        CoroutineScope(Dispatchers.IO).launch {
            try {
                safeEventService.postReservationEvent(mReservation!!.id, "open")

                withContext(Dispatchers.Main) {
                    openAttempts = 0
                    updateSafe()
                }
            } catch (exception: Exception) {
                withContext(Dispatchers.Main) {
                    ErrorHandler(exception).handle(this@SafeOpenActivity, true)
                    showFragment(SafeOpenActivityFragment.newInstance(mReservation!!))
                }
            } finally {
                withContext(Dispatchers.Main) {
                    BikeProgressDialog.dismissActive()
                }
            }
        }
    }

    /**
     * Stores the fetched safe on the reservation before switching to Main, so the recursive
     * showCurrentFragment call takes the branch with a safe. On failure the error is handled with
     * the false flag and no fragment is replaced.
     */
    private fun getSafe() {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val safe = safeController.getSafe(mReservation!!.safe_id)

                mReservation?.safe = safe

                withContext(Dispatchers.Main) {
                    showCurrentFragment()
                }
            } catch (exception: Exception) {
                withContext(Dispatchers.Main) {
                    ErrorHandler(exception).handle(this@SafeOpenActivity, false)
                }
            } finally {
                withContext(Dispatchers.Main) {
                    BikeProgressDialog.dismissActive()
                }
            }
        }
    }

    private fun finishWithReservation() {
        val returnIntent = Intent()
        // The same extra key onCreate reads, so the caller finds the updated reservation under the
        // key it used to send it.
        returnIntent.putExtra("nl.valneno.software.fietskluis.intent_data_reservation", mReservation)
        setResult(RESULT_OK, returnIntent)
        finish()
    }

    // Polls the safe state again after a delay, giving up after 10 attempts
    private fun retryOpenSafe() {
        // Pre-increment after the reset in doOpenSafe: the first non-open check sets 1 and
        // schedules another check, and the tenth sets 10 and stops. That gives at most ten checks
        // with nine waits of 2000 ms between them, about 18 seconds. The user then gets the
        // open-request fragment again.
        if (++openAttempts == 10) {
            ErrorHandler.show(this, getString(R.string.failed_open_safe))
            showFragment(SafeOpenActivityFragment.newInstance(mReservation!!))
        } else if (!isDestroyed) {
            // A check that answers after the screen is gone schedules no further one.
            handler.postDelayed({ updateSafe() }, 2000)
        }
    }

    /**
     * replace leaves exactly one fragment in the container; commit is asynchronous, so the swap
     * happens on a later main-thread pass.
     */
    private fun showFragment(fragment: androidx.fragment.app.Fragment) {
        supportFragmentManager
                .beginTransaction()
                .replace(R.id.fragment_safe_open_container, fragment)
                .commit()
    }

    /**
     * Two-step confirmation shown when proximity cannot be confirmed. The second dialog is built
     * first but shown only from the first dialog's positive button, and only its own positive
     * button calls doOpenSafe. Cancelling either dialog ends the flow without opening.
     */
    private fun showCloseSafeDialog() {
        val doubleCheckDialog = AlertDialog.Builder(ContextThemeWrapper(this, R.style.AlertDialogCustom))
                .setTitle(R.string.safe_open_second_dialog_title)
                .setMessage(R.string.safe_open_second_dialog_message)
                .setPositiveButton(R.string.i_am_close) { dialog, _ ->
                    doOpenSafe()
                    dialog.dismiss()
                }
                .setNegativeButton(R.string.cancel_opening) { dialog, _ ->
                    dialog.dismiss()
                }
                .create()

        AlertDialog.Builder(ContextThemeWrapper(this, R.style.AlertDialogCustom))
                .setTitle(R.string.are_you_close)
                .setMessage(R.string.are_you_sure_you_need_to_be_close)
                .setPositiveButton(R.string.i_am_close) { dialog, _ ->
                    doubleCheckDialog.show()
                    dialog.dismiss()
                }
                .setNegativeButton(R.string.cancel_opening) { dialog, _ ->
                    dialog.dismiss()
                }
                .show()
    }

    /**
     * One poll of the safe state: "open" logs the analytics event and moves on to userDidOpenSafe,
     * while any other state goes to retryOpenSafe. A failed fetch stops polling and returns to the
     * open-request fragment.
     */
    private fun updateSafe() {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val safe = safeController.getSafe(mReservation!!.safe_id)

                withContext(Dispatchers.Main) {
                    if ("open" == safe.state) {
                        eventTracking.logSafeOpen()
                        userDidOpenSafe()
                    } else {
                        retryOpenSafe()
                    }
                }
            } catch (exception: Exception) {
                withContext(Dispatchers.Main) {
                    ErrorHandler(exception).handle(this@SafeOpenActivity, true)
                    showFragment(SafeOpenActivityFragment.newInstance(mReservation!!))
                }
            } finally {
                withContext(Dispatchers.Main) {
                    BikeProgressDialog.dismissActive()
                }
            }
        }
    }

    /**
     * Refetches the reservation after the safe reports open, so the opened fragment is built from
     * the server's current reservation and not the copy from the intent.
     */
    private fun userDidOpenSafe() {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                mReservation = reservationController.getReservation(mReservation!!.id)

                withContext(Dispatchers.Main) {
                    showFragment(SafeOpenedFragment.newInstance(mReservation!!))
                }
            } catch (exception: Exception) {
                withContext(Dispatchers.Main) {
                    ErrorHandler(exception).handle(this@SafeOpenActivity, true)
                }
            } finally {
                withContext(Dispatchers.Main) {
                    BikeProgressDialog.dismissActive()
                }
            }
        }
    }

    /**
     * The safe argument is not used; the reservation is refetched and the activity finishes with
     * it. If the fetch fails, the error is shown and the activity stays open.
     */
    override fun onSafeLoaded(safe: Safe?) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                mReservation = reservationController.getReservation(mReservation!!.id)

                withContext(Dispatchers.Main) {
                    finishWithReservation()
                }
            } catch (exception: Exception) {
                withContext(Dispatchers.Main) {
                    ErrorHandler(exception).handle(this@SafeOpenActivity, true)
                }
            } finally {
                withContext(Dispatchers.Main) {
                    BikeProgressDialog.dismissActive()
                }
            }
        }
    }

    override fun onSafeOpen() {
        // Both coarse and fine location must be granted for the proximity path; if either is
        // missing, the user goes straight to the confirmation dialogs.
        val coarseLocationPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
        val fineLocationPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED

        if (coarseLocationPermission && fineLocationPermission) {
            // The location lookup runs on IO, and the classification and the UI choice then run on
            // Main.
            CoroutineScope(Dispatchers.IO).launch {
                val location = locationFinder.getLocation()

                withContext(Dispatchers.Main) {
                    try {
                        if (location != null) {
                            val proximityLevel = locationProximityChecker.classifyDistance(location, mReservation!!.location)

                            // Only NEAR opens the safe directly. Every other level, like a null
                            // location or a SecurityException, falls back to the two confirmation
                            // dialogs.
                            when (proximityLevel) {
                                LocationProximityChecker.ProximityLevel.NEAR -> doOpenSafe()
                                else -> showCloseSafeDialog()
                            }
                        } else {
                            showCloseSafeDialog()
                        }
                    } catch (exception: SecurityException) {
                        FirebaseCrashlytics.getInstance().recordException(exception)
                        showCloseSafeDialog()
                    }
                }
            }
        } else {
            showCloseSafeDialog()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_safe_open)

        // Must supply a reservation, because showCurrentFragment on the next line dereferences it
        // with !!.
        mReservation = intent.getParcelableExtra("nl.valneno.software.fietskluis.intent_data_reservation")
        showCurrentFragment()

        // Registered after the first fragment is shown and removed again in onDestroy, so
        // connectivity changes stop reaching this activity once it is gone.
        connectionHandler.addListener(this)
    }

    override fun onDestroy() {
        // Drops any pending delayed updateSafe, so no poll starts after the activity is destroyed.
        handler.removeCallbacksAndMessages(null)
        connectionHandler!!.removeListener(this)
        super.onDestroy()
    }
}
