/*
 * Shows a payment-in-progress screen backed by PaymentProcessingViewModel. onCreate passes the
 * shared invoice id to the view model, asks it to schedule a recheck, and then reacts to
 * paidLiveData.
 */
package software.valneno.fietskluis

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import app.databinding.PaymentProcessingBinding
import app.notification.SharedStringHolder
import app.api.ErrorHandler
import software.valneno.fietskluis.viewmodels.PaymentProcessingViewModel

class PaymentProcessingActivity : PaymentProcessingBaseActivity() {
    private val viewModelLazy: Lazy<PaymentProcessingViewModel> = viewModels()
    private val viewModel get() = viewModelLazy.value
    /**
     * Runs for each value paidLiveData delivers. True closes this screen and false replaces it
     * with the failure screen.
     */
    private fun handleResult(paid: Boolean) {
        if (paid) {
            finish()
        } else {
            openPaymentFailed()
        }
    }

    private fun showError(e: Exception) {
        ErrorHandler(e).show(this, true)
    }

    /**
     * Finishing right after startActivity keeps this screen off the back stack, so pressing back
     * from the failure screen skips it.
     */
    private fun openPaymentFailed() {
        startActivity(Intent(this, PaymentFailedActivity::class.java))
        finish()
    }

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.paidLiveData.observe(this, { handleResult(it) })
        try {
            // A null shared value becomes an exception so it is shown through the same
            // ErrorHandler path as other failures.
            viewModel.invoiceId = SharedStringHolder.sharedValue
                ?: throw RuntimeException("Did not have an invoice Id")
        } catch (e: Exception) {
            showError(e)
        }
        viewModel.scheduleRecheck()
        val binding: PaymentProcessingBinding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_payment_processing
        )
        binding.setViewModel(viewModel)
        binding.setLifecycleOwner(
            this
        )
    }
}
