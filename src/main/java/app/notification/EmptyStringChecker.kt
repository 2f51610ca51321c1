/*
 * Wraps TextUtils.isEmpty in an open instance method so the check can be replaced by a subclass.
 */
package app.notification

import android.text.TextUtils

open class EmptyStringChecker {
    open fun isEmpty(string: String): Boolean {
        return TextUtils.isEmpty(string)
    }
}
