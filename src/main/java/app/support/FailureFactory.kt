/*
 * Converts any Throwable into an ErrorHandler that wraps it.
 */
package app.support

import app.api.ErrorHandler

class FailureFactory {
    fun toFailure(throwable: Throwable): ErrorHandler = ErrorHandler(throwable)
}
