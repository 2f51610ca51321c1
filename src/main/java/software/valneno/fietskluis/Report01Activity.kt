/*
 * First step of reporting an issue with a reservation's safe. It reads the Reservation from the
 * launching Intent and fills the title, plus the explanation when a location exists. It then loads
 * that location's Provider in the background. The layout handlers dial the provider, close the
 * task, or forward the same reservation to Report02Activity.
 */
package software.valneno.fietskluis

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.app.ActivityCompat
import com.lb.auto_fit_textview.AutoResizeTextView
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.api.ProviderApi
import software.valneno.fietskluis.models.Provider
import software.valneno.fietskluis.models.Reservation

class Report01Activity : Report01ActivityBase() {
    @Inject
    lateinit var providerService: ProviderApi

    private var reservation: Reservation? = null

    private var provider: Provider? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_report01)

        reservation = intent.getParcelableExtra("nl.valneno.software.fietskluis.intent_data_reservation")

        val titleTextView = findViewById<AutoResizeTextView>(R.id.title)
        titleTextView.text = getString(R.string.title_report_issue, reservation!!.safe.name)

        reservation?.location?.let {
            val explanationTextView = findViewById<TextView>(R.id.report_explanation)
            explanationTextView.text = getString(
                R.string.explanation_report_issue,
                reservation!!.safe.name,
                it.name,
                it.street,
                it.city
            )
        }


        readProvider()
    }

    /**
     * Returns without effect until readProvider has stored a provider that has a phone, so a tap
     * made before the fetch completes is silently ignored.
     */
    private fun callProvider() {
        val provider = provider ?: return
        val phoneNumber = provider.phone ?: return
        val intent = Intent(
            Intent.ACTION_DIAL, Uri.parse(
                "tel:" + provider.phone
            )
        )
        startActivity(intent)
    }

    private fun readProvider() {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // Without a location or provider_id the coroutine ends early and provider stays
                // null, which leaves calling disabled.
                val id = reservation?.location?.provider_id ?: return@launch
                provider = providerService.getProvider(id)
            } catch (ignored: java.lang.Exception) {
            }
        }
    }

    private fun callUrgently() {
        callProvider()
    }

    override fun getParentActivityIntent(): Intent? {
        val intent = super.getParentActivityIntent()
        // Copying this activity's extras gives the parent the same reservation extra it was opened
        // with.
        if (intent != null && getIntent().extras != null) {
            intent.putExtras(getIntent().extras!!)
        }
        return intent
    }

    fun urgentCall(view: View) {
        callUrgently()
    }

    fun cancel(view: View) {
        // Closes this activity and those below it in the task that share its affinity, abandoning
        // the report.
        ActivityCompat.finishAffinity(this)
    }

    fun nextStep(view: View) {
        val nextIntent = Intent(this, Report02Activity::class.java)
        nextIntent.putExtra("nl.valneno.software.fietskluis.intent_data_reservation", reservation)
        startActivity(nextIntent)
    }
}
