/*
 * Accepts a name that is not blank after trimming; the error message is always the required-field
 * string.
 */
package app.notification

import android.content.Context
import android.text.TextUtils
import software.valneno.fietskluis.R

object NameValidator {
    fun isValidName(name: String): Boolean = !TextUtils.isEmpty(name.trim())

    fun getNameErrorMessage(context: Context, name: String): String =
        context.getString(R.string.error_field_required)
}
