/*
 * Signs a user in with the email and password held in LiveData fields, reports success or failure
 * to an analytics logger, and exposes progress and errors to the login screen.
 */
package software.valneno.fietskluis.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.ErrorHandler
import app.controller.UserController
import app.notification.AnalyticsLogger
import kotlinx.coroutines.launch
import software.valneno.fietskluis.models.User

class LoginViewModel(
    private val userController: UserController,
    private val eventTracking: AnalyticsLogger
) : ViewModel() {
    val passwordLiveData = MutableLiveData<String>()
    val emailLiveData = MutableLiveData<String>()
    val loadingLiveData = MutableLiveData<Boolean>().apply { value = false }
    val errorLiveData = MutableLiveData<ErrorHandler>()

    fun login() = viewModelScope.launch {
        loadingLiveData.value = true
        // The fields are read when login runs, so either value may be null if the view never set
        // it.
        val user = User().apply {
            email = emailLiveData.value
            password = passwordLiveData.value
        }
        try {
            userController.login(user)
            // Counts as a success only when login returns without throwing.
            eventTracking.logLoginResult(true)
        } catch (e: Exception) {
            eventTracking.logLoginResult(false)
            errorLiveData.value = ErrorHandler(e)
        } finally {
            // This runs on both the success and the failure path, so the progress flag is cleared
            // either way.
            loadingLiveData.value = false
        }
    }
}
