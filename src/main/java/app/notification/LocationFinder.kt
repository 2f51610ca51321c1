/*
 * Finds the device location in two steps that share one five-second limit. The cached last
 * location is used when LocationProximityChecker judges it accurate and recent enough; otherwise
 * live updates are requested and the first qualifying fix is taken. The live step stores its
 * callback in locationCallback so that getLocation can remove those updates in its finally block.
 * A timeout yields null instead of an exception.
 */
package app.notification

import android.annotation.SuppressLint
import android.location.Location
import android.os.Looper
import app.support.LocationRequestFactory
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout

open class LocationFinder(
    private val locationClient: FusedLocationProviderClient,
    private val locationRequestFactory: LocationRequestFactory,
    private val locationProximityChecker: LocationProximityChecker
) {
    /**
     * Set by fetchCurrentLocation and read by getLocation's finally block. It stays assigned after
     * removal and is replaced by the next live fetch.
     */
    private var locationCallback: LocationCallback? = null

    /**
     * Starts the live step only when the last-location step returned null, and returns null if no
     * qualifying fix arrives within LOCATION_TIMEOUT.
     */
    open suspend fun getLocation(mainLooper: Looper = Looper.getMainLooper()): Location? {
        return try {
            withTimeout(LOCATION_TIMEOUT) {
                CoroutineScope(Dispatchers.IO)
                    .async { fetchLastLocation() }
                    .await()
                    // A child of the timeout, so the timeout cancels its wait for live updates.
                    ?: async(Dispatchers.IO) { fetchCurrentLocation(mainLooper) }
                        .await()
            }
        } catch (ex: TimeoutCancellationException) {
            null
        } finally {
            locationCallback?.let { locationClient.removeLocationUpdates(it) }
        }
    }

    @SuppressLint("MissingPermission")
    private suspend fun fetchLastLocation(): Location? = suspendCoroutine { continuation ->
        locationClient.lastLocation.addOnCompleteListener { task ->
            // getResult throws for a failed task, so only read it on success
            val location = if (task.isSuccessful) task.result else null
            // A null location also fails this check, so a failed or empty task resumes with null
            // and hands over to the live request.
            val accurateAndRecent = isAccurateAndRecent(location)
            if (task.isSuccessful && location != null && accurateAndRecent) {
                continuation.resume(location)
            } else {
                continuation.resume(null)
            }
        }
    }

    @SuppressLint("MissingPermission")
    private suspend fun fetchCurrentLocation(looper: Looper): Location? =
        suspendCancellableCoroutine { continuation ->
            val request = locationRequestFactory.createRequest()
            locationCallback = object : LocationCallback() {
                override fun onLocationResult(locationResult: LocationResult) {
                    // Results that fail the check are ignored and waiting continues. Only the
                    // first qualifying fix or the timeout ends the wait; later ones until the
                    // updates are removed are ignored.
                    if (continuation.isActive && isAccurateAndRecent(locationResult.lastLocation)) {
                        continuation.resume(locationResult.lastLocation)
                    }
                }
            }

            // If registering the updates fails, LastLocationListener resumes with null at once
            // instead of waiting for the timeout. On success the callback above delivers the fix.
            locationClient.requestLocationUpdates(
                request,
                locationCallback!!,
                looper
            )
                .addOnCompleteListener(LastLocationListener(continuation))
        }

    /**
     * Example: a fix reporting 50 m accuracy taken ten minutes ago passes, but one reporting 1000
     * m fails because the limit is strict.
     */
    private fun isAccurateAndRecent(location: Location?) =
        locationProximityChecker.isAccurateAndRecent(
            location,
            minAccuracy,
            maxAgeMillis
        )

    /**
     * Generic in T because it only checks whether the task succeeded and never reads its result. A
     * successful task leaves the continuation untouched.
     */
    private class LastLocationListener<T>(
        private val continuation: CancellableContinuation<Location?>
    ) : OnCompleteListener<T> {
        override fun onComplete(task: Task<T>) {
            if (!task.isSuccessful) {
                continuation.resume(null)
            }
        }
    }

    /** Accuracy limit in meters. */
    val minAccuracy = 1000

    /** One hour. */
    val maxAgeMillis = 3600000

    /**
     * LOCATION_TIMEOUT bounds both steps together, so a slow last-location lookup leaves less time
     * for live updates.
     */
    companion object {
        /** Measured in milliseconds. */
        private const val LOCATION_TIMEOUT = 5000L
    }
}
