package fragments

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import com.lb.auto_fit_textview.AutoResizeTextView
import app.api.ErrorHandler
import app.databinding.SafeReservedBinding
import app.notification.DateFormatter
import javax.inject.Inject
import software.valneno.fietskluis.HelpActivity
import software.valneno.fietskluis.R
import software.valneno.fietskluis.models.Location
import software.valneno.fietskluis.models.Reservation
import software.valneno.fietskluis.models.Safe
import software.valneno.fietskluis.viewmodels.SafeReservedViewModel

/**
 * Fragment class for people that have reserved a safe at a location and want to view their
 * reservation details.
 */
class SafeReservedFragment : HiltSafeReservedFragment() {
    companion object {
    }
    
    private var listener : OnSafeReservedFragmentInteractionListener? = null

    private val viewModel: SafeReservedViewModel by viewModels()

    @Inject
    lateinit var dateUtils: DateFormatter

    interface OnSafeReservedFragmentInteractionListener {
        fun onCancelReservation(reservation: Reservation)
        fun onEndReservation(reservation: Reservation)
    }

    private fun buildNavigationIntent(location: Location): Intent {
        // For example, latitude 52.1 and longitude 5.1 give "google.navigation:q=52.1,5.1&mode=b".
        val intent = Intent(Intent.ACTION_VIEW,
            Uri.parse("google.navigation:q=${location.latitude},${location.longitude}&mode=b")
        )
        // Limits the intent to the Google Maps app. If it is missing, startActivity throws
        // ActivityNotFoundException, which onNavigateClicked catches.
        intent.setPackage("com.google.android.apps.maps")

        return intent
    }

    /**
     * Show a human readable error message based on the specified [ErrorHandler]
     * @param errorHandler The error handler to show the error message for.
     */
    private fun showError(errorHandler: ErrorHandler?) {
        // A null handler shows nothing.
        errorHandler?.show(activity, true)
    }

    /**
     * Show a human readable safe name on the view.
     */
    private fun showSafeName(safe: Safe) {
        val text = Html.fromHtml(String.format(
                getString(R.string.safe_reserved),
                safe.name
            ))

        requireView().findViewById<AutoResizeTextView>(R.id.reserved_title_textview).text = text
    }

    /**
     * Event handler for when the cancel reservation button is clicked.
     */
    private fun onCancelClicked(@Suppress("UNUSED_PARAMETER") v: View) {
        listener?.onCancelReservation(viewModel.reservation)
    }

    /**
     * Event handler for when the navigate to the safe button is clicked.
     */
    private fun onNavigateClicked(@Suppress("UNUSED_PARAMETER") v: View) {
        // Does nothing until the location has been loaded.
        viewModel.locationLiveData.value?.let {
            try {
                startActivity(buildNavigationIntent(it))
            } catch (e: ActivityNotFoundException) {
                ErrorHandler(e).show(activity, true)
            }
        }
    }

    /**
     * Event handler for when the end reservation button is clicked.
     */
    private fun onEndClicked(@Suppress("UNUSED_PARAMETER") v: View) {
        listener?.onEndReservation(viewModel.reservation)
    }

    /**
     * Event handler for when the help button is clicked, showing a help screen for the current
     * reservation.
     */
    private fun onHelpClicked(@Suppress("UNUSED_PARAMETER") v: View) {
        val reservation = viewModel.reservation
        with(Intent(activity, HelpActivity::class.java)) {
            putExtra("nl.valneno.software.fietskluis.intent_data_location_id",
                reservation.location_id)
            startActivity(this)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?)
    : View {
        // The fragment manager adds the root view itself, so it is not attached here.
        val binding: SafeReservedBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_safe_reserved,
            container,
            false
        )

        binding.cancelButton.apply {
            setOnClickListener { onCancelClicked(it) }
        }

        binding.safeOpenButton.apply {
            setOnClickListener { onEndClicked(it) }
        }

        binding.helpButton.apply {
            setOnClickListener { onHelpClicked(it) }
        }

        binding.navigationButton.apply {
            setOnClickListener { onNavigateClicked(it) }
        }

        binding.apply {
            // Needed so the LiveData bound in the layout updates the views.
            lifecycleOwner = this@SafeReservedFragment
            setViewModel(this@SafeReservedFragment.viewModel)
            setFormatter(this@SafeReservedFragment.dateUtils)
        }

        return binding.root
    }

    override fun onDetach() {
        super.onDetach()

        // Cleared on detach so later clicks reach no old host: the listener?. calls then do
        // nothing.
        this.listener = null
    }

    /**
     * Runs every time the fragment comes back to the foreground, such as after the help screen.
     */
    override fun onResume() {
        super.onResume()

        // Reload the reservation details
        viewModel.loadReservationDetails()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // A host that does not implement the listener fails at attach time, so the click handlers
        // can rely on a listener while the fragment is attached.
        if (context !is OnSafeReservedFragmentInteractionListener) {
            throw RuntimeException("$context must implement OnSafeReservedFragmentInteractionListener")
        }

        this.listener = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Retrieve the arguments into the viewmodel
        val reservation = arguments?.getParcelable<Reservation>("nl.valneno.software.fietskluis.intent_data_reservation")
        if(reservation != null){
            viewModel.reservation = reservation
        } else {
            // The fragment cannot work without a reservation argument, so creating it without one
            // fails at once instead of later in the click handlers.
            throw RuntimeException("No reservation provided")
        }


        // Retrieve the updated safe reference in this LiveData and update
        // our view.
        viewModel.safeLiveData.observe(this) {
            // Owned by the fragment, so values arrive only from STARTED on, after onCreateView,
            // and requireView() in showSafeName has a view.
            showSafeName(it)
        }

        viewModel.errorLiveData.observe(this) {
            showError(it)
        }
    }
}
