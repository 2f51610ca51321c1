/*
 * Lists locations near the device's position in a swipe-to-refresh RecyclerView and opens
 * SafesActivity for a tapped row. onResume and pull-to-refresh both call determineLocation, which
 * checks location permissions and gets a fix off the main thread. processLocation then fetches
 * nearby locations, their providers and routes on a background dispatcher and gives the combined
 * rows to the adapter on the main thread. A missing permission goes through
 * onRequestPermissionsResult, which restarts the flow once both permissions are granted. The
 * refresh spinner is turned on before work starts and turned off on success, on error, on denial
 * and when the rationale is shown.
 */
package fragments

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.api.ErrorHandler
import app.api.ProviderApi
import app.controller.LocationController
import app.controller.RouteController
import app.controller.UserController
import app.notification.ItemClickListener
import app.notification.LocationFinder
import app.notification.StaticMapUrlBuilder
import app.notification.UserPreferences
import app.ui.LocationAdapter
import software.valneno.fietskluis.R
import software.valneno.fietskluis.SafesActivity
import software.valneno.fietskluis.models.Geo
import software.valneno.fietskluis.models.LocationRowModel

@AndroidEntryPoint
class SafesFragment : HiltSafesFragment(), ItemClickListener<LocationRowModel> {

    /**
     * Set only while attached and only if the Context implements SafesHost; onDetach clears it, so
     * it is null at all other times.
     */
    private var host: SafesHost? = null
    /**
     * Stays null when no user role is stored at creation; the RecyclerView then gets no adapter,
     * and the safe call skips setLocations.
     */
    private var adapter: LocationAdapter? = null

    @Inject lateinit var locationFinder: LocationFinder
    @Inject lateinit var locationController: LocationController
    @Inject lateinit var googleDirectionsController: RouteController
    @Inject lateinit var providerService: ProviderApi
    @Inject lateinit var userSharedPreferences: UserPreferences
    @Inject lateinit var googleApiUtil: StaticMapUrlBuilder
    @Inject lateinit var userController: UserController

    companion object {
        /**
         * onRequestPermissionsResult matches on this code to pick out this fragment's
         * location-permission request.
         */
        private const val PERMISSION_REQUEST_CODE = 679
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is SafesHost) {
            host = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val items = ArrayList<LocationRowModel>()
        // Without a stored user this returns early, so adapter is never created.
        val role = userSharedPreferences.user?.role ?: return
        adapter = LocationAdapter(items, this, role)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_safes, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = LinearLayoutManager(context)
        // The adapter starts with an empty list; rows appear only after processLocation succeeds.
        recyclerView.adapter = adapter

        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener { determineLocation() }
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so coming back to the fragment refreshes the list.
        determineLocation()
    }

    override fun onDetach() {
        super.onDetach()
        host = null
    }

    override fun onItemClick(item: LocationRowModel) {
        openSafeActivity(item)
    }

        /**
         * Returns at once when permissions are missing; the permission callback calls this again
         * once both are granted.
         */
        private fun determineLocation() {
        if (!checkLocationPermission()) {
            return
        }

        // view can be null here, so safe calls are used instead of requireView.
        view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.isRefreshing = true

        CoroutineScope(Dispatchers.Default).launch {
            // Runs on Dispatchers.Default to keep the main thread free; a null result means no fix
            // was found, which leads to the retry snackbar.
            val currentLocation = locationFinder.getLocation()
            withContext(Dispatchers.Main) {
                // Not tied to the fragment's lifecycle either: a detached fragment has no view.
                if (!isAdded || context == null) return@withContext
                if (currentLocation != null) {
                    processLocation(currentLocation)
                } else {
                    showRetrySnackbar()
                }
            }
        }
    }

        private fun checkLocationPermission(): Boolean {
        // Before API 23 permissions are granted at install time, so no runtime check is needed.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true
        }

        val coarseLocationPermission = ContextCompat.checkSelfPermission(
            requireContext(), android.Manifest.permission.ACCESS_COARSE_LOCATION
        )
        val fineLocationPermission = ContextCompat.checkSelfPermission(
            requireContext(), android.Manifest.permission.ACCESS_FINE_LOCATION
        )

