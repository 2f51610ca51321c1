/*
 * Shows the safe-opening screen for one reservation, which newInstance packs into the fragment
 * arguments and onCreate reads back. onViewCreated hooks the SafeOpenButton to this fragment and
 * starts a background load that fills the location label. The button then drives the screen
 * through its callbacks: onTick shows a countdown in that label, onReset puts the instructions
 * back, and onComplete tells the host activity. The host is registered only if the attached
 * context implements SafeOpenListener, and it is cleared on detach.
 */
package software.valneno.fietskluis

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.lb.auto_fit_textview.AutoResizeTextView
import app.controller.LocationController
import app.controller.SafeController
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.math.ceil
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.notification.ColorHelper
import software.valneno.fietskluis.models.Location
import software.valneno.fietskluis.models.Reservation
import software.valneno.fietskluis.models.Safe
import software.valneno.fietskluis.views.SafeLocationTextView
import software.valneno.fietskluis.views.SafeOpenButton

@AndroidEntryPoint
class SafeOpenActivityFragment : HiltFragment(), SafeOpenButton.Listener {
    private var listener: SafeOpenListener? = null

    @Inject
    lateinit var safeController: SafeController

    @Inject
    lateinit var locationController: LocationController

    private var reservation: Reservation? = null

    interface SafeOpenListener {
        fun onSafeOpen()
    }

    companion object {
        fun newInstance(reservation: Reservation): SafeOpenActivityFragment {
            val fragment = SafeOpenActivityFragment()
            val args = Bundle()
            // This key must match the one read in onCreate; if it differs, reservation stays null
            // and both lookups in setSafeLocationTextView throw inside the try, so the label is
            // never filled.
            args.putParcelable("nl.valneno.software.fietskluis.intent_data_reservation", reservation)
            fragment.arguments = args
            return fragment
        }
    }

    private fun notifyListener() {
        listener?.onSafeOpen()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_safe_open, container, false)
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<SafeOpenButton>(R.id.safeOpenButton).setListener(this)

        // String voor instructies
        requireView().findViewById<AutoResizeTextView>(R.id.instructionsTextView).text = getString(R.string.instructions_safe_open)

        // Set data in SafeLocationTextView
        setSafeLocationTextView()
    }

    /**
     * Nothing changes when opening starts; the label keeps its text until the first tick.
     */
    override fun onOpenStart() { }

    private fun setSafeLocationTextView() {
        // Both lookups run off the main thread, and only the view update switches to Main; the
        // finally block dismisses the active progress dialog whether the lookups succeeded or
        // threw.
        CoroutineScope(Dispatchers.Default).launch {
            var safe: Safe?
            var location: Location?
            try {
                safe = safeController.getSafe(reservation!!.safe_id)
                location = locationController.getLocation(reservation!!.location_id)
                withContext(Dispatchers.Main) {
                    val safeLocationTextView = requireView().findViewById<SafeLocationTextView>(R.id.safeLocationTextView)
                    safeLocationTextView.setSafeAndLocation(location, safe)
                }
            } catch (e: Exception) {
            } finally {
                withContext(Dispatchers.Main) {
                    BikeProgressDialog.dismissActive()
                }
            }
        }
    }

    override fun onReset() {
        // Replaces whatever the label showed, such as a countdown, with the instruction text.
        requireView().findViewById<SafeLocationTextView>(R.id.safeLocationTextView).text = getString(R.string.instructions_safe_open)
    }

    override fun onTick(millisUntilFinished: Long) {
        // Dividing by 1000.0 keeps the fraction so ceil rounds partial seconds up: 2500 ms becomes
        // 3, 3000 ms stays 3, and 1 ms still shows 1.
        val secondsLeft = ceil((millisUntilFinished / 1000.0))
        val roundedSeconds: Int = secondsLeft.roundToInt()
        requireView().findViewById<TextView>(R.id.safeLocationTextView).text = String.format(
            getString(R.string.safe_open_seconds_left),
            roundedSeconds
        )
    }

    override fun onComplete() {
        notifyListener()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is SafeOpenListener) {
            listener = context
        }

        // Runs on every attach, whether or not the context is a listener.
        ColorHelper.applyColor(activity, R.color.yellow)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments, reservation stays null; only newInstance supplies them.
        if (arguments != null) {
            reservation = requireArguments().getParcelable("nl.valneno.software.fietskluis.intent_data_reservation")
        }
    }
}
