/*
 * This is the app's entry screen. On each resume it checks for a stored auth token: with one, it
 * forwards to MainActivity; without one, it stays and offers log-in and sign-up. In both cases it
 * loads providers from ProviderApi into a horizontal list. The loading runs on a background
 * coroutine, and only the list setup returns to the main thread. AppState.active is set true when
 * the screen is created and false when it forwards to MainActivity, and the back button does
 * nothing here.
 */
package software.valneno.fietskluis

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.ProviderApi
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import notification.AppState
import app.notification.UserPreferences
import app.ui.ProviderAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import software.valneno.fietskluis.models.Provider

@AndroidEntryPoint
class StartActivity : HiltStartActivity() {

    @Inject lateinit var userSharedPreferences: UserPreferences
    @Inject lateinit var providerService: ProviderApi


    /**
     * Override the onBackPressed to prevent user from leaving the App with back button
     */
    override fun onBackPressed() {
        // Do nothing
    }

    /**
     * Builds a new layout manager and adapter on every call, so each resume replaces the list with
     * the latest fetched providers.
     */
    private fun showProviders(providers: ArrayList<Provider>) {
        val providersRecyclerView = findViewById<RecyclerView>(R.id.providers_recyclerview)
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = RecyclerView.HORIZONTAL
        providersRecyclerView.layoutManager = linearLayoutManager
        val providerViewAdapter = ProviderAdapter(providers)
        providersRecyclerView.adapter = providerViewAdapter
    }

    private fun readProviders() {

        CoroutineScope(Dispatchers.Default).launch {

            try {
                val providers = providerService.getProviders()
                withContext(Dispatchers.Main) {
                    showProviders(providers)
                }
            }
            catch(up: Exception) {
                // Errors are ignored
            }

        }

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_start)
        AppState.active = true;
    }


    override fun onResume() {
        super.onResume()

        val userToken = userSharedPreferences.authToken

        // A stored token means a user is already logged in, so this screen is skipped. There is no
        // return here, so readProviders below still runs.
        if(userToken != null) {
            setResult(Activity.RESULT_OK)

            val intent = Intent(this, MainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
            AppState.active = false
        }

        readProviders()

    }




    fun startLogIn(view: View) {
        // Log-in and sign-up both use request code 579, so a returned result cannot tell which of
        // the two was started.
        startActivityForResult(Intent(this, LoginActivity::class.java), 579)
    }

    fun startSignUp(view: View) {
        startActivityForResult(Intent(this, SignUp01Activity::class.java), 579)
    }

}
