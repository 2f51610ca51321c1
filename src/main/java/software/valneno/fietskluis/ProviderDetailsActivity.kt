/*
 * Shows the details of a Provider passed in the launching Intent, using data binding to
 * ProviderDetailViewModel and a CurrencyFormatter for prices. The primary button opens the dialer
 * with the provider's emergency number. The secondary button opens its terms URL. The action bar's
 * up arrow finishes the activity.
 */
package software.valneno.fietskluis

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.databinding.ProviderDetailBinding
import app.notification.CurrencyFormatter
import software.valneno.fietskluis.models.Provider
import software.valneno.fietskluis.viewmodels.ProviderDetailViewModel

class ProviderDetailsActivity : InjectableActivity() {
    lateinit var model: ProviderDetailViewModel
    private fun dialEmergency(view: View) {
        val intent = Intent(Intent.ACTION_DIAL).apply {
            // ACTION_DIAL only fills in the dialer and places no call. The stored emergency_phone
            // is appended to "tel:" unchanged.
            data = Uri.parse("tel:" + model.provider.emergency_phone)
        }
        startActivity(intent)
    }

    private fun openTermsUrl(view: View) {
        val intent = Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(model.provider.terms_url)
        }
        startActivity(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The ViewModelProvider scoped to this activity returns the same instance across
        // configuration changes, but provider is assigned again from the Intent each time onCreate
        // runs.
        model = ViewModelProvider(this).get(ProviderDetailViewModel::class.java)
        // The provider must arrive under this extra key; without it onCreate throws instead of
        // binding an empty model.
        val provider: Provider = getIntent().getParcelableExtra("nl.valneno.software.fietskluis.intent_data_provider")
            ?: throw RuntimeException("No provider provided")
        model.provider = provider
        val binding: ProviderDetailBinding =
            DataBindingUtil.setContentView(this, R.layout.activity_provider_details)
        binding.setViewModel(model)
        binding.setLifecycleOwner(this)
        binding.primaryButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                dialEmergency(v)
            }
        })
        binding.secondaryButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                openTermsUrl(v)
            }
        })
        binding.setPricesModel(CurrencyFormatter())
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow finishes the activity, and the item is still passed to the superclass,
        // whose result is returned.
        if (item.getItemId() == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }
}
