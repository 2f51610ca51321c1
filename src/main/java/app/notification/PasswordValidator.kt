package app.notification

import android.content.Context
import android.text.TextUtils
import software.valneno.fietskluis.R

object PasswordValidator {
    /** The server accepts passwords of at least this many characters. */
    private const val MIN_LENGTH = 6

    fun isValidPassword(password: String): Boolean = password.length >= MIN_LENGTH

    /**
     * Call this only for a password that isValidPassword rejected.
     */
    fun getPasswordErrorMessage(context: Context, password: String): String =
        if (TextUtils.isEmpty(password)) {
            context.getString(R.string.error_field_required)
        } else {
            context.getString(R.string.error_invalid_password)
        }
}
