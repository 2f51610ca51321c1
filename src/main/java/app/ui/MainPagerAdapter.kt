package app.ui

import android.content.Context
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.notification.ConnectivityMonitor
import app.notification.ReservationStateHolder
import app.notification.ReservationStateHolder.ReservationState
import app.util.FragmentCreator
import fragments.LoadingWaitFragment
import fragments.MainAccountFragment
import fragments.MainHistoryFragment
import fragments.NoConnectionFragment
import fragments.ReportsFragment
import fragments.SafeFragment
import fragments.SafeExpiredFragment
import fragments.SafeRentedFragment
import fragments.SafeReservedFragment
import fragments.SafesFragment
import software.valneno.fietskluis.R
import software.valneno.fietskluis.fragments.OpenInvoicesFragment

open class MainPagerAdapter(
    private val fragmentManager: FragmentManager,
    private val context: Context,
    private val status: ReservationStateHolder,
    private val connectionHandler: ConnectivityMonitor) : FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private var skipSafeTab = false;
    private var skipHistoryTab = false
    private var safeTabVersion = 0L

    /**
     * Maintenance staff see SafesFragment on the safe tab and ReportsFragment on the history tab.
     */
    var maintenance = false

    companion object {
        /**
         * Must equal the number of TAB_ constants, which are consecutive from 0.
         */
        const val PAGE_COUNT = 3

        const val TAB_SAFE = 0
        const val TAB_HISTORY = 1
        const val TAB_ACCOUNT = 2
    }

    override fun getCount(): Int {
        return PAGE_COUNT
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return when (position) {
            TAB_SAFE -> context.getString(R.string.safe_tab_title)
            TAB_HISTORY -> context.getString(R.string.history_tab_title)
            TAB_ACCOUNT -> context.getString(R.string.account_tab_title)
            else -> null
        }
    }

    /**
     * The safe tab's fragment depends on connectivity and status.state at the time this is called,
     * so it can differ between calls.
     */
    override fun getItem(position: Int): Fragment {
        val reservation = status.reservation
        if (maintenance && position == TAB_SAFE) return FragmentCreator.newInstance<SafesFragment>(fragmentManager.fragmentFactory)
        if (maintenance && position == TAB_HISTORY) return FragmentCreator.newInstance<ReportsFragment>(fragmentManager.fragmentFactory)

        when (position) {

            // When the internet is connected, display the safe fragments, otherwise display the offline fragment.
            TAB_SAFE -> when {
                // This when is an expression, so it must cover every ReservationState. A new state
                // needs a branch here.
                connectionHandler.isConnected -> return when(status.state) {
                    // If the status is unknown, return WaitFragment
                    ReservationState.UNKNOWN -> FragmentCreator.newInstance<LoadingWaitFragment>(
                        fragmentManager.fragmentFactory,
                        null)

                    // No rent
                    ReservationState.NONE -> FragmentCreator.newInstance<SafeFragment>(
                        fragmentManager.fragmentFactory,
                        null)

                    // When renting
                    ReservationState.RENTED -> FragmentCreator.newInstance<SafeRentedFragment>(
                        fragmentManager.fragmentFactory,
                        bundleOf("nl.valneno.software.fietskluis.intent_data_reservation" to reservation))

                    // When reserved
                    ReservationState.RESERVED -> FragmentCreator.newInstance<SafeReservedFragment>(
                        fragmentManager.fragmentFactory,
                        bundleOf("nl.valneno.software.fietskluis.intent_data_reservation" to reservation))

                    // When the reservation is expired
                    ReservationState.EXPIRED -> FragmentCreator.newInstance<SafeExpiredFragment>(
                        fragmentManager.fragmentFactory,
                        bundleOf("nl.valneno.software.fietskluis.intent_data_reservation" to reservation))

                    // Entrypoint for the user to pay
                    ReservationState.PAY_NOW -> FragmentCreator.newInstance<OpenInvoicesFragment>(
                        fragmentManager.fragmentFactory)
                }
                else -> return FragmentCreator.newInstance<NoConnectionFragment>(
                    fragmentManager.fragmentFactory,
                    null)
            }

            TAB_HISTORY -> return when {
                connectionHandler.isConnected -> return FragmentCreator.newInstance<MainHistoryFragment>(
                    fragmentManager.fragmentFactory,
                    null)
                else -> return FragmentCreator.newInstance<NoConnectionFragment>(
                    fragmentManager.fragmentFactory,
                    null)
            }
            // The account tab is shown even without a connection.
            TAB_ACCOUNT -> return FragmentCreator.newInstance<MainAccountFragment>(
                fragmentManager.fragmentFactory,
                null)
        }

        // Return a loading screen by default
        return FragmentCreator.newInstance<LoadingWaitFragment>(fragmentManager.fragmentFactory)
    }

    /**
     * The fragment tag follows what getItem chose from: each rebuild of the safe tab and each
     * connection gives a new fragment instead of an earlier one reattached with its old reservation.
     */
    override fun getItemId(position: Int): Long = position + PAGE_COUNT *
        (if (position == TAB_SAFE) safeTabVersion else if (connectionHandler.isConnected) 1L else 0L)

    override fun getItemPosition(fragment: Any): Int {
        return when {
            // When the flag is set, return POSITION_NONE for the safe tab
            skipSafeTab && !maintenance && pageTypeOf(fragment) == TAB_SAFE -> {
                skipSafeTab = false
                POSITION_NONE
            }
            skipHistoryTab && pageTypeOf(fragment) == TAB_HISTORY -> {
                skipHistoryTab = false
                POSITION_NONE
            }
            else -> super.getItemPosition(fragment)
        }

    }

    /**
     * The offline fragment stands on the safe or the history page: FragmentPagerAdapter tags it
     * with its item id, whose remainder by PAGE_COUNT is the page. Every other fragment that is
     * neither a history nor an account fragment counts as the safe page, the waiting one included.
     */
    private fun pageTypeOf(item: Any) = when (item) {
        is MainHistoryFragment -> TAB_HISTORY
        is MainAccountFragment -> TAB_ACCOUNT
        is NoConnectionFragment -> ((item.tag?.substringAfterLast(':')?.toLongOrNull() ?: 0L) % PAGE_COUNT).toInt()
        else -> TAB_SAFE
    }

    /**
     * Takes effect only on the next getItemPosition call for a matching fragment.
     */
    fun setSkipSafeTab(skip: Boolean) {
        skipSafeTab = skip
        if (skip) safeTabVersion++
    }

    fun setSkipHistoryTab(skip: Boolean) {
        skipHistoryTab = skip
    }
}
