/*
 * Shows the steps a user still has to finish before reserving: opening a mail app, verifying a
 * payment account, or starting a reservation. onCreate reads the provider and location parcelables
 * from the launching intent into the view model. If either is missing, it goes back to
 * MainActivity. It then seeds the view model's live values from the stored user and binds the
 * layout to it. Payment verification creates a payment off the main thread, stores its invoice id
 * in SharedStringHolder, and opens its URL in a browser on the main thread. The view model is
 * refreshed on each resume and from the refresh menu item.
 */
package software.valneno.fietskluis

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import app.api.ErrorHandler
import app.controller.UserController
import app.databinding.ActionRequiredActivityBinding
import app.notification.AnalyticsLogger
import app.notification.SharedStringHolder
import app.notification.UserPreferences
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import software.valneno.fietskluis.models.Payment
import software.valneno.fietskluis.viewmodels.ActionRequiredViewModel

@AndroidEntryPoint
class ActionRequiredActivity : HiltActionRequiredActivity() {
    @Inject
    lateinit var userController: UserController
    @Inject
    lateinit var userSharedPreferences: UserPreferences
    @Inject
    lateinit var eventTracking: AnalyticsLogger

    private val viewModel by viewModels<ActionRequiredViewModel>()

    /**
     * Events emitted by the view model are handed to their own report method with this activity;
     * null events are ignored.
     */
    private fun applyResult(event: ErrorHandler?) {
        event?.report(this, true)
    }

    /**
     * Asks for the device's email app through the APP_EMAIL category; if nothing can handle it,
     * the exception is only logged, so the tap has no visible effect.
     */
    private fun openMailClient(view: View) {
        val intent = Intent(Intent.ACTION_MAIN)
        intent.addCategory(Intent.CATEGORY_APP_EMAIL)
        try {
            startActivity(intent)
        } catch (e: Exception) {
            Log.e("FKL", "No mail client could be opened")
        }
    }

    private fun openReservation(view: View) {
        val intent = Intent(this, ReservationStartActivity::class.java)
        // The location is passed on under the same extra key it arrived with, so
        // ReservationStartActivity receives the location this screen was given.
        intent.putExtra("nl.valneno.software.fietskluis.intent_data_location", viewModel.location)
        startActivity(intent)
    }

    private fun verifyPaymentAccount(view: View) {
        // This scope is new and not tied to the activity lifecycle; when createPayment returns
        // null, no event is logged and no browser opens.
        CoroutineScope(Dispatchers.IO).launch {
            val payment = viewModel.createPayment() ?: return@launch
            eventTracking.logPaymentFirstStart()
            // startActivity has to be called on the main thread, so the coroutine switches back
            // before opening the URL.
            withContext(Dispatchers.Main) {
                openPaymentUrl(payment)
            }
        }
    }

    private fun openPaymentUrl(payment: Payment) {
        // The invoice id is stored in the shared holder before the browser opens, so it is already
        // set when the user comes back.
        SharedStringHolder.sharedValue = payment.invoice_id
        val browserIntent = Intent(Intent.ACTION_VIEW).also {
            it.data = Uri.parse(payment.payment_url)
        }
        startActivity(browserIntent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = getString(R.string.title_action_required_activity)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        viewModel.provider = intent.getParcelableExtra("nl.valneno.software.fietskluis.intent_data_provider")
        viewModel.location = intent.getParcelableExtra("nl.valneno.software.fietskluis.intent_data_location")
        // When either extra is missing, MainActivity is started and this activity finishes, but
        // the rest of onCreate still runs.
        if (viewModel.provider == null || viewModel.location == null) {
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }

        val user = userSharedPreferences.user
        // True when the stored user has no unconfirmed email, and also when no user is stored,
        // since a null user makes the left side null.
        viewModel.emailConfirmed.value = user?.email_unconfirmed == null
        // Null when no user is stored.
        viewModel.hasSuccessfulPayment.value = user?.hasPerformed_successful_payment()
        viewModel.errorMessage.value = user?.email
        viewModel.events.observe(this) { applyResult(it) }

        val binding: ActionRequiredActivityBinding =
            DataBindingUtil.setContentView(this, R.layout.activity_action_required)
        binding.setViewModel(viewModel)
        // Setting the lifecycle owner lets the layout observe the view model's LiveData values.
        binding.lifecycleOwner = this

        binding.buttonOpenMail.setOnClickListener { openMailClient(it) }
        binding.buttonVerifyPaymentAccount.setOnClickListener { verifyPaymentAccount(it) }
        binding.buttonStartReservation.setOnClickListener { openReservation(it) }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_action_required, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The up arrow finishes this activity, and the item is still passed to super
            // afterwards.
            android.R.id.home -> finish()
            R.id.action_refresh -> refresh()
        }

        return super.onOptionsItemSelected(item)
    }

    fun refresh() {
        viewModel.refresh()
    }

    /**
     * Refreshing on every resume picks up changes made while the user was in another app, such as
     * the browser or the mail client.
     */
    override fun onResume() {
        super.onResume()
        viewModel.refresh()
    }
}
