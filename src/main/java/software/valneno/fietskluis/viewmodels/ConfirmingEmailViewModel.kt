/*
 * Confirms the user's email with emailToken, which the caller must set before calling confirmMail,
 * and posts true or false to confirmationResult.
 */
package software.valneno.fietskluis.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.controller.UserController
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ConfirmingEmailViewModel(
    private val userController: UserController,
) : ViewModel() {
    lateinit var emailToken: String

    val confirmationResult = MutableLiveData<Boolean>()

    fun confirmMail(): Job {
        return viewModelScope.launch {
            try {
                confirmationResult.value = userController.confirmEmail(emailToken).isSuccessful
            } catch (e: Exception) {
                // Any thrown error, including reading an unset emailToken, is reported as a plain
                // failure.
                confirmationResult.value = false
            }
        }
    }
}
