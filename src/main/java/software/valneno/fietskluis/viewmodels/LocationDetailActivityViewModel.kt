/*
 * Loads the provider for a single location and publishes it, or a failure built from any thrown
 * exception, through LiveData that the detail screen observes; location must be set before
 * readProvider is called.
 */
package software.valneno.fietskluis.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.ErrorHandler
import app.api.ProviderApi
import app.support.FailureFactory
import kotlinx.coroutines.launch
import software.valneno.fietskluis.models.Location
import software.valneno.fietskluis.models.Provider

class LocationDetailActivityViewModel(
    private val providerService: ProviderApi,
    private val apiErrorFactory: FailureFactory
) : ViewModel() {

    /**
     * If this is left unset, reading it throws inside the try block, so the problem reaches
     * errorLiveData rather than escaping the coroutine.
     */
    lateinit var location: Location
    val providerLiveData = MutableLiveData<Provider>()
    val errorLiveData = MutableLiveData<ErrorHandler>()

    fun readProvider() = viewModelScope.launch {
        try {
            val provider = providerService.getProvider(location.provider_id)
            providerLiveData.value = provider
        } catch (e: Exception) {
            errorLiveData.value = apiErrorFactory.toFailure(e)
        }
    }
}
