/*
 * Turns a failed call into log output, a crash report and a message for the user. The status code
 * and the server's error body are read once, when the handler is built, and getMessage prefers
 * that body's message. handle runs report and then show; show uses a dialog for an activity and a
 * toast for any other context. The one dialog the handler keeps is dismissed before a new one
 * opens.
 */
package app.api

import android.app.Activity
import android.content.Context
import android.util.Log
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import app.notification.CrashReporter
import com.google.gson.Gson
import retrofit2.HttpException
import software.valneno.fietskluis.R

/**
 * Wraps a failed call. For an HTTP error it holds the status code and the parsed error body.
 */
class ErrorHandler(val throwable: Throwable) {
    val code: Int? = (throwable as? HttpException)?.code()

    /**
     * Any failure while reading or parsing the body, such as a body that is not JSON, leaves this
     * null, so getMessage falls back to the throwable's own message.
     */
    val requestError: RequestError? = try {
        (throwable as? HttpException)?.response()?.errorBody()?.string()?.let {
            Gson().fromJson(it, RequestError::class.java)
        }
    } catch (e: Exception) {
        null
    }

    private var dialog: AlertDialog? = null

    /**
     * The server's message when it sent one, else the throwable's own.
     */
    fun getMessage(context: Context): String =
        requestError?.message ?: throwable.localizedMessage ?: throwable.toString()

    fun showError(activity: Activity?, canRetry: Boolean) {
        // A missing or finishing activity gets no dialog, so nothing is shown at all.
        if (activity == null || activity.isFinishing) return
        // Closes the previous dialog first, so repeated failures never stack dialogs and the field
        // always holds the latest one.
        dismiss()
        dialog = AlertDialog.Builder(activity)
            .setMessage(getMessage(activity))
            .setPositiveButton(if (canRetry) R.string.retry else android.R.string.ok, null)
            .show()
    }

    fun show(context: Context?, canRetry: Boolean) {
        if (context is Activity) {
            showError(context, canRetry)
        } else if (context != null) {
            showMessage(context, getMessage(context))
        }
    }

    fun handle(context: Context?, canRetry: Boolean) {
        report()
        show(context, canRetry)
    }

    fun report() {
        log()
        CrashReporter.logException(throwable)
    }

    fun report(context: Context?, showError: Boolean) {
        report()
        if (showError) {
            show(context, true)
        }
    }

    fun log() {
        Log.e(TAG, "Request failed (status $code)", throwable)
    }

    fun dismiss() {
        dialog?.dismiss()
        dialog = null
    }

    companion object {
        private const val TAG = "ErrorHandler"

        /**
         * Unlike the member show, this dialog is not stored in the dialog field, so dismiss cannot
         * close it.
         */
        fun show(context: Context?, message: String) {
            if (context is Activity) {
                AlertDialog.Builder(context)
                    .setMessage(message)
                    .setPositiveButton(android.R.string.ok, null)
                    .show()
            } else {
                showMessage(context, message)
            }
        }

        fun showMessage(context: Context?, message: String) {
            context ?: return
            Toast.makeText(context, message, Toast.LENGTH_LONG).show()
        }
    }
}
