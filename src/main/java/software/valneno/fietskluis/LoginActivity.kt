/*
 * Signs a user in with an email and password held in LoginViewModel and bound to the layout
 * through data binding. Submitting, by button or by the keyboard action on the password field,
 * runs attemptLogin, which checks the fields locally before starting the view model's login job.
 * Errors arriving through errorLiveData are mapped onto field errors by status code, and
 * loadingLiveData cross-fades the form with a progress view. A login that ends with no error
 * starts MainActivity and clears the global login-required flag.
 */
package software.valneno.fietskluis

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import app.api.ErrorHandler
import app.databinding.LoginBinding
import javax.inject.Inject
import android.widget.AutoCompleteTextView
import android.widget.EditText
import software.valneno.fietskluis.viewmodels.LoginViewModel
import app.support.IntentFactory
import app.notification.EmailValidator
import util.isLoginRequired

class LoginActivity : LoginBaseActivity() {
	@Inject
	lateinit var intentFactory: IntentFactory

	@Inject
	lateinit var emailValidator: EmailValidator

	private val viewModel: LoginViewModel by viewModels()
	private val email by lazy { findViewById<AutoCompleteTextView>(R.id.email) }
	private val password by lazy { findViewById<EditText>(R.id.password) }
	private val scroll by lazy { findViewById<View>(R.id.login_form) }
	private val progress by lazy { findViewById<View>(R.id.login_progress) }

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		supportActionBar?.setDisplayHomeAsUpEnabled(true)

		// Data binding inflates the layout and sets it as content; with the activity as lifecycle
		// owner, LiveData expressions in the layout update while it is started.
		val binding: LoginBinding = DataBindingUtil.setContentView(this, R.layout.activity_login)
		binding.setViewModel(viewModel)
		binding.lifecycleOwner = this
		binding.passwordField.setOnEditorActionListener { view, actionId, _ ->
			if (actionId == EditorInfo.IME_NULL || actionId == resources.getInteger(R.integer.customImeActionId)) {
				attemptLogin(view)
				return@setOnEditorActionListener true
			}

			return@setOnEditorActionListener false
		}

		binding.signInButton.setOnClickListener { view: View ->
			onSubmitClick(view)
		}

		binding.forgotPasswordButton.setOnClickListener { view: View ->
			onForgotPasswordClick(view)
		}

		viewModel.errorLiveData.observe(this, ::handleLoginError)
		viewModel.loadingLiveData.observe(this) { show: Boolean? -> showProgress(show) }
	}

	private fun attemptLogin(v: View) {
		var focusView: View? = null
		email.error = null
		password.error = null
		// Clearing the error here keeps a value from an earlier attempt from being read as this
		// attempt's error by the completion check below.
		viewModel.errorLiveData.value = null

		// The password is checked first, so with an empty password and a bad email only the
		// password error is shown and the email is not validated.
		if (viewModel.passwordLiveData.value.isNullOrEmpty()) {
			password.error = getString(R.string.error_field_required)
			focusView = password
		} else {
			val email = viewModel.emailLiveData.value ?: ""
			if (!emailValidator.isValidEmail(email)) {
				this.email.error = emailValidator.getEmailErrorMessage(this, email)
				focusView = this.email
			} else {
				// Continue to the main screen once the login job ends without a reported error
				viewModel.login().invokeOnCompletion {
					if (viewModel.errorLiveData.value == null) {
						navigateToMain()
					}
				}
			}
		}

		focusView?.requestFocus()
	}

	private fun handleLoginError(error: ErrorHandler?) {
		error ?: return

		// A 401 marks the password as wrong and a 404 marks the email as unknown; any other code
		// puts the handler's own message on the password field. The chosen field then takes focus.
		val focusView = when (error.code) {
			HTTP_STATUS_UNAUTHORIZED -> password.apply { this.error = getString(R.string.wrong_password) }
			HTTP_STATUS_NOT_FOUND -> email.apply { this.error = getString(R.string.email_unknown) }
			else -> {
				password.error = error.getMessage(this@LoginActivity)
				password
			}
		}
		focusView.requestFocus()
	}

	private fun navigateToMain() {
		// RESULT_OK tells a caller that started this screen for a result that sign-in succeeded;
		// CLEAR_TOP removes any activities above an existing MainActivity in the task.
		setResult(Activity.RESULT_OK)
		val intent = intentFactory.newIntent(this, MainActivity::class.java)
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
		intentFactory.startActivity(this, intent)
		isLoginRequired = false
	}

	private fun showProgress(show: Boolean?) {
		// A null loading value counts as not loading.
		val value = show == true
		showProgress(value)
	}

	private fun showProgress(show: Boolean) {
		val shortAnimTime = resources.getInteger(android.R.integer.config_shortAnimTime)

		// Form and progress cross-fade over the platform's short animation time, and each end
		// listener reapplies the final visibility.
		progress.visibility = if (show) View.VISIBLE else View.GONE
		progress.animate()
			.setDuration(shortAnimTime.toLong())
			.alpha((if (show) 1 else 0).toFloat())
			.setListener(object : AnimatorListenerAdapter() {
				override fun onAnimationEnd(animation: Animator) {
					progress.visibility = if (show) View.VISIBLE else View.GONE
				}
			})

		scroll.visibility = if (show) View.GONE else View.VISIBLE
		scroll.animate()
			.setDuration(shortAnimTime.toLong())
			.alpha((if (show) 0 else 1).toFloat())
			.setListener(object : AnimatorListenerAdapter() {
				override fun onAnimationEnd(animation: Animator) {
					scroll.visibility = if (show) View.GONE else View.VISIBLE
				}
			})
	}

	private fun onSubmitClick(view: View) {
		attemptLogin(view)
	}

	private fun onForgotPasswordClick(view: View) {
		val intent = intentFactory.newIntent(this, ForgotPasswordActivity::class.java)
		intentFactory.startActivity(this, intent)
	}

	companion object {
		private const val HTTP_STATUS_UNAUTHORIZED = 401
		private const val HTTP_STATUS_NOT_FOUND = 404
	}
}
