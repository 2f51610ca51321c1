/*
 * Shows one location, received through the intent, on a data-bound layout driven by
 * LocationDetailActivityViewModel, with an embedded map marking its position. onCreate stores the
 * location on the view model, starts error observation and the provider read, then binds the
 * layout and sets up the map. Without the location extra the screen throws at start. The reserve
 * button sends users with an unconfirmed email or no successful payment to ActionRequiredActivity,
 * and everyone else to ReservationStartActivity. A transparent image over the map steers touches
 * so the surrounding scroll view does not steal map gestures.
 */
package software.valneno.fietskluis

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.ScrollView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import app.databinding.LocationDetailActivityBinding
import app.notification.CurrencyFormatter
import app.notification.UserPreferences
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import software.valneno.fietskluis.models.Location
import software.valneno.fietskluis.viewmodels.LocationDetailActivityViewModel
import app.api.ErrorHandler

class LocationDetailActivity : LocationDetailBaseActivity() {
    companion object

    /**
     * Activity-scoped view model, so it survives configuration changes along with the location
     * stored on it.
     */
    private val viewModel: LocationDetailActivityViewModel by viewModels()

    /**
     * lateinit, so it must be assigned before the reserve button is tapped.
     */
    lateinit var userSharedPreferences: UserPreferences

    private fun showErrorDialog(error: ErrorHandler?) {
        // A null error value is ignored, so clearing the LiveData shows nothing.
        error?.show(this, true)
    }

    private fun openProvider(view: View) {
        val intent = Intent(this, ProviderDetailsActivity::class.java)
        // Passes whatever the provider LiveData holds at tap time, which can be null if no value
        // has been set yet.
        intent.putExtra("nl.valneno.software.fietskluis.intent_data_provider", viewModel.providerLiveData.value)
        startActivity(intent)
    }

    private fun openReservation(view: View) {
        // With a null user both checks are false (null != null, and null == false), so the user
        // goes straight to ReservationStartActivity. With an unconfirmed email set, the user goes
        // to ActionRequiredActivity.
        if (userSharedPreferences.user?.email_unconfirmed != null || userSharedPreferences.user?.hasPerformed_successful_payment() == false) {
            val intent = Intent(this, ActionRequiredActivity::class.java)
            intent.putExtra("nl.valneno.software.fietskluis.intent_data_provider", viewModel.providerLiveData.value)
            intent.putExtra("nl.valneno.software.fietskluis.intent_data_location", viewModel.location)
            startActivity(intent)
        } else {
            val intent = Intent(this, ReservationStartActivity::class.java)
            intent.putExtra("nl.valneno.software.fietskluis.intent_data_location", viewModel.location)
            startActivity(intent)
        }
    }

    private fun setupMap() {
        (supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment)
                .getMapAsync { googleMap -> onMapReady(googleMap) }

        // Touches land on the transparent overlay, whose listener decides whether the scroll view
        // may intercept them.
        findViewById<ImageView>(R.id.transparent_image).setOnTouchListener { view, motionEvent ->
            onMapTouch(view, motionEvent)
        }
    }

    private fun onMapReady(googleMap: GoogleMap) {
        val target = LatLng(viewModel.location.latitude.toDouble(), viewModel.location.longitude.toDouble())

        googleMap.addMarker(MarkerOptions().position(target))

        // Zooms first, then centres on the marker; the two moves are applied in turn.
        googleMap.moveCamera(CameraUpdateFactory.zoomTo(16f))
        googleMap.moveCamera(CameraUpdateFactory.newLatLng(target))

        // Only turns on the my-location layer when both location permissions are already granted;
        // it never requests them.
        enableMyLocation(googleMap)
    }

    // Keeps the scroll view from taking over touches meant for the map.
    private fun onMapTouch(view: View, motionEvent: MotionEvent): Boolean {
        // DOWN and MOVE stop the scroll view from intercepting and return false so the map below
        // still gets the event. UP gives scrolling back and consumes the event. Other actions are
        // consumed without changing the scroll state.
        return when (motionEvent.action) {
            MotionEvent.ACTION_DOWN -> {
                findViewById<ScrollView>(R.id.scrollView).requestDisallowInterceptTouchEvent(true)
                false
            }
            MotionEvent.ACTION_UP -> {
                findViewById<ScrollView>(R.id.scrollView).requestDisallowInterceptTouchEvent(false)
                true
            }
            MotionEvent.ACTION_MOVE -> {
                findViewById<ScrollView>(R.id.scrollView).requestDisallowInterceptTouchEvent(true)
                false
            }
            else -> true
        }
    }

    private fun enableMyLocation(googleMap: GoogleMap) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            googleMap.isMyLocationEnabled = true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The location must be stored before readProvider and binding, which read from the view
        // model.
        viewModel.location = intent.getParcelableExtra<Location>("nl.valneno.software.fietskluis.intent_data_location") ?: throw RuntimeException("Did not get location")

        // Tied to this activity's lifecycle, so errors only show while the screen is active.
        viewModel.errorLiveData.observe(this, Observer { item -> showErrorDialog(item) })

        viewModel.readProvider()

        val binding = DataBindingUtil.setContentView<LocationDetailActivityBinding>(this, R.layout.activity_location_detail)

        binding.setViewModel(viewModel)
        // Needed so LiveData used in layout expressions updates the views.
        binding.setLifecycleOwner(this)

        binding.providerDetailsButton.setOnClickListener { openProvider(it) }
        binding.reserveLockerButton.setOnClickListener { openReservation(it) }

        binding.scrollView.requestDisallowInterceptTouchEvent(true)

        binding.setFormatter(CurrencyFormatter())

        // Must follow setContentView, because the map fragment and the overlay are looked up in
        // the inflated layout.
        setupMap()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Up navigation just closes this screen; the item still goes to the superclass, whose
            // result is returned.
            finish()
        }
        return super.onOptionsItemSelected(item)
    }
}
