/*
 * Confirms the user's email address from an incoming link and then moves on to the action-required
 * screen. Each intent, whether from creation or from onNewIntent, is resolved to a token by
 * DynamicLinkResolver on an IO coroutine. A non-null token is stored on the view model before
 * confirmMail is called. The view model's confirmationResult is observed in onCreate. Success
 * opens ActionRequiredActivity; failure shows a snackbar whose action calls confirmMail again with
 * the stored token.
 */
package software.valneno.fietskluis

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.RelativeLayout
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import app.databinding.ConfirmingEmailActivityBinding
import app.notification.DynamicLinkResolver
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import software.valneno.fietskluis.viewmodels.ConfirmingEmailViewModel

@AndroidEntryPoint
class ConfirmingEmailActivity : HiltConfirmingEmailActivity() {
    private val viewModel by viewModels<ConfirmingEmailViewModel>()
    @Inject
    lateinit var dynamicLinkHelper: DynamicLinkResolver

    private fun openActionRequired() {
        val actionRequiredIntent = Intent(this, ActionRequiredActivity::class.java)
        // CLEAR_TOP brings back an existing ActionRequiredActivity in the task, removing the
        // activities above it instead of stacking a new copy; this activity then finishes.
        actionRequiredIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(actionRequiredIntent)
        finish()
    }

    private fun handleIntent(intent: Intent) {
        // lifecycleScope cancels the link resolution if the activity is destroyed.
        lifecycleScope.launch(Dispatchers.IO) {
            dynamicLinkHelper.resolveLinkId(intent).let {
                // A link that resolves to null is ignored, so the screen stays as it is and no
                // message is shown.
                if(it != null){
                    viewModel.emailToken = it
                    viewModel.confirmMail()
                }
            }

        }
    }

    private fun handleVerification(result: Boolean) {
        if (result) {
            openActionRequired()
        } else {
            // LENGTH_INDEFINITE keeps the error visible until the user taps retry or the snackbar
            // is dismissed or replaced.
            val snackBar = Snackbar
                .make(findViewById<RelativeLayout>(R.id.rootView), R.string.snackbar_confirming_mail_error, Snackbar.LENGTH_INDEFINITE)
            snackBar.setAction(R.string.snackbar_confirming_mail_action) { retryConfirmation(it) }
            snackBar.show()
        }
    }

    /**
     * Retries with the token already kept in the view model, without resolving the link again.
     */
    private fun retryConfirmation(view: View) {
        viewModel.confirmMail()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observing with this activity as owner delivers results to handleVerification only while
        // the activity is at least started.
        viewModel.confirmationResult.observe(this){
            handleVerification(it)
        }
        val binding: ConfirmingEmailActivityBinding =
            DataBindingUtil.setContentView(this, R.layout.activity_confirming_email)
        binding.setViewModel(this.viewModel)

        handleIntent(intent)
    }

    /**
     * Handles a link that arrives while this activity already exists; a null intent is ignored.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if(intent == null){
            return;
        }
        handleIntent(intent)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_confirming_mail, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Closing leads to the action-required screen instead of simply finishing.
        if (item.itemId == R.id.action_close) openActionRequired()
        return super.onOptionsItemSelected(item)
    }
}
