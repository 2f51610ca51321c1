package software.valneno.fietskluis

import android.os.Bundle
import android.view.View
import kotlinx.android.synthetic.main.activity_payment_failed.*

class PaymentFailedActivity : PaymentFailedBaseActivity() {

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		setContentView(R.layout.activity_payment_failed)

		closeButton.setOnClickListener { view -> onCloseClick(view) }
	}

	private fun onCloseClick(view: View) {
		// Only finishes this screen, returning to the activity below it in the back stack.
		finish()
	}
}
