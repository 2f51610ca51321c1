/*
 * Holds a device's token, OS and locale; id is read-only outside.
 */
package software.valneno.fietskluis.models

class Device(
    private val token: String? = null,
    private val os: String? = null,
    private val locale: String? = null
) {
    var id: String? = null
        private set
}
