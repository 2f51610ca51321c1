/*
 * Builds a high-accuracy Play Services location request that accepts updates at most once every
 * 1000 ms.
 */
package app.support

import com.google.android.gms.location.LocationRequest

class LocationRequestFactory {
    fun createRequest(): LocationRequest {
        val request = LocationRequest.create()
        request.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
        request.setFastestInterval(1000)
        return request
    }

    companion object
}
