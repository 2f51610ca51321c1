/*
 * Lists nearby locations for the device's current position and opens a detail screen for the one
 * tapped. Each resume and each swipe-to-refresh runs determineLocation, which either asks for
 * location permission or looks up the position on a background coroutine and passes it to the view
 * model's findSafesNearby. The view model answers through three LiveData streams observed in
 * onCreate: rows go to the adapter, errors to ErrorHandler.showError, and the loading flag to
 * setLoading. A denied permission brings up a snackbar that opens the app's system settings page,
 * and coming back from there resumes the screen and starts the lookup again.
 */
package software.valneno.fietskluis

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.api.ErrorHandler
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import software.valneno.fietskluis.models.Geo
import software.valneno.fietskluis.models.Location
import software.valneno.fietskluis.models.LocationRowModel
import software.valneno.fietskluis.viewmodels.LocationsViewModel
import app.controller.UserController
import app.support.IntentFactory
import app.ui.LocationAdapter
import app.notification.ItemClickListener
import app.notification.LocationFinder
import app.notification.LocationPermissionHelper
import app.notification.UserPreferences

class LocationsActivity : LocationsBaseActivity(), ItemClickListener<Any?> {

	@Inject
	lateinit var locationFinder: LocationFinder

	@Inject
	lateinit var locationPermissionUtil: LocationPermissionHelper

	@Inject
	lateinit var userSharedPreferences: UserPreferences

	@Inject
	lateinit var intentFactory: IntentFactory

	@Inject
	lateinit var userController: UserController

	/**
	 * Obtained through the viewModels delegate, so the same view model instance is kept across
	 * configuration changes and its LiveData keeps the last rows.
	 */
	private val viewModel: LocationsViewModel by viewModels()
	private var mAdapter: LocationAdapter? = null
	private val coroutineScope = CoroutineScope(Dispatchers.Default)
	private val toolbar by lazy { findViewById<Toolbar>(R.id.toolbar) }
	private val swipeRefresh by lazy { findViewById<SwipeRefreshLayout>(R.id.swipeRefresh) }
	private val recycler by lazy { findViewById<RecyclerView>(R.id.recycler) }
	private val viewLoading by lazy { findViewById<View>(R.id.viewLoading) }

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		// Observers are registered before setContentView without harm, because LiveData only
		// delivers once the activity is started, and by then the lazy view lookups can find their
		// views.
		viewModel.locationsLiveData.observe(this, ::updateLocations)
		viewModel.errorLiveData.observe(this, ::showLocationError)
		viewModel.loadingLiveData.observe(this, ::setLoading)

		setContentView(R.layout.activity_locations)
		setSupportActionBar(toolbar)

		supportActionBar?.setDisplayHomeAsUpEnabled(true)

		swipeRefresh.setOnRefreshListener { determineLocation() }

		val locations = ArrayList<LocationRowModel>()

		recycler.run {
			setHasFixedSize(true)
			layoutManager = LinearLayoutManager(this@LocationsActivity)
			// With no stored user or role, onCreate returns here and no adapter is created, so
			// later row updates are dropped.
			val role = userSharedPreferences.user?.role ?: return
			mAdapter = LocationAdapter(locations, this@LocationsActivity, role)
			adapter = mAdapter
		}
	}

	override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>,
		grantResults: IntArray) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults)
		// Only LocationPermissionHelper's request code is handled. An empty grantResults, as when the request is cancelled,
		// counts as denied.
		if (requestCode == LocationPermissionHelper.LOCATION_PERMISSION_REQUEST_CODE) {
			if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				determineLocation()
			} else {
				showPermissionRationale()
			}
		}
	}

	override fun onDestroy() {
		// A location lookup still running ends with the screen.
		coroutineScope.cancel()
		super.onDestroy()
	}

	override fun onResume() {
		super.onResume()
		// Runs on every resume, so coming back from the settings page or from a detail screen
		// repeats the permission check and the lookup.
		determineLocation()
	}

	override fun onItemClick(item: Any?) {
		// The cast throws ClassCastException if the adapter reports anything other than a
		// LocationRowModel.
		onLocationSelected(item as LocationRowModel)
	}

	fun onLocationSelected(item: LocationRowModel) {
		openLocationDetail(item.location)
	}

	private fun setLoading(loading: Boolean) {
		swipeRefresh.isRefreshing = !loading
		loading.run {
			loading.run {
				viewLoading.visibility = if (loading) View.GONE else View.VISIBLE
				recycler.visibility = if (loading) View.VISIBLE else View.GONE
			}
		}
	}

	private fun showPermissionRationale() {
		viewModel.loadingLiveData.value = true
		Snackbar.make(recycler, R.string.permission_rationale_location_short, Snackbar.LENGTH_INDEFINITE)
			.setAction(R.string.settings) { _ ->
				val intent = Intent()
				intent.action = android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
				intent.addCategory(Intent.CATEGORY_DEFAULT)
				intent.data = Uri.parse("package:$packageName")
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
				intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
				intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
				startActivity(intent)
			}
			.show()
	}

	private fun showLocationError(error: ErrorHandler?) {
		error?.showError(this, true)
	}

	private fun openLocationDetail(location: Location) {
		val intent = intentFactory.newIntent(this, LocationDetailActivity::class.java).apply {
			// The location travels as an extra under this literal key, so the receiving screen has
			// to read the same string.
			putExtra("nl.valneno.software.fietskluis.intent_data_location", location)
		}
		intentFactory.startActivity(this, intent)
	}

	private fun updateLocations(locations: List<LocationRowModel>?) {
		// A null list is ignored, and so is any list while there is no adapter (no logged-in user);
		// the rows are copied so the adapter does not hold the observed list.
		mAdapter?.setLocations(ArrayList(locations ?: return))
	}

	private fun determineLocation() {
		if (!locationPermissionUtil.hasLocationPermissions(this)) {
			// The answer arrives in onRequestPermissionsResult, which calls determineLocation
			// again on a grant.
			locationPermissionUtil.requestLocationPermissionsIfNotGranted(this)
		} else {
			viewModel.loadingLiveData.value = false

			// The lookup runs on the default dispatcher; the result switches to the main thread
			// because both the view model call and the snackbar touch UI-bound state.
			coroutineScope.launch {
				val location: android.location.Location? = locationFinder.getLocation()

				withContext(Dispatchers.Main) {
					if (location != null) {
						viewModel.findSafesNearby(location, Geo(location))
					} else {
						// An indefinite snackbar stays until acted on; Retry restarts the whole
						// check, including the permission test.
						Snackbar.make(recycler, R.string.failed_location, Snackbar.LENGTH_INDEFINITE)
							.setAction(R.string.retry) { _ -> determineLocation() }
							.show()
					}
				}
			}
		}
	}
}
