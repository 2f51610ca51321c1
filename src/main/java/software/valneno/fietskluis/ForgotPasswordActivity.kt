/*
 * Lets a user ask for a password reset by email. On creation the email field's autocomplete is
 * filled with the device's account emails, but only if the GET_ACCOUNTS permission is already
 * held; otherwise the permission is requested and the field gets no suggestions. Tapping the reset
 * button validates the address, shows a progress dialog and calls the user controller off the main
 * thread. The success dialog or the field error, and the closing of the progress dialog, are then
 * switched back to the main thread.
 */
package software.valneno.fietskluis

import android.Manifest
import android.app.AlertDialog
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import butterknife.ButterKnife
import butterknife.OnClick
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.api.ErrorHandler
import app.controller.UserController
import util.AccountHelper
import app.notification.EmailValidator
import software.valneno.fietskluis.models.User

class ForgotPasswordActivity : ForgotPasswordBaseActivity() {
    @Inject
    lateinit var userController: UserController

    @Inject
    lateinit var emailValidator: EmailValidator

    /**
     * Sets the given emails as dropdown suggestions on the email field; an empty list gives an
     * adapter with no entries.
     */
    private fun populateEmailSuggestions(emails: List<String>) {
        Log.v("FK", "add emails to autocomplete ${emails.size}")
        val emailAdapter = ArrayAdapter<String>(
            this,
            android.R.layout.simple_dropdown_item_1line,
            emails
        )
        findViewById<AutoCompleteTextView>(R.id.emailField).apply {
            setAdapter(emailAdapter)
        }
    }

    /**
     * Reports the failure through ErrorHandler, then puts its message on the email field as an
     * inline error and focuses the field so the user can correct the address.
     */
    private fun showEmailError(error: ErrorHandler) {
        error.report()
        ContextCompat.getDrawable(this, R.drawable.ic_psw_not_ok)
        findViewById<AutoCompleteTextView>(R.id.emailField).apply {
            setError(error.getMessage(this@ForgotPasswordActivity))
            requestFocus()
        }
    }

    /**
     * Checks the state of the [android.Manifest.permission.GET_ACCOUNTS] permission.
     * If the permission hasn't been granted yet, request it.
     * Returns true when the permission is available.
     */
    private fun checkAccountsPermission(): Boolean {
        // Before Android M (API 23), permissions are granted at install time, so no runtime check
        // is needed.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true
        }

        if (checkSelfPermission(Manifest.permission.GET_ACCOUNTS) == PackageManager.PERMISSION_GRANTED) {
            return true
        } else if (shouldShowRequestPermissionRationale(Manifest.permission.GET_ACCOUNTS)) {
            Snackbar.make(
                findViewById(R.id.emailField),
                R.string.permission_rationale,
                Snackbar.LENGTH_INDEFINITE
            )
                .setAction(android.R.string.ok) {
                    requestPermissions(
                        arrayOf(Manifest.permission.GET_ACCOUNTS),
                        REQUEST_GET_ACCOUNTS
                    )
                }
                .show()
        } else {
            // Account permission has not been granted yet. Request it directly.
            requestPermissions(
                arrayOf(Manifest.permission.GET_ACCOUNTS),
                REQUEST_GET_ACCOUNTS
            )
        }

        // Both request branches return false even if the user grants the permission afterwards, so
        // the caller leaves the suggestions unset.
        return false
    }

    /**
     * Tapping OK dismisses the dialog and also calls finish(), closing this screen once the reset
     * has been requested.
     */
    private fun showPasswordResetDialog() {
        AlertDialog.Builder(ContextThemeWrapper(this, R.style.AlertDialogCustom))
            .setTitle(R.string.password_reset)
            .setMessage(R.string.use_new_password_mail)
            .setPositiveButton(android.R.string.ok) { dialog, _ -> dialog.dismiss(); finish() }
            .create()
            .show()
    }

    private fun loadEmailSuggestions() {
        if (!checkAccountsPermission()) {
            return
        }

        AccountHelper.getEmails(this).apply {
            populateEmailSuggestions(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_forgot_password)
        setTitle(R.string.forgot_password)
        // Binds the @OnClick handler for the reset button, so it has to run after setContentView
        // has inflated the layout.
        ButterKnife.bind(this)

        loadEmailSuggestions()

        // The non-null assertion throws if the theme provides no action bar.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
    }

    @OnClick(R.id.reset_password_button)
    fun resetPassword(view: View) {
        val email = findViewById<AutoCompleteTextView>(R.id.emailField).text.toString()
        // An invalid address stops here with an inline error, so no request is sent and no
        // progress dialog is shown.
        if (!emailValidator.isValidEmail(email)) {
            findViewById<AutoCompleteTextView>(R.id.emailField).apply {
                setError(emailValidator.getEmailErrorMessage(this@ForgotPasswordActivity, email))
                requestFocus()
            }
            return
        }

        // Only the email is set on the User that is sent to the controller.
        val user = User()
        user.email = email

        BikeProgressDialog.showFor(this)

        // The reset call runs on the Default dispatcher, and each UI step switches to Main with
        // withContext, because views may only be touched on the main thread.
        CoroutineScope(Dispatchers.Default).launch {
            try {
                userController.resetPassword(user)

                withContext(Dispatchers.Main) {
                    showPasswordResetDialog()
                }
            }catch(e: Exception) {
                withContext(Dispatchers.Main) {
                    showEmailError(ErrorHandler(e))
                }
            } finally {
                // The progress dialog shown above closes on success and failure alike.
                withContext(Dispatchers.Main) {
                    BikeProgressDialog.dismissActive()
                }
            }
        }
    }

    companion object {
        private const val REQUEST_GET_ACCOUNTS = 57
    }
}
