/*
 * Declares one suspending call that fetches the app info.
 */
package app.api

import retrofit2.http.GET
import software.valneno.fietskluis.models.AppInfo

interface AppInfoApi {

    @GET("app_info")
    suspend fun getAppInfo(): AppInfo
}
