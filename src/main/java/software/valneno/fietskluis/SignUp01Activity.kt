/*
 * Runs the first step of account creation: it collects a name, email and password, validates them,
 * and creates the user in the background. attemptSignUp is the single entry point, reached from
 * the button or the keyboard action. It checks the fields in a fixed order and stops at the first
 * failure. Otherwise it shows the progress view and calls startSignUp. startSignUp sends a User to
 * UserController on a background dispatcher and then returns to the main thread. It logs the
 * outcome, hides the progress view, and either launches SignUp02Activity or shows the error on the
 * password field. All view fields are assigned in onCreate and used with !! afterwards.
 */
package software.valneno.fietskluis

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.api.ErrorHandler
import app.controller.UserController
import app.notification.AnalyticsLogger
import app.notification.EmailValidator
import app.notification.NameValidator
import app.notification.PasswordValidator
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import software.valneno.fietskluis.models.User

@AndroidEntryPoint
class SignUp01Activity : HiltSignUp01Activity() {
    // UI references.
    private var emailField: AutoCompleteTextView? = null
    private var passwordField: EditText? = null
    private var progressView: View? = null
    private var formView: View? = null
    private var nameField: EditText? = null

    @Inject
    lateinit var userController: UserController

    @Inject
    lateinit var emailValidator: EmailValidator

    @Inject
    lateinit var eventTracking: AnalyticsLogger

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sign_up01)
        title = getString(R.string.create_account)

        // Enable back navigation
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        // Set up the login form.
        emailField = findViewById<View>(R.id.email) as AutoCompleteTextView
        nameField = findViewById(R.id.name)
        passwordField = findViewById(R.id.password)
        // Submitting from the password field's keyboard, by the plain enter event or the custom
        // action id, starts a sign-up attempt. Both branches return false, so the action is not
        // marked as consumed.
        passwordField!!.setOnEditorActionListener { view: TextView?, id: Int, _: KeyEvent? ->
            if (id == EditorInfo.IME_NULL || id == resources.getInteger(R.integer.customImeActionId)) {
                attemptSignUp()
                return@setOnEditorActionListener false
            }
            false
        }

        val signInButton = findViewById<View>(R.id.email_sign_in_button) as Button
        signInButton.setOnClickListener { attemptSignUp() }
        formView = findViewById(R.id.login_form)
        progressView = findViewById(R.id.login_progress)
    }

    /**
     * Shows the progress UI and hides the login form, or the reverse.
     */
    private fun showProgress(show: Boolean) {
        // Cross-fades the form and the progress view over the platform's short animation time. For
        // show = true, the form goes to GONE and fades to alpha 0, while the progress view becomes
        // VISIBLE and fades to alpha 1; show = false does the reverse.
        val shortAnimTime = resources.getInteger(android.R.integer.config_shortAnimTime)
        formView!!.visibility = if (show) View.GONE else View.VISIBLE
        formView!!.animate()
            .setDuration(shortAnimTime.toLong())
            .alpha((if (show) 0 else 1).toFloat())
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Visibility is set again when the fade ends, so each view finishes in the
                    // state matching this call.
                    formView!!.visibility = if (show) View.GONE else View.VISIBLE
                }
            })
        progressView!!.visibility = if (show) View.VISIBLE else View.GONE
        progressView!!.animate()
            .setDuration(shortAnimTime.toLong())
            .alpha((if (show) 1 else 0).toFloat())
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    progressView!!.visibility = if (show) View.VISIBLE else View.GONE
                }
            })
    }

    /**
     * The keyboard is hidden first so it does not cover the progress view. The network call then
     * runs off the main thread.
     */
    private fun startSignUp(name: String, email: String, password: String) {
        hideKeyboard()
        val user = User()
        user.email = email
        user.name = name
        user.password = password
        CoroutineScope(Dispatchers.Default).launch {
            try {
                // Any exception from create lands in the catch block. Both paths log the result
                // and hide the progress view before moving on.
                userController.create(user)
                withContext(Dispatchers.Main) {
                    eventTracking.logSignUpResult(true)
                    showProgress(false)
                    openSignUp02Activity()
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    eventTracking.logSignUpResult(false)
                    showProgress(false)
                    // Every creation failure is shown on the password field, whatever its cause.
                    showPasswordError(ErrorHandler(e))
                }
            }
        }
    }

    private fun showPasswordError(error: ErrorHandler) {
        // The error is reported first, then its localized message is shown on the password field,
        // which also receives focus so the user sees it.
        error.report()
        ContextCompat.getDrawable(this, R.drawable.ic_psw_not_ok)
        passwordField!!.error = error.getMessage(this)
        passwordField!!.requestFocus()
    }

    private fun openSignUp02Activity() {
        val intent = Intent(this, SignUp02Activity::class.java)
        // The next step is started for a result under request code 579.
        startActivityForResult(intent, 579)
    }

    private fun hideKeyboard() {
        // The focused view is captured before the email and password fields clear their focus, and
        // its window token is used to hide the keyboard. If nothing has focus, the keyboard call
        // is skipped.
        val view = currentFocus
        emailField!!.clearFocus()
        passwordField!!.clearFocus()
        if (view != null) {
            val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_IMPLICIT_ONLY)
        }
    }

    /**
     * Attempts to register the account specified by the sign-up form.
     * If there are form errors (invalid email, missing fields, etc.), the
     * errors are presented and no actual sign-up attempt is made.
     */
    private fun attemptSignUp() {
        // Reset errors.
        nameField!!.error = null
        emailField!!.error = null
        passwordField!!.error = null

        // Store values at the time of the sign-up attempt.
        val name = nameField!!.text.toString()
        val email = emailField!!.text.toString()
        val password = passwordField!!.text.toString()
        // cancel and focusView are set together, so focusView is non-null whenever cancel is true.
        var cancel = false
        var focusView: View? = null

        // Validate password
        if (!PasswordValidator.isValidPassword(password)) {
            passwordField!!.error = PasswordValidator.getPasswordErrorMessage(this, password)
            focusView = passwordField
            cancel = true
        } else if (!NameValidator.isValidName(name)) {
            nameField!!.error = NameValidator.getNameErrorMessage(this, name)
            focusView = nameField
            cancel = true
        } else if (!emailValidator.isValidEmail(email)) {
            emailField!!.error = emailValidator.getEmailErrorMessage(this, email)
            focusView = emailField
            cancel = true
        }
        if (cancel) {
            // There was an error; don't attempt sign-up and focus the first
            // form field with an error.
            focusView!!.requestFocus()
        } else {
            // Show a progress spinner, and kick off a background task to
            // perform the sign-up attempt.
            showProgress(true)
            // The progress view shown just above is hidden by startSignUp's success or failure
            // branch.
            startSignUp(name, email, password)
        }
    }
}
