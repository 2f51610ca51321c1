/*
 * Shows one reservation: where its safe is, how long it has run and what it costs, with a help
 * button and two action buttons. The reservation comes from the fragment arguments in onCreate.
 * The host activity must implement SafeRentedFragmentListener, which is checked in onAttach, and
 * receives the primary and secondary presses. Labels refresh on every onResume. The time and cost
 * text is set at once. The safe and location text comes from a background lookup that is posted
 * back to the main thread.
 */
package fragments

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import app.controller.LocationController
import app.controller.SafeController
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.notification.CurrencyFormatter
import app.notification.DateFormatter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import software.valneno.fietskluis.HelpActivity
import software.valneno.fietskluis.R
import software.valneno.fietskluis.models.Reservation
import software.valneno.fietskluis.views.SafeLocationTextView

@AndroidEntryPoint
class SafeRentedFragment : HiltSafeRentedFragment() {

    /**
     * Null when the argument is missing; then help does nothing, updateViews returns early, and
     * the action callbacks receive null.
     */
    private var mReservation: Reservation? = null
    /**
     * Set in onAttach and cleared in onDetach so the fragment drops its reference to the activity
     * once detached.
     */
    private var listener: SafeRentedFragmentListener? = null

    @Inject
    lateinit var safeController: SafeController

    @Inject
    lateinit var locationController: LocationController

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val rootView = inflater.inflate(R.layout.fragment_safe_rented, container, false)

        // All three buttons delegate to private handlers; the two action buttons only forward the
        // reservation to the listener.
        rootView.findViewById<Button>(R.id.secondaryActionButton).setOnClickListener { onSecondaryActionClicked(it) }
        rootView.findViewById<ImageButton>(R.id.primaryActionButton).setOnClickListener { onPrimaryActionClicked(it) }
        rootView.findViewById<Button>(R.id.helpButton).setOnClickListener { onHelpClicked(it) }

        return rootView
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so the elapsed time and amount reflect the moment the screen comes
        // back.
        updateViews()
    }

    /**
     * Attach the listener to this fragment
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Any host that is not the listener fails at attach time with a RuntimeException.
        if (context is SafeRentedFragmentListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement SafeRentedFragmentListener")
        }
    }

    /**
     * Load this fragment from parcelable data
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Uses the same key that MainHistoryFragment puts on its intent; yields null when there
        // are no arguments.
        mReservation = arguments?.getParcelable("nl.valneno.software.fietskluis.intent_data_reservation")
    }

    /**
     * When clicking on the help button
     */
    private fun onHelpClicked(view: View) {
        // Without a reservation there is no location id to pass, so the help screen is not opened.
        val reservation = mReservation ?: return
        val intent = Intent(activity, HelpActivity::class.java)

        // HelpActivity receives only the location id, not the whole reservation.
        intent.putExtra("nl.valneno.software.fietskluis.intent_data_location_id", reservation.location_id)

        startActivity(intent)
    }

    /**
     * When clicking on the primary action button
     */
    private fun onPrimaryActionClicked(view: View) {
        // Forwards the reservation even when null; after onDetach the listener is null and the
        // press is dropped.
        listener?.onPrimaryAction(mReservation)
    }

    /**
     * When clicking on the secondary action button
     */
    private fun onSecondaryActionClicked(view: View) {
        listener?.onSecondaryAction(mReservation)
    }

    /**
     * Update the UI labels related to the reservation
     */
    private fun updateViews() {
        // Both labels must exist and a reservation must be set before anything is updated; the
        // view is null before onCreateView and after the view is destroyed.
        if (view?.findViewById<SafeLocationTextView>(R.id.safeLocationText) == null) return
        if (view?.findViewById<TextView>(R.id.timeAndCostsText) == null) return
        if (mReservation == null) return

        CoroutineScope(Dispatchers.Default).launch {
            try {
                // The null check above makes the !! hold; location and safe are fetched in turn,
                // and either failing leaves the label as it was.
                val location = locationController.getLocation(mReservation!!.location_id)
                val safe = safeController.getSafe(mReservation!!.safe_id)

                withContext(Dispatchers.Main) {
                    // Views are only touched on the main thread, and the view may already be gone
                    // by now, hence the safe calls.
                    view?.findViewById<SafeLocationTextView>(R.id.safeLocationText)?.setSafeAndLocation(location, safe)
                }

            } catch (e: Exception) {
                // Failures leave the location label unchanged
            }
        }

        // Set right away on the calling thread without waiting for the lookup, so this label
        // updates even when the location lookup fails.
        val timeElapsed = DateFormatter().formatTimeSince(mReservation!!.start_at)
        val amount = CurrencyFormatter().formatAmount(mReservation!!.amount)

        (view?.findViewById<TextView>(R.id.timeAndCostsText))?.text =
            getString(R.string.time_and_costs, timeElapsed, amount)
    }

    /**
     * Interface that is used in order to fulfill actions taken by this fragment
     **/
    interface SafeRentedFragmentListener {
        /**
         * Both callbacks receive the reservation, or null when none was supplied.
         */
        fun onPrimaryAction(reservation: Reservation?)
        fun onSecondaryAction(reservation: Reservation?)
    }

    companion object
}
