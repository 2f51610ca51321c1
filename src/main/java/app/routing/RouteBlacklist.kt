/*
 * Records OkHttp routes marked failed until restored; every method locks the instance, and marking
 * a route twice leaves one entry.
 */
package app.routing

import okhttp3.Route

class RouteBlacklist {

    private val failedRoutes = mutableSetOf<Route>()

    @Synchronized
    fun restoreRoute(route: Route) {
        failedRoutes.remove(route)
    }

    @Synchronized
    fun markFailed(failedRoute: Route) {
        failedRoutes += failedRoute
    }

    @Synchronized
    fun isFailed(route: Route): Boolean {
        return route in failedRoutes
    }
}
