/*
 * Shows an expired reservation: onCreate reads the reservation from the fragment's Parcelable
 * arguments, and once the view exists two separate IO coroutines fetch its location and its safe
 * through the injected controllers. Each coroutine switches to the main thread, stores the fetched
 * object on the reservation and fills one text view, but skips that step if the fragment is no
 * longer added by then. The host must implement OnSafeExpiredFragmentListener or onAttach throws.
 * The expire button hands the reservation back to the host, and the help button opens HelpActivity
 * for the reservation's location.
 */
package fragments

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import app.controller.LocationController
import app.controller.SafeController
import app.notification.CurrencyFormatter
import app.notification.DateFormatter
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import software.valneno.fietskluis.HelpActivity
import software.valneno.fietskluis.R
import software.valneno.fietskluis.models.Reservation

/**
 * A simple [Fragment] subclass.
 */
@AndroidEntryPoint
class SafeExpiredFragment : HiltSafeExpiredFragment() {

    /**
     * Set in onCreate from the arguments and null if they lack it; the coroutines read it with !!,
     * so a null here throws inside their try blocks and the text is not filled.
     */
    private var reservation: Reservation? = null

    /**
     * Holds the host context as the listener from onAttach until onDetach; while it is null,
     * expire clicks do nothing.
     */
    private var listener: OnSafeExpiredFragmentListener? = null

    @Inject
    lateinit var locationController: LocationController

    @Inject
    lateinit var safeController: SafeController

    @Inject
    lateinit var dateUtils: DateFormatter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_safe_expired, container, false)

        view.findViewById<Button>(R.id.buttonExpired).setOnClickListener(this::onExpiredClick)
        view.findViewById<Button>(R.id.buttonLocationHelp).setOnClickListener(this::openLocationHelp)

        return view
    }

    override fun onDetach() {
        super.onDetach()

        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The two loads run concurrently and may finish in either order; each writes only its own
        // text view and its own field on the reservation, so neither waits on the other.
        updateLocation()
        updateDescription()
    }

    fun onExpiredClick(view: View) {
        // Passes the reservation as held, which may be null.
        listener?.onExpiredReservation(reservation)
    }

    private fun updateDescription() {
        // This scope is not tied to the fragment's lifecycle, so the fetch can finish after the
        // view is gone; the isAdded check on the main thread keeps the update from running then.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val safe = safeController.getSafe(reservation!!.safe_id)

                withContext(Dispatchers.Main) {

                    // Check if Activity for fragment still exists
                    if (!isAdded || context == null) {
                        return@withContext
                    }

                    // Assigning the safe first means safe.name below reads the freshly fetched
                    // safe.
                    reservation!!.safe = safe


                     // Date and time both come from expired_at, so the text names the single
                     // moment the reservation expired.
                     val date = dateUtils.formatDate(reservation!!.expired_at)
                    val time = dateUtils.formatTime(reservation!!.expired_at)
                    val locationName = reservation!!.safe.name
                    val amount = CurrencyFormatter().formatAmount(reservation!!.amount)

                    // The four values fill the string's placeholders in this order: date, time,
                    // location name, amount.
                    val description =
                        getString(R.string.explanation_reservation_expired, date, time, locationName, amount)
                    val textViewDescription = requireView().findViewById<TextView>(R.id.textViewDescription)
                    textViewDescription.text = description
                }

            } catch (e: Exception) {

            }
        }
    }

    private fun updateLocation() {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val location = locationController.getLocation(reservation!!.location_id)

                withContext(Dispatchers.Main) {

                    // Check if Activity for fragment still exists
                    if (!isAdded || context == null) {
                        return@withContext
                    }

                    reservation!!.location = location

                    // Update textview
                    val text =
                        getString(R.string.location_address, location.street, location.city)
                    val textViewAddress = requireView().findViewById<TextView>(R.id.textViewAddress)
                    textViewAddress.text = text
                }

            } catch (e: Exception) {

            }
        }
    }

    /**
     * Fails fast when the host context lacks the listener, so listener is non-null from here until
     * onDetach.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnSafeExpiredFragmentListener) {
            this.listener = context
        } else {
            throw RuntimeException("$context must implement OnSafeExpiredFragmentListener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        reservation = arguments?.getParcelable("nl.valneno.software.fietskluis.intent_data_reservation")
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    interface OnSafeExpiredFragmentListener {
        fun onExpiredReservation(reservation: Reservation?)
    }


    /**
     * Returns without doing anything when there is no reservation; otherwise the location id
     * travels to HelpActivity as an extra under this key.
     */
    private fun openLocationHelp(view: View) {
        // Open help for the reservation's location
        var reservation = this.reservation ?: return

        val intent = Intent(context, HelpActivity::class.java)
        val location_id = reservation.location_id
        intent.putExtra("nl.valneno.software.fietskluis.intent_data_location_id", location_id)
        startActivity(intent)
    }
    companion object

}
