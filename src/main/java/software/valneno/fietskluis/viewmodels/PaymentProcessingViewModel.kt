package software.valneno.fietskluis.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.ErrorHandler
import app.controller.InvoiceController
import app.support.FailureFactory
import app.support.TimerFactory
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.launch

/**
 * Viewmodel that checks whether an invoice is paid.
 * Keeps checking every second until the invoice is paid or marked as manual.
 */
class PaymentProcessingViewModel(private val invoiceController: InvoiceController,
                                 private val timerFactory: TimerFactory,
                                 private val errorFactory: FailureFactory) : ViewModel() {
    /** id of invoice to check if it is paid. */
    lateinit var invoiceId: String
    private var pollTimer: Timer? = null
    val paidLiveData = MutableLiveData<Boolean>()
    val errorLiveData = MutableLiveData<ErrorHandler>()
    val processingLiveData = MutableLiveData<Boolean>()

    /**
     * Runs on the main dispatcher, so the LiveData values can be set directly even when started
     * from the timer thread. invoiceId must be assigned first.
     */
    private fun checkIfInvoiceIsPaid() = viewModelScope.launch {
        try {
            try {
                processingLiveData.value = true
                val invoice = invoiceController.getInvoice(invoiceId)
                val paid = invoice.isPaid
                val isManual = invoice.isManual
                // A paid invoice reports true, an unpaid manual one reports false, and only an
                // unpaid non-manual one keeps polling.
                if (paid) {
                    paidLiveData.value = true
                } else {
                    if (isManual) {
                        paidLiveData.value = false
                    } else {
                        scheduleRecheck()
                    }
                }
            } catch (ex: Exception) {
                // A failed check reports the error and schedules no recheck, so polling stops.
                errorLiveData.value = errorFactory.toFailure(ex)
            }
        } finally {
            // Clears the flag on every outcome, including failure.
            processingLiveData.value = false
        }
    }

    fun scheduleRecheck() {
        // Cancels any pending check so only one timer is ever waiting.
        pollTimer?.cancel()
        pollTimer = timerFactory.scheduleTimer(object : TimerTask() {
            override fun run() {
                checkIfInvoiceIsPaid()
            }
        }, 1000)
    }

    override fun onCleared() {
        // The last timer is cancelled with the view model, so its thread ends.
        pollTimer?.cancel()
    }

    companion object
}
