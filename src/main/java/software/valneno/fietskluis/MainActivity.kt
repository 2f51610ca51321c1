/*
 * Shows a tabbed pager whose tabs depend on the stored user's role, and keeps those tabs and an
 * ongoing notification in step with the user's reservation state. onCreate builds the adapter,
 * registers for connectivity changes, hands any push intent to the router and checks for a newer
 * app build. onResume and every connectivity change call loadState, which fetches the first open
 * reservation and the manual invoice count, writes them into the shared state holders and then
 * calls showState to refresh the notification and the adapter. Fragment callbacks either delete a
 * reservation (which reloads state), open the safe screen or start another activity.
 */
package software.valneno.fietskluis

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import dagger.hilt.android.AndroidEntryPoint
import fragments.MainAccountFragment.AccountFragmentListener
import fragments.SafeExpiredFragment.OnSafeExpiredFragmentListener
import fragments.SafeFragment.SafeFragmentListener
import fragments.SafeRentedFragment.SafeRentedFragmentListener
import fragments.SafeReservedFragment.OnSafeReservedFragmentInteractionListener
import fragments.SafesFragment.SafesHost
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.api.AppInfoApi
import app.api.ErrorHandler
import app.controller.ReservationController
import app.controller.SafeController
import app.controller.UserController
import app.notification.AnalyticsLogger
import app.notification.ConnectivityMonitor
import app.notification.NotificationHelper
import app.notification.PushRouter
import app.notification.ReservationStateHolder
import app.notification.ReservationStateHolder.ReservationState
import app.notification.SafeStateHolder
import app.notification.UserPreferences
import app.ui.MainPagerAdapter
import software.valneno.fietskluis.fragments.OpenInvoicesFragment.OpenInvoicesListener
import software.valneno.fietskluis.models.Reservation

/**
 * Hosts the safe, history and account tabs and keeps the safe tab in step with the user's open
 * reservation and open manual invoices.
 */
