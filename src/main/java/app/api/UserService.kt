package app.api

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import software.valneno.fietskluis.models.User

interface UserService {

    /** Log in with e-mail and password; the answer carries auth_token. */
    @POST("sessions")
    suspend fun login(@Body user: User): User

    /** Sign up with name, e-mail and password. */
    @POST("users")
    suspend fun create(@Body user: User): User

    @GET("users/current")
    suspend fun getCurrentUser(): User

    /** Partial update: the fields left null are not sent. */
    @PUT("users/current")
    suspend fun update(@Body user: User): User

    /** Confirms the e-mail address with the token from the confirmation link. */
    @DELETE("email_confirmations/{token}")
    suspend fun confirmEmail(@Path("token") token: String): Response<Void>

    /** Forgot password: a new password is mailed to the user's e-mail. */
    @HTTP(method = "DELETE", path = "passwords", hasBody = true)
    suspend fun resetPassword(@Body user: User): Response<Void>

    @DELETE("users/current")
    suspend fun deleteCurrent(): Response<Void>
}
