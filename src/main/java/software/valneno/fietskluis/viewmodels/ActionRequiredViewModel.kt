/*
 * Tracks whether the current user has confirmed their email and made a successful payment, and
 * creates a payment for the chosen provider. refresh reloads the user through the controller, then
 * reads the stored preferences to fill the LiveData flags. Both refresh and createPayment set
 * loading around their work and turn any exception into a failure posted to events. The caller
 * must set provider before createPayment can do anything.
 */
package software.valneno.fietskluis.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.ErrorHandler
import app.api.InvoiceApi
import app.controller.UserController
import app.notification.UserPreferences
import app.support.FailureFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import software.valneno.fietskluis.models.Location
import software.valneno.fietskluis.models.Payment
import software.valneno.fietskluis.models.Provider

class ActionRequiredViewModel(
    private val userController: UserController,
    private val paymentService: InvoiceApi,
    private val userSharedPreferences: UserPreferences,
    private val apiErrorFactory: FailureFactory,
) : ViewModel() {
    var provider: Provider? = null

    var location: Location? = null

    val emailConfirmed = MutableLiveData<Boolean>().apply { value = false }

    val hasSuccessfulPayment = MutableLiveData<Boolean>().apply { value = false }

    val errorMessage = MutableLiveData<String>()

    val loading = MutableLiveData<Boolean>().apply { value = false }

    val events: MutableLiveData<ErrorHandler> = MutableLiveData<ErrorHandler>()

    /**
     * Returns null if provider is unset or the request fails. LiveData values may only be set on
     * Main, so each write switches to Main first.
     */
    suspend fun createPayment(): Payment? {
        var payment: Payment? = null

        if (provider == null)
            return payment

        try {
            withContext(Dispatchers.Main) {
                loading.value = true
            }

            payment = paymentService.createProviderPayment(provider!!.id)

        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                events.value = apiErrorFactory.toFailure(e)
            }
        } finally {
            withContext(Dispatchers.Main) {
                loading.value = false
            }
        }

        return payment
    }

    fun refresh(): Job {
        return viewModelScope.launch {
            loading.value = true

            try {
                userController.getCurrentUser()
                // A null email_unconfirmed, or no stored user at all, counts as confirmed.
                emailConfirmed.value = userSharedPreferences.user?.email_unconfirmed == null
                // A missing stored user counts as no successful payment.
                hasSuccessfulPayment.value = userSharedPreferences.user?.hasPerformed_successful_payment() ?: false
            } catch (e: Exception) {
                events.value = apiErrorFactory.toFailure(e)
            } finally {
                loading.value = false
            }
        }
    }
}
