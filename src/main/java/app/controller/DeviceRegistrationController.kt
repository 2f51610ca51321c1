/*
 * Registers a push token with the device API as type "fcm" plus a locale tag, and deletes it again
 * by token.
 */
package app.controller

import app.api.DeviceApi
import retrofit2.Response
import software.valneno.fietskluis.models.Device
import java.util.Locale

open class DeviceRegistrationController(private val service: DeviceApi) {
    // Register a device
    suspend fun registerDevice(token: String, locale: Locale = Locale.getDefault()): Device {
        val language = locale.language
        val country = locale.country.lowercase(locale)
        // Locale("nl", "NL") gives "nl-nl"; a locale with no country gives "nl-".
        val tag = "$language-$country"

        val device = Device(token, "fcm", tag)
        return service.registerDevice(device)
    }

    // delete the device
    suspend fun deleteDevice(token: String): Response<Void> {
        return service.deleteDevice(token)
    }
}
