package software.valneno.fietskluis

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.EditText
import android.widget.TextView.OnEditorActionListener
import androidx.core.content.ContextCompat
import app.api.ErrorHandler
import com.google.android.material.snackbar.Snackbar
import app.controller.UserController
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import software.valneno.fietskluis.models.User
import util.AccountHelper
import app.notification.EmailValidator
import app.notification.NameValidator
import app.notification.UserPreferences

/**
 * Activity which displays account details for the current user and allows to save
 * changes to the backend
 */
@AndroidEntryPoint
class AccountEditActivity : HiltAccountEditActivity() {

    // UI references.
    private lateinit var nameView: EditText

    private lateinit var emailView: AutoCompleteTextView
    private lateinit var progressView: View
    private lateinit var formView: View

    @Inject
    lateinit var userController: UserController

    @Inject
    lateinit var userSharedPreferences: UserPreferences

    @Inject
    lateinit var emailValidator: EmailValidator

    /**
     * Ensure if we can get emails from the account
     *
     * @return true if it can go ahead to get emails, false if it can't and needs permissions
     */
    private fun ensureAccountsPermission(): Boolean {
        // Before M, permissions are granted at install time and there is no runtime check.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true
        }
        if (checkSelfPermission(Manifest.permission.GET_ACCOUNTS) == PackageManager.PERMISSION_GRANTED) {
            return true
        }
        if (shouldShowRequestPermissionRationale(Manifest.permission.GET_ACCOUNTS)) {
            Snackbar.make(
                emailView,
                R.string.permission_rationale,
                Snackbar.LENGTH_INDEFINITE
            )
                .setAction(android.R.string.ok) {
                    requestPermissions(
                        arrayOf(Manifest.permission.GET_ACCOUNTS),
                        PERMISSIONS_REQUEST_CODE
                    )
                }
                .show()
        } else {
            requestPermissions(arrayOf(Manifest.permission.GET_ACCOUNTS), PERMISSIONS_REQUEST_CODE)
        }
        // A request is pending or waiting on the rationale's OK. onRequestPermissionsResult calls
        // loadEmailSuggestions again once it is granted.
        return false
    }

    /**
     * Check for permissions and get all account emails
     */
    private fun loadEmailSuggestions() {
        if (!ensureAccountsPermission()) {
            // Will retry after permission is granted
            return
        }

        // Reads the emails from the device accounts
        val emails: List<String> = AccountHelper.getEmails(this)
        populateEmailSuggestions(emails)
    }

    /**
     * Save email and name (on server and in preferences) if they are different.
     * Execution is async, error handling has to be started from the main thread
     *
     * @param email
     * @param name
     */
    private fun saveChanges(email: String?, name: String?) {
        // Only changed fields are set on this object, so the update carries just what differs from
        // the stored user.
        val u = User()

        // save changes
        val emailChanged = userSharedPreferences.user?.email != email
        if (emailChanged) {
            // A new email goes into the unconfirmed field, not the confirmed one.
            u.email_unconfirmed = email
        }
        val nameChanged = userSharedPreferences.user?.name != name
        if (nameChanged) {
            u.name = name
        }
        // Nothing differs, so no request is made. The progress shown by attemptSave is cleared and
        // the result is still RESULT_OK.
        if (!(emailChanged || nameChanged)) {
            // doing nothing
            // hide the progress dialog
            showProgress(false)
            finishWithResult()
            return
        }
        BikeProgressDialog.showFor(this)
        // now run background job
        CoroutineScope(Dispatchers.Default).launch {
            try {
                userController.update(u)
                withContext(Dispatchers.Main) {
                    finishWithResult()
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    val errorHandler = ErrorHandler(e)
                    errorHandler.report(this@AccountEditActivity, false)
                    showValidationError(errorHandler)
                }
            } finally {
                withContext(Dispatchers.Main) {
                    showProgress(false)
                    BikeProgressDialog.dismissActive()
                }
            }
        }
    }

    /**
     * Shows the progress UI and hides the login form.
     */
    private fun showProgress(show: Boolean) {
        val shortAnimTime = resources.getInteger(android.R.integer.config_shortAnimTime)
        // Each view gets its final visibility right away and again when its fade ends.
        formView.visibility =
            when (show) {
                true -> View.GONE
                false -> View.VISIBLE
            }
        formView.animate().setDuration(shortAnimTime.toLong()).alpha(
            if (show) 0f else 1f
        ).setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                formView.visibility =
                    when (show) {
                        true -> View.GONE
                        false -> View.VISIBLE
                    }
            }
        })
        progressView.visibility =
            when (show) {
                true -> View.VISIBLE
                false -> View.GONE
            }
        progressView.animate().setDuration(shortAnimTime.toLong()).alpha(
            if (show) 1f else 0f
        ).setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                progressView.visibility =
                    when (show) {
                        true -> View.VISIBLE
                        false -> View.GONE
                    }
            }
        })
    }

    private fun finishWithResult() {
        setResult(RESULT_OK)
        finish()
    }

    /**
     * Populates the email auto complete with suggestions
     *
     * @param emails suggestions to give to AutoCompleteTextView
     */
    private fun populateEmailSuggestions(emails: List<String>) {
        Log.v("FK", "add emails to autocomplete " + emails.size)

        val adapter: ArrayAdapter<String> = ArrayAdapter(
            this, android.R.layout.simple_dropdown_item_1line, emails
        )
        emailView.setAdapter(adapter)
    }

    /**
     * Validates the account specified by the change form and saves it.
     * If there are form errors a message gets displayed.
     */
    private fun attemptSave() {
        // Reset errors.
        emailView.error = null
        nameView.error = null

        // Store values at the time of the change attempt.
        val email = emailView.text.toString()
        val name = nameView.text.toString()

        // check for a valid name
        if (!NameValidator.isValidName(name)) {
            nameView.error = NameValidator.getNameErrorMessage(this, name)
            nameView.requestFocus()
        } else if (!this.emailValidator.isValidEmail(
                email
            )
        ) {
            emailView.error =
                this.emailValidator.getEmailErrorMessage(
                    this,
                    email
                )
            emailView.requestFocus()
        } else {
            // show progress dialog
            showProgress(true)

            // this is a lengthy operation, start a background job from the activity
            saveChanges(email, name)
        }
    }

    private fun showValidationError(errorHandler: ErrorHandler) {
        errorHandler.log()
        val icon: Drawable? = ContextCompat.getDrawable(this, R.drawable.ic_psw_not_ok)
        // Any server error is shown on the email field, whichever field caused it.
        emailView.error = errorHandler.getMessage(this)
        emailView.requestFocus()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_account_edit)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        // Set up the account form
        emailView = findViewById(R.id.email)
        emailView.setText(userSharedPreferences.user?.email)

        loadEmailSuggestions()
        nameView = findViewById(R.id.name)
        nameView.setText(userSharedPreferences.user?.name)
        nameView.setOnEditorActionListener(OnEditorActionListener { textView, id, keyEvent ->
            if (id == EditorInfo.IME_NULL || id == resources.getInteger(R.integer.customImeActionId)) {
                attemptSave()
                // Returning false lets the default editor action handling still run after the save
                // attempt.
                return@OnEditorActionListener false
            }
            false
        })
        val saveButton = findViewById<Button>(R.id.account_edit_save_button)
        saveButton.setOnClickListener { attemptSave() }
        // These are only used by attemptSave and saveChanges, which run from listeners after
        // onCreate has returned.
        formView = findViewById(R.id.login_form)
        progressView = findViewById(R.id.login_progress)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only a single granted result counts. A denial leaves the email field without
        // suggestions.
        if (requestCode == PERMISSIONS_REQUEST_CODE && grantResults.size == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadEmailSuggestions()
        }
    }

    companion object {
        /**
         * Must match the check in onRequestPermissionsResult, or the retry never happens.
         */
        private const val PERMISSIONS_REQUEST_CODE = 0
    }
}
