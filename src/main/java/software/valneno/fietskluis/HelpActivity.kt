/*
 * Shows help contact text for one location. The location id comes from the launching intent, and
 * onCreate throws if it is missing. A background coroutine fetches the location and then its
 * provider, in that order because the provider id is read from the location. It then writes the
 * provider's name and phone into the help view on the main thread.
 */
package software.valneno.fietskluis

import android.os.Bundle
import android.widget.TextView
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.api.ProviderApi
import app.controller.LocationController
import software.valneno.fietskluis.models.Provider

class HelpActivity : HelpBaseActivity() {
    @Inject
    lateinit var providerService: ProviderApi

    @Inject
    lateinit var locationController: LocationController

    private lateinit var locationId: String
    private val coroutineScope = CoroutineScope(Dispatchers.Default)

    private fun loadLocationData() {
        coroutineScope.launch {
            try {
                val location = locationController.getLocation(locationId)
                val providerId = location.provider_id
                val provider = providerService.getProvider(providerId)
                withContext(Dispatchers.Main) {
                    showProviderInfo(provider)
                }
            } catch (e: Exception) {
                // Failures leave the help text unset
            }
        }
    }

    private fun showProviderInfo(provider: Provider) {
        // The name and phone fill the help string's format arguments in that order.
        val helpText = getString(R.string.help, provider.name, provider.phone)
        findViewById<TextView>(R.id.help_textview).text = helpText
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_help)

        // A missing extra throws, so the screen never opens without a location id.
        val extra = intent.getStringExtra("nl.valneno.software.fietskluis.intent_data_location_id")
            ?: throw RuntimeException("No location id")
        locationId = extra

        loadLocationData()
    }
}
