/*
 * Checks an email address with a few loose shape rules and picks the matching error text from
 * string resources.
 */
package app.notification

import android.content.Context
import software.valneno.fietskluis.R

open class EmailValidator(
    private val emptyStringChecker: EmptyStringChecker
) {
    open fun isValidEmail(email: String) =
        !emptyStringChecker.isEmpty(email)
                && email.contains("@")
                && email.contains(".")
                && email.length >= 5

    /**
     * Returns the invalid-email text for any non-empty input, valid or not, so call it only after
     * isValidEmail has returned false.
     */
    fun getEmailErrorMessage(context: Context, email: String): CharSequence {
        return if (emptyStringChecker.isEmpty(email)) {
            context.getString(R.string.error_field_required)
        } else {
            context.getString(R.string.error_invalid_email)
        }
    }
}