        // Both permissions must be granted; holding only coarse location still triggers a request.
        if (coarseLocationPermission == PackageManager.PERMISSION_GRANTED &&
            fineLocationPermission == PackageManager.PERMISSION_GRANTED
        ) {
            return true
        }

        // Only the coarse permission is checked for a rationale. When one is due, the spinner
        // stops and the request waits until the user taps OK on a snackbar that stays until acted
        // on.
        if (shouldShowRequestPermissionRationale(android.Manifest.permission.ACCESS_COARSE_LOCATION)) {
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
            Snackbar.make(
                requireView().findViewById<RecyclerView>(R.id.recyclerView),
                R.string.permission_rationale_location,
                Snackbar.LENGTH_INDEFINITE
            ).setAction(android.R.string.ok) {
                requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = true
                requestPermissions(
                    arrayOf(
                        android.Manifest.permission.ACCESS_COARSE_LOCATION,
                        android.Manifest.permission.ACCESS_FINE_LOCATION
                    ),
                    PERMISSION_REQUEST_CODE
                )
            }.show()
        } else {
            requestPermissions(
                arrayOf(
                    android.Manifest.permission.ACCESS_COARSE_LOCATION,
                    android.Manifest.permission.ACCESS_FINE_LOCATION
                ),
                PERMISSION_REQUEST_CODE
            )
        }

        // False means a request or a rationale is pending, not that permission was refused for
        // good.
        return false
    }

        /**
         * The snackbar stays until acted on; Retry restarts the whole permission and location
         * flow.
         */
        private fun showRetrySnackbar() {
        Snackbar.make(
            requireView().findViewById<RecyclerView>(R.id.recyclerView),
            R.string.failed_location,
            Snackbar.LENGTH_INDEFINITE
        ).setAction(R.string.retry) {
            determineLocation()
        }.show()
    }

        private fun processLocation(currentLocation: Location) {
        val geo = Geo(currentLocation)
        CoroutineScope(Dispatchers.Default).launch {
            try {
                // Any exception thrown by the three lookups below lands in the catch block, which
                // stops the spinner and passes the exception to ErrorHandler.
                val locations = locationController.getNearbyLocations(geo)

                val providers = locations.map {
                    // Makes one provider lookup per location, in order, so providers[i] belongs to
                    // locations[i].
                    providerService.getProvider(it.provider_id)
                }

                // mapNotNull drops a location when the context is gone or no API key is returned,
                // so directions can be shorter than locations.
                val directions = (locations.mapNotNull {
                    if (context == null) return@mapNotNull null
                    val apiKey = googleApiUtil.getApiKey() ?: return@mapNotNull null
                    googleDirectionsController.getRoute(it, currentLocation, apiKey)
                })

                // zip stops at the shorter list: with 5 locations and 3 routes, only the first 3
                // locations become rows.
                val locationRows = ArrayList(locations.zip(providers).zip(directions).map {
                    LocationRowModel(it.first.first, it.first.second, it.second)
                })

                withContext(Dispatchers.Main) {
                    // Checked again after the background work because the fragment may have been
                    // detached in the meantime.
                    if (!isAdded || context == null) return@withContext
                    requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
                    adapter?.setLocations(locationRows)
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    if (!isAdded || context == null) return@withContext
                    requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
                    val errorHandler = ErrorHandler(e)
                    errorHandler.handle(context, true)
                }
            }
        }
    }

    fun openSafeActivity(selectedItem: LocationRowModel) {
        val intent = Intent(context, SafesActivity::class.java)
        // SafesActivity receives the tapped row's location under this extra key.
        intent.putExtra(
            "nl.valneno.software.fietskluis.intent_data_location", selectedItem.location
        )
        startActivity(intent)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when (requestCode) {
            PERMISSION_REQUEST_CODE -> {
                // Both results must be granted, in the order requested (coarse, then fine).
                // Anything else, including an empty array when the dialog is dismissed, only stops
                // the spinner.
                if (grantResults.size == 2 &&
                    grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                    grantResults[1] == PackageManager.PERMISSION_GRANTED
                ) {
                    determineLocation()
                } else {
                    requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
                }
            }
        }
    }

    /**
     * A marker interface with no members; onAttach keeps the Context in host only when it
     * implements this.
     */
    interface SafesHost
}
