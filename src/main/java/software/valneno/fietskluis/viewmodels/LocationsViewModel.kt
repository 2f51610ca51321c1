/*
 * Builds list rows for locations near a given point by loading the nearby locations and then
 * fetching each one's provider and its route from the user's last position. The three lists are
 * merged into row models, and the rows, any failure and a loading flag are published through
 * LiveData from viewModelScope.
 */
package software.valneno.fietskluis.viewmodels

import android.location.Location
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.ErrorHandler
import app.api.ProviderApi
import app.controller.LocationController
import app.controller.RouteController
import app.notification.StaticMapUrlBuilder
import app.support.FailureFactory
import app.support.RowBuilder
import kotlinx.coroutines.launch
import software.valneno.fietskluis.models.Geo
import software.valneno.fietskluis.models.LocationRowModel

class LocationsViewModel(
    private val locationController: LocationController,
    private val providerService: ProviderApi,
    private val googleDirectionsController: RouteController,
    private val errorFactory: FailureFactory,
    private val apiUtil: StaticMapUrlBuilder,
    private val modelFactory: RowBuilder,
) : ViewModel() {

    val loadingLiveData = MutableLiveData<Boolean>().apply { value = true }
    val errorLiveData = MutableLiveData<ErrorHandler>()
    val locationsLiveData = MutableLiveData<List<LocationRowModel>>()

fun findSafesNearby(mLastLocation: Location, geo: Geo) = viewModelScope.launch {
    loadingLiveData.value = false
    try {
        // With no API key the coroutine ends quietly, publishing neither rows nor an error, though
        // the finally block still writes loadingLiveData.
        val apiKey = apiUtil.getApiKey() ?: return@launch

        // 1) Standorte in der Nähe laden
        val locations = locationController.getNearbyLocations(geo)

        // 2) Provider und Route je Standort nacheinander abrufen
        val providers = locations.map { providerService.getProvider(it.provider_id) }
        // The calls run one after another, so 3 locations mean 3 provider requests and 3 route
        // requests; both lists keep the order of locations, which buildRows relies on to pair
        // them.
        val routes    = locations.map { googleDirectionsController.getRoute(it, mLastLocation, apiKey) }

        // 3) Row-Modelle bauen und an die UI übergeben
        locationsLiveData.value = modelFactory.buildRows(locations, providers, routes)
    } catch (e: Exception) {
        // One failing provider or route request discards the whole batch, and no partial rows are
        // published.
        errorLiveData.value = errorFactory.toFailure(e)
    } finally {
        loadingLiveData.value = true
    }
}
}
