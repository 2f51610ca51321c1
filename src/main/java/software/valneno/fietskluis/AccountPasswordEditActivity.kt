/*
 * Lets the user set a new password: the entered text is checked locally by PasswordValidator, then
 * sent as a User carrying only that password to UserController.update on a background coroutine.
 * While the request runs, the form is swapped for a progress view and a progress dialog is shown.
 * Success finishes the activity, and failure puts the error message back on the password field.
 * The three view fields are assigned in onCreate, which must run before either submit path (the
 * editor action or changePassword) is used.
 */
package software.valneno.fietskluis

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.core.content.ContextCompat
import app.api.ErrorHandler
import app.controller.UserController
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.notification.PasswordValidator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import software.valneno.fietskluis.models.User

@AndroidEntryPoint
class AccountPasswordEditActivity : HiltAccountPasswordEditActivity() {

    /**
     * Hilt injects this during super.onCreate, so it is ready before any submit path can run.
     */
    @Inject lateinit var userController: UserController

    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var passwordInput: EditText
    private lateinit var loginFormView: View
    private lateinit var progressView: View

    /**
     * Clears any earlier error first, so a stale message never outlives a new attempt.
     */
    private fun submitPasswordForm() {
        passwordInput.error = null

        val password = passwordInput.text.toString()

        // With the single check below, cancel becomes true only when the validator rejects the
        // password, and focusView then points at the field.
        var cancel = false
        var focusView: View? = null

        // Check if password is valid.
        // If the password is not valid, show an error.
        if (!PasswordValidator.isValidPassword(password)) {
            passwordInput.error = PasswordValidator.getPasswordErrorMessage(this, password)
            focusView = passwordInput
            cancel = true
        }

        if (cancel) {
            focusView?.requestFocus()
        } else {
            // Progress is shown before the request starts, and the finally block in updatePassword
            // is what reverses it.
            showProgress(true)
            updatePassword(password)
        }
    }

    /**
     * update runs on Dispatchers.Default, and every UI call after it switches back to Main with
     * withContext.
     */
    private fun updatePassword(password: String) {
        hideKeyboard()

        // Only the password is set on the User, so the request carries nothing else from this
        // screen.
        val user = User().apply {
            this.password = password
        }

        BikeProgressDialog.showFor(this)

        CoroutineScope(Dispatchers.Default).launch {
            try {
                userController.update(user)
                // Reached only when update returns without throwing.
                withContext(Dispatchers.Main) {
                    finish()
                }
            } catch (exception: Exception) {
                val errorHandler = ErrorHandler(exception)
                withContext(Dispatchers.Main) {
                    // The report comes first, then the message is placed on the field.
                    errorHandler.report(this@AccountPasswordEditActivity, false)
                    showPasswordError(errorHandler)
                }
            } finally {
                // Runs after both success and failure, so the form and progress views are always
                // restored and the progress dialog closed once update ends or throws.
                withContext(Dispatchers.Main) {
                    showProgress(false)
                    BikeProgressDialog.dismissActive()
                }
            }
        }
    }

    /**
     * Logs the error, then shows its message on the field and focuses it.
     */
    private fun showPasswordError(errorHandler: ErrorHandler) {
        errorHandler.log()

        // The drawable returned here is not used further.
        ContextCompat.getDrawable(this, R.drawable.ic_psw_not_ok)

        passwordInput.error = errorHandler.getMessage(this)
        passwordInput.requestFocus()
    }

    private fun hideKeyboard() {
        // Focus is read before clearFocus, whose effect on currentFocus could otherwise change the
        // window token used below.
        val view = this.currentFocus
        this.passwordInput.clearFocus()
        if (view != null) {
            val imm = this.getSystemService(
                Context.INPUT_METHOD_SERVICE
            ) as InputMethodManager
            // HIDE_IMPLICIT_ONLY hides the keyboard only if the user did not open it explicitly.
            imm.hideSoftInputFromWindow(
                view.windowToken,
                InputMethodManager.HIDE_IMPLICIT_ONLY
            )
        }
    }

    /**
     * Shows the progress UI and hides the login form.
     */
    private fun showProgress(show: Boolean) {
        val shortAnimTime = resources.getInteger(android.R.integer.config_shortAnimTime).toLong()

        loginFormView.visibility = if (show) View.GONE else View.VISIBLE
        loginFormView.animate().setDuration(shortAnimTime).alpha(
            (if (show) 0.toFloat() else 1.toFloat())
        ).setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // Reapplies the target visibility when the fade ends, so the final state follows
                // the latest show value.
                loginFormView.visibility = if (show) View.GONE else View.VISIBLE
            }
        })

        progressView.visibility = if (show) View.VISIBLE else View.GONE
        progressView.animate().setDuration(shortAnimTime).alpha(
            (if (show) 1.toFloat() else 0.toFloat())
        ).setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                progressView.visibility = if (show) View.VISIBLE else View.GONE
            }
        })
    }

    /**
     * The view argument is unused; this takes the same path as the editor action.
     */
    fun changePassword(view: View) {
        submitPasswordForm()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_account_password_edit)

        // Set up the login form.
        title = getString(R.string.password_edit)
        // The !! throws if the theme supplies no action bar.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        passwordInput = findViewById(R.id.password)
        passwordInput.setOnEditorActionListener { _, id, _ ->
            if (id == EditorInfo.IME_NULL || id == resources.getInteger(R.integer.customImeActionId)) {
                submitPasswordForm()
            }
            // Returning false leaves the action unconsumed, so default editor handling still runs.
            false
        }

        loginFormView = findViewById(R.id.login_form)
        progressView = findViewById(R.id.login_progress)
    }

}
