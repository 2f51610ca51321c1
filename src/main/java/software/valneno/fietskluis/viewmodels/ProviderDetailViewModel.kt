package software.valneno.fietskluis.viewmodels

import androidx.lifecycle.ViewModel
import software.valneno.fietskluis.models.Provider

/**
 * Viewmodel holding a provider.
 * Used to give provider details over to user.
 */
class ProviderDetailViewModel : ViewModel() {
    /**
     * Must be assigned before any read; lateinit throws otherwise.
     */
    lateinit var provider: Provider
}
