/*
 * Stores the signed-in user, device id and auth token in a private SharedPreferences file. The
 * user is kept as a JSON string through JsonHelper and parsed again on each read of user or
 * authToken, so reads reflect the latest save. Writes use commit, which blocks until the data is
 * written.
 */
package app.notification

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import app.support.JsonHelper
import software.valneno.fietskluis.models.User

open class UserPreferences(context: Context, private val jsonFactory: JsonHelper) {
    private val preferences: SharedPreferences = context.getSharedPreferences(KEY_PREFS, Context.MODE_PRIVATE)

    open val authToken: String?
        get() = try {
            val json = preferences.getString(KEY_PREFS_USER, null)
            (if (json != null) jsonFactory.fromJson(json, User::class.java).auth_token else null)
                    ?: preferences.getString(KEY_PREFS_USER_AUTH_TOKEN, null)
        } catch (e: Exception) {
            null
        }

    val deviceId: String?
        get() = preferences.getString(KEY_PREFS_USER_DEVICE, null)

    open val user: User?
        get() = try {
            val json = preferences.getString(KEY_PREFS_USER, null)
            if (json != null) jsonFactory.fromJson(json, User::class.java) else null
        } catch (e: Exception) {
            null
        }

    @SuppressLint("ApplySharedPref")
    open fun clearSession() {
        val editor = preferences.edit()
        editor.remove(KEY_PREFS_USER)
        editor.remove(KEY_PREFS_USER_DEVICE)
        editor.remove(KEY_PREFS_USER_AUTH_TOKEN)
        editor.commit()
    }

    @SuppressLint("ApplySharedPref")
    open fun saveUser(user: User) {
        val editor = preferences.edit()
        editor.putString(KEY_PREFS_USER, jsonFactory.toJson(user))
        editor.commit()
    }

    @SuppressLint("ApplySharedPref")
    open fun saveDeviceId(deviceId: String?) {
        val editor = preferences.edit()
        // Putting null removes the key, per SharedPreferences.
        editor.putString(KEY_PREFS_USER_DEVICE, deviceId)
        editor.commit()
    }

    companion object {
        private const val KEY_PREFS = "shared_prefs_auth"
        private const val KEY_PREFS_USER = "software.valneno.preferences.user"
        private const val KEY_PREFS_USER_DEVICE = "software.valneno.preferences.user.device"
        private const val KEY_PREFS_USER_AUTH_TOKEN = "software.valneno.preferences.user.auth_token"
    }

}
