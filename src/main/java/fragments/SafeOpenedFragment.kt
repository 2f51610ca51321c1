/*
 * Shows a reservation whose safe has been opened and passes live safe updates on to the host.
 * newInstance stores the reservation in the arguments. onCreate reads it back and subscribes to
 * the safe through the injected SocketHelper, which calls back into onSafeUpdated, and that method
 * hands the safe straight to the host listener. onPause disconnects and onResume subscribes again,
 * so the subscription is renewed on every resume. Once the view exists, a background coroutine
 * separately loads the location and the safe to fill a SafeLocationTextView.
 */
package fragments

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import app.api.SocketHelper
import app.controller.LocationController
import app.controller.SafeController
import app.notification.ColorHelper
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import software.valneno.fietskluis.HelpActivity
import software.valneno.fietskluis.R
import software.valneno.fietskluis.models.Reservation
import software.valneno.fietskluis.models.Safe
import software.valneno.fietskluis.views.SafeLocationTextView

/**
 * A simple [Fragment] subclass.
 * Use the [SafeOpenedFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
@AndroidEntryPoint
class SafeOpenedFragment : HiltSafeOpenedFragment(), SocketHelper.Listener {


    /**
     * Read in onCreate; every use below either dereferences it with !! or returns early when it is
     * null.
     */
    private var reservation: Reservation? = null
    /**
     * Set in onAttach and cleared in onDetach; safe updates that arrive while it is null are
     * dropped.
     */
    private var listener: SafeOpenedFragmentListener? = null

    @Inject
    lateinit var socketHelper: SocketHelper

    @Inject
    lateinit var locationController: LocationController

    @Inject
    lateinit var safeController: SafeController


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_safe_opened, container, false)

        view.findViewById<Button>(R.id.buttonLocationHelp).setOnClickListener(this::openLocationHelp)

        return view
    }

    /**
     * Subscribes again after every pause, since onPause disconnects.
     */
    override fun onResume() {
        super.onResume()
        subscribeToSafe()
    }

    /**
     * Disconnects before calling super, the reverse of onResume, which subscribes after super.
     */
    override fun onPause() {
        // Disconnect from socket
        socketHelper.disconnect()

        super.onPause()
    }

    override fun onDetach() {
        super.onDetach()

        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupTextViewLocationInfo()
    }

    /**
     * First called from onCreate, so a missing reservation throws there and is not caught.
     */
    private fun subscribeToSafe() {
        val safe_id = reservation!!.safe_id

        // Registers this fragment as the SocketHelper.Listener, so updates for this safe id arrive
        // in onSafeUpdated.
        socketHelper.subscribe(safe_id, this)
    }

    private fun setupTextViewLocationInfo() {
        // Location and safe are fetched one after the other on IO, and the view is filled only if
        // both succeed. Any failure, including requireView throwing because the view is already
        // destroyed, is caught and leaves the text view as it was.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val location = locationController.getLocation(reservation!!.location_id)
                val safe = safeController.getSafe(reservation!!.safe_id)

                withContext(Dispatchers.Main) {

                    // Update textview
                    val safeAndLocationTextView = requireView().findViewById<SafeLocationTextView>(R.id.safeLocationTextView)

                    safeAndLocationTextView.setSafeAndLocation(location, safe)

                }

            } catch (e: Exception) {
            }
        }
    }

    private fun openLocationHelp(view: View) {
        // Open help for the reservation's location
        var reservation = this.reservation ?: return

        val intent = Intent(context, HelpActivity::class.java)
        val location_id = reservation.location_id
        intent.putExtra("nl.valneno.software.fietskluis.intent_data_location_id", location_id)
        startActivity(intent)
    }

    /**
     * Forwards the updated safe to the host unchanged.
     */
    override fun onSafeUpdated(safe: Safe) {
        // Handover
        listener?.onSafeLoaded(safe)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is SafeOpenedFragmentListener) {
            this.listener = context
        } else {
            throw RuntimeException("$context must implement SafeOpenedFragmentListener")
        }


        // Reached only when the listener check passes, since the throw above ends onAttach first.
        ColorHelper.applyColor(context, R.color.red)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        reservation = arguments?.getParcelable("nl.valneno.software.fietskluis.intent_data_reservation")


        // This call comes before the one in onResume, so on first start subscribe runs twice
        // before any pause.
        subscribeToSafe()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    interface SafeOpenedFragmentListener {
        fun onSafeLoaded(safe: Safe?)
    }

    companion object {
        /**
         * Stores the reservation under the same key that onCreate reads, so fragments built here
         * start with a non-null reservation for the !! reads.
         */
        fun newInstance(reservation: Reservation): SafeOpenedFragment {
            val fragment = SafeOpenedFragment()
            val args = Bundle()
            args.putParcelable("nl.valneno.software.fietskluis.intent_data_reservation", reservation)
            fragment.arguments = args
            return fragment
        }
    }
}
