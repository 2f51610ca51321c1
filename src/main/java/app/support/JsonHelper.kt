/*
 * Converts objects to and from JSON, using a new Gson instance for each call.
 */
package app.support

import com.google.gson.Gson

open class JsonHelper {
    open fun <T> fromJson(string: String, type: Class<T>): T = Gson().fromJson(string, type)
    open fun <T> toJson(`object`: T): String = Gson().toJson(`object`)
}
