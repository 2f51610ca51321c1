/*
 * Builds a Google Static Maps request URL for a location, reading the API key from string
 * resources.
 */
package app.notification

import android.content.Context
import androidx.annotation.VisibleForTesting
import software.valneno.fietskluis.R
import software.valneno.fietskluis.models.Location

open class StaticMapUrlBuilder(private val context: Context) {
    fun buildStaticMapUrl(location: Location, width: Int, height: Int, zoom: Int): String {
        // Without a key, an empty string is returned instead of a URL.
        val apiKey = getApiKey() ?: return ""
        val baseUrl = "https://maps.googleapis.com/maps/api/staticmap?"
        val center = "center=${location.latitude},${location.longitude}"
        val size = "&size=${width}x${height}"
        val zoomLevel = "&zoom=${zoom}"
        val mapType = "&maptype=roadmap"
        val key = "&key=${apiKey}"

        // Example: latitude 52.1, longitude 5.1, width 600, height 300 and zoom 15 give
        // staticmap?center=52.1,5.1&size=600x300&zoom=15&maptype=roadmap&key=…; no value is
        // URL-encoded.
        return baseUrl + center + size + zoomLevel + mapType + key
    }

    @VisibleForTesting
    open fun getApiKey() = context.resources.getString(R.string.google_api_key)

    companion object
}
