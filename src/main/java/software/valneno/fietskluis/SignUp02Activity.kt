/*
 * Shows the sign-up confirmation step. The stored user's email is put into an explanation text. A
 * button asks for the confirmation mail again by sending an update that carries that email as
 * unconfirmed. The start action hands over to MainActivity. The user data and the update call both
 * come from Hilt-injected fields, which are set during super.onCreate.
 */
package software.valneno.fietskluis

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import app.api.ErrorHandler
import app.controller.UserController
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import notification.AppState
import app.notification.UserPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import software.valneno.fietskluis.models.User

@AndroidEntryPoint
class SignUp02Activity : HiltSignUp02Activity() {

    @Inject lateinit var userSharedPreferences : UserPreferences
    @Inject lateinit var userController: UserController


    private fun resendMail() {
        val unconfirmedUser = User()
        // The request object carries only the stored user's email, placed in email_unconfirmed;
        // with no stored user this value is null.
        unconfirmedUser.email_unconfirmed = userSharedPreferences.user?.email

        BikeProgressDialog.showFor(this)

        // The update call runs off the main thread, and every UI step after it (message, error,
        // dialog dismissal) is switched back to Main.
        CoroutineScope(Dispatchers.Default).launch {

            try {
                userController.update(unconfirmedUser)
                withContext(Dispatchers.Main) {
                    val emailAdres = userSharedPreferences.user?.email

                    ErrorHandler.showMessage(this@SignUp02Activity, getString(R.string.email_confirmation_sent, emailAdres))
                }

            }
            catch(up: Exception) {
                withContext(Dispatchers.Main) {
                    ErrorHandler(up).show(this@SignUp02Activity, true)
                }
            }
            finally {
                // Runs after both success and failure, so the dialog opened above is closed either
                // way.
                withContext(Dispatchers.Main) {
                    BikeProgressDialog.dismissActive()
                }
            }

        }

    }

    private fun goToMainActivity() {
        // Gives RESULT_OK to whichever activity started this one for a result.
        setResult(Activity.RESULT_OK)

        val intent = Intent(this, MainActivity::class.java)
        // If MainActivity is already in the task, the activities above it are closed rather than a
        // new copy being stacked on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
        // StartActivity sets this flag to true in onCreate, and both screens clear it when handing
        // over to MainActivity.
        AppState.active = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sign_up02)

        val infoText = findViewById<TextView>(R.id.textView2)
        val emailAdres = userSharedPreferences.user?.email

        infoText.text = getString(R.string.explanation_mail_confirmation, emailAdres)

        findViewById<Button>(R.id.button2).setOnClickListener {
            resendMail()
        }
    }


    fun startUsingApp(view: View) {
        goToMainActivity()
    }
}
