/*
 * Shows a payment-failed screen whose only action, the close button, finishes the activity.
 */
package software.valneno.fietskluis

import android.os.Bundle
import android.view.View

class PaymentFailedActivity : PaymentFailedBaseActivity() {
	private val closeButton by lazy { findViewById<View>(R.id.closeButton) }

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		setContentView(R.layout.activity_payment_failed)

		closeButton.setOnClickListener { view -> onCloseClick(view) }
	}

	private fun onCloseClick(view: View) {
		finish()
	}
}
