/*
 * Builds one Retrofit instance when an ApiClient is constructed and creates service
 * implementations from it. Each request passes a logging interceptor that records bodies only in
 * debuggable builds, then a network interceptor that reads the stored auth token afresh and adds
 * it as a header. All services created from one ApiClient share this client, base URL, one-minute
 * timeouts and Gson converter.
 */
package app.api

import android.content.Context
import android.content.pm.ApplicationInfo
import android.net.Uri
import app.notification.UserPreferences
import app.support.JsonHelper
import com.google.gson.GsonBuilder
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import software.valneno.fietskluis.R
import java.util.concurrent.TimeUnit

class ApiClient(context: Context) {

    /**
     * Assigned by buildRetrofit during init, before createService can be called.
     */
    private lateinit var retrofit: Retrofit

    init {
        buildRetrofit(context)
    }

    private fun fetchAuthToken(context: Context): String? {
        // Read on every request, so a token saved or cleared later applies to the next call; null
        // adds no header.
        return UserPreferences(context, JsonHelper()).authToken
    }

    private fun buildRetrofit(context: Context) {
        val baseUrl = Uri.Builder()
            .scheme(context.getString(R.string.scheme))
            .encodedAuthority(context.getString(R.string.host))
            .appendPath("api")
            .build()
            .toString() + "/"

        // Logs full request and response bodies in debuggable builds
        val isDebuggable = (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        val loggingInterceptor = HttpLoggingInterceptor()
            .setLevel(if (isDebuggable) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE)
        loggingInterceptor.redactHeader("Auth-Token")

        val gson = GsonBuilder().create()

        // Use a timeout of 1 minute for all API calls.
        val httpClient = OkHttpClient.Builder()
            .addInterceptor(loggingInterceptor)
            .addNetworkInterceptor { chain -> intercept(chain, context) }
            .connectTimeout(1, TimeUnit.MINUTES)
            .readTimeout(1, TimeUnit.MINUTES)
            .writeTimeout(1, TimeUnit.MINUTES)
            .build()

        retrofit = Retrofit.Builder()
            .client(httpClient)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .baseUrl(baseUrl)
            .build()
    }

    /**
     * As a network interceptor this runs for each attempt OkHttp actually sends, including
     * redirects.
     */
    private fun intercept(chain: Interceptor.Chain, context: Context): Response {
        val builder = chain
            .request()
            .newBuilder()

        // In case of an authorized app user, add the authentication token in the headers of the request.
        fetchAuthToken(context)?.also {
            builder.addHeader("Auth-Token", it)
        }

        return chain.proceed(builder.build())
    }

    fun <S> createService(serviceClass: Class<S>): S {
        return retrofit.create(serviceClass)
    }
}
