/*
 * Checks and requests the fine and coarse location permissions for an activity, and shows a
 * rationale snackbar first when the system advises one. The outcome of the permission dialog
 * reaches the activity's onRequestPermissionsResult under LOCATION_PERMISSION_REQUEST_CODE, which
 * the activity has to handle.
 */
package app.notification

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import software.valneno.fietskluis.R

open class LocationPermissionHelper {
    private fun requestLocationPermissions(activity: Activity) {
        ActivityCompat.requestPermissions(
                activity,
                arrayOf(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION),
                LOCATION_PERMISSION_REQUEST_CODE)
    }

    /**
     * Both permissions must be granted; holding only coarse location counts as not granted.
     */
    open fun hasLocationPermissions(activity: Activity): Boolean {
        val fineLocationPermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)
        val coarseLocationPermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION)

        return fineLocationPermission == PackageManager.PERMISSION_GRANTED &&
                coarseLocationPermission == PackageManager.PERMISSION_GRANTED
    }

    fun requestLocationPermissionsIfNotGranted(activity: Activity, skipRationale: Boolean = false) {
        if (!hasLocationPermissions(activity)) {
            // Only the fine permission is asked about. Passing skipRationale forces the direct
            // request even when the system advises a rationale.
            val shouldShowRequestPermissionRationale = ActivityCompat.shouldShowRequestPermissionRationale(
                    activity,
                    Manifest.permission.ACCESS_FINE_LOCATION)
            if (shouldShowRequestPermissionRationale && !skipRationale) {
                showLocationRationale(activity)
            } else {
                requestLocationPermissions(activity)
            }
        }
    }

    /**
     * The snackbar stays until it is dismissed. Its action runs the same request as the direct
     * path, so on this path the system dialog appears only after the user taps it.
     */
    fun showLocationRationale(activity: Activity) {
        Snackbar.make(
                activity.findViewById(android.R.id.content),
                R.string.permission_rationale_location,
                Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.settings) {
                    requestLocationPermissions(activity)
                }
                .show()
    }

    companion object {
        /**
         * Request code for location permission request.
         */
        const val LOCATION_PERMISSION_REQUEST_CODE = 1
    }
}
