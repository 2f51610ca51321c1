/*
 * Judges device locations. It classifies the distance to a model location as near, far or unknown,
 * and filters fixes by their accuracy and age.
 */
package app.notification

import android.location.Location
import app.support.LocationFactory
import java.util.Date

/**
 * Util of helper functions to judge locations fetched
 * from a [FusedLocationProviderClient].
 */
open class LocationProximityChecker(
    private val locationFactory: LocationFactory
) {
    open fun classifyDistance(
        currentPosition: Location?,
        targetPosition: software.valneno.fietskluis.models.Location?
    ): ProximityLevel {
        return if (currentPosition == null || targetPosition == null) {
            ProximityLevel.UNKNOWN
        } else {
            // distanceTo measures in meters; exactly 100 m counts as NEAR, while 100.5 m counts as
            // FAR.
            val distance = currentPosition.distanceTo(
                locationFactory.toAndroidLocation(targetPosition)
            )

            // Measured in meters
            if (distance > 100) ProximityLevel.FAR else ProximityLevel.NEAR
        }
    }

    open fun isAccurateAndRecent(
        location: Location?,
        minAccuracy: Int,
        maxAgeMillis: Int
    ): Boolean {
        if (location == null) {
            return false
        }

        // A fix with no accuracy reports 0 and fails. With minAccuracy 1000, the reported accuracy
        // must be strictly under 1000 m.
        val isAccurate = location.accuracy > 0 && location.accuracy < minAccuracy
        // A fix that is exactly maxAgeMillis old still passes.
        val isRecent = Date().time - maxAgeMillis <= location.time

        return isAccurate && isRecent
    }

    enum class ProximityLevel {
        UNKNOWN, NEAR, FAR
    }

    companion object
}