@AndroidEntryPoint
class MainActivity : MainBaseActivity(), AccountFragmentListener, SafeFragmentListener,
    OnSafeExpiredFragmentListener, SafeRentedFragmentListener,
    OnSafeReservedFragmentInteractionListener, OpenInvoicesListener, SafesHost,
    ConnectivityMonitor.ConnectivityListener {

    @Inject
    lateinit var appInfoService: AppInfoApi

    @Inject
    lateinit var connectionHandler: ConnectivityMonitor

    @Inject
    lateinit var eventTracking: AnalyticsLogger

    @Inject
    lateinit var persistentNotificationUtil: NotificationHelper

    @Inject
    lateinit var pushRouter: PushRouter

    @Inject
    lateinit var reservationController: ReservationController

    @Inject
    lateinit var safeController: SafeController

    /**
     * Shared with MainPagerAdapter through its constructor, so what loadState writes here is read
     * by the tabs once showState calls notifyDataSetChanged.
     */
    @Inject
    lateinit var status: ReservationStateHolder

    @Inject
    lateinit var statusSafe: SafeStateHolder

    @Inject
    lateinit var userController: UserController

    @Inject
    lateinit var userSharedPreferences: UserPreferences

    private lateinit var adapter: MainPagerAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // A missing user or role counts as not maintenance, e.g. a null user gives null ==
        // "maintenance", which is false.
        adapter = MainPagerAdapter(supportFragmentManager, this, status, connectionHandler)
        // Maintenance staff get the nearby safes and the open reports instead of the renting tabs.
        adapter.maintenance = userSharedPreferences.user?.role == "maintenance"
        val viewPager = findViewById<ViewPager>(R.id.viewPager)
        viewPager.adapter = adapter
        findViewById<TabLayout>(R.id.tabLayout).setupWithViewPager(viewPager)

        // The channel is created before onResume can reach showNotification through loadState and
        // showState.
        persistentNotificationUtil.createChannel()
        // Paired with removeListener in onDestroy, so the monitor holds no reference to a
        // destroyed activity.
        connectionHandler.addListener(this)
        // Only the launching intent is routed here; intents delivered to an existing instance go
        // through onNewIntent.
        routePush(intent)
        checkAppVersion()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        routePush(intent)
    }

    override fun onResume() {
        super.onResume()
        // Every return to this screen (after renting, opening, paying...) reloads the state.
        loadState()
    }

    override fun onDestroy() {
        connectionHandler.removeListener(this)
        super.onDestroy()
    }

    override fun onConnectionChanged(connected: Boolean) {
        // Runs on every change in either direction; offline, loadState only calls showState, and
        // online it fetches again.
        adapter.setSkipHistoryTab(true)
        loadState()
    }

    /**
     * Opens the invoice, report or reservation a push message names.
     */
    private fun routePush(intent: Intent?) {
        lifecycleScope.launch {
            // A null routed intent starts nothing.
            pushRouter.createRoutedIntent(this@MainActivity, intent)?.let { startActivity(it) }
        }
    }

    private fun checkAppVersion() {
        lifecycleScope.launch {
            try {
                val versionCode = packageManager.getPackageInfo(packageName, 0).versionCode
                // An update message appears only when the server build is strictly higher, e.g. 42
                // against an installed 41; 41 against 41 shows nothing.
                if (appInfoService.getAppInfo().android_build > versionCode) {
                    ErrorHandler.showMessage(this@MainActivity, getString(R.string.update_app))
                }
            } catch (e: Exception) {
                // Without the app info the user simply keeps the installed version.
            }
        }
    }

    /**
     * The open reservation decides the state; without one, open manual invoices mean PAY_NOW.
     */
    private fun loadState() {
        // Offline the safe tab shows NoConnectionFragment, so there is nothing to load.
        if (!connectionHandler.isConnected) return showState()
        lifecycleScope.launch {
            try {
                // Only the first open reservation is used; an empty list gives null.
                val reservation = reservationController.getOpenReservations().firstOrNull()
                // A missing count is treated as 0, so it never triggers PAY_NOW.
                val invoicesCount = userController.getCurrentUser().invoices_manual_count ?: 0
                // A null reservation is written too, replacing the previous one.
                status.reservation = reservation
                statusSafe.updateState(reservation?.safe)
                // The state is assigned only here: no reservation and 2 invoices gives PAY_NOW,
                // while a reservation with 2 invoices leaves the state untouched.
                if (reservation == null && invoicesCount > 0) {
                    status.state = ReservationState.PAY_NOW
                }
            } catch (e: Exception) {
                // Failed calls are reported, and showState below still runs with whatever the
                // holders contain.
                ErrorHandler(e).show(this@MainActivity, true)
            }
            showState()
        }
    }

    private fun showState() {
        // Only RESERVED and RENTED keep the notification; PAY_NOW and every other state cancel it.
        if (status.state == ReservationState.RESERVED || status.state == ReservationState.RENTED) {
            persistentNotificationUtil.showNotification()
        } else {
            persistentNotificationUtil.cancelNotification()
        }
        adapter.setSkipSafeTab(true)
        adapter.notifyDataSetChanged()
    }

    /**
     * Cancelling a reservation, ending a rental and acknowledging an expired one all delete it.
     */
    private fun deleteReservation(reservation: Reservation?) {
        // A null reservation does nothing and reloads nothing.
        reservation ?: return
        lifecycleScope.launch {
            try {
                reservationController.deleteReservation(reservation.id)
                // An event is logged only when the delete did not throw, and only for the "rented"
                // and "reserved" states; any other state logs nothing.
                if (reservation.state == "rented") eventTracking.logRentStop()
                if (reservation.state == "reserved") eventTracking.logReservationCancel()
            } catch (e: Exception) {
                ErrorHandler(e).show(this@MainActivity, true)
            }
            // Runs after both success and failure, so the tabs always reflect the server's current
            // state.
            loadState()
        }
    }

    private fun openSafe(reservation: Reservation?) {
        // Null does nothing; otherwise the reservation travels as an extra under this key, so
        // Reservation must be Parcelable or Serializable.
        reservation ?: return
        val intent = Intent(this, SafeOpenActivity::class.java)
        intent.putExtra("nl.valneno.software.fietskluis.intent_data_reservation", reservation)
        startActivity(intent)
    }

    override fun onRentRequested() {
        startActivity(Intent(this, LocationsActivity::class.java))
    }

    override fun onCancelReservation(reservation: Reservation) = deleteReservation(reservation)

    /**
     * Ending a reservation opens the safe screen rather than deleting it.
     */
    override fun onEndReservation(reservation: Reservation) = openSafe(reservation)

    override fun onPrimaryAction(reservation: Reservation?) = openSafe(reservation)

    override fun onSecondaryAction(reservation: Reservation?) = deleteReservation(reservation)

    /**
     * An expired reservation is acknowledged by deleting it.
     */
    override fun onExpiredReservation(reservation: Reservation?) = deleteReservation(reservation)

    override fun onInvoicesPaused() {
        // The state is reloaded in onResume once the user is back.
    }

    override fun onInvoiceSelected() {
        startActivity(Intent(this, InvoicesActivity::class.java))
    }

    override fun onAccountChanged() {
        loadState()
    }

    /**
     * Log out and account deletion both end here: the session goes and the start screen opens.
     */
    override fun onLoggedOut() {
        // The session is cleared before the start screen opens.
        userSharedPreferences.clearSession()
        persistentNotificationUtil.cancelNotification()
        val intent = Intent(this, StartActivity::class.java)
        // Clearing the task removes this activity and its back stack, so Back cannot return to the
        // signed-in screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
        finish()
    }
}
