package app.api

import android.content.Intent
import app.controller.UserController
import software.valneno.fietskluis.MainActivity
import software.valneno.fietskluis.ReservationStartActivity

/**
 * Encapsulates handling errors when initializing a reservation, independent of any view.
 */
object ReservationErrorHandler {

    /**
     * Handles validation errors that occur when initializing a new reservation.
     *
     * @param error The request error instance
     * @param activity The current activity
     * @param userController The current user controller
     */
    private fun handleValidationError(
        error: RequestError,
        activity: ReservationStartActivity,
        userController: UserController,
    ) {
        if (error.error == "one_reservation_allowed") {
            // The existing reservation is on the main screen's safe tab.
            activity.startActivity(
                Intent(activity, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            )
        } else {
            ErrorHandler.show(activity, error.message ?: error.error.orEmpty())
        }
    }

    /**
     * Handles all potential errors that occur when initializing a reservation.
     *
     * @param error The error handler instance
     * @param activity The current activity
     * @param userController The current user controller
     */
    fun handleError(
        error: ErrorHandler,
        activity: ReservationStartActivity,
        userController: UserController,
    ) {
        // HTTP 422 marks validation failures. Such errors must carry a requestError, because the
        // !! throws a NullPointerException otherwise.
        if (error.code == 422) {
            handleValidationError(error.requestError!!, activity, userController)
        } else {
            // Every other failure shows the standard error with retry allowed.
            error.showError(activity, canRetry = true)
        }
    }
}
