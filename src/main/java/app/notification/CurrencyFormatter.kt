/*
 * Formats an optional amount as currency text, in euros with Dutch formatting by default.
 */
package app.notification

import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

class CurrencyFormatter(
    private val currency: Currency = Currency.getInstance("EUR"),
    private val numberFormat: NumberFormat = NumberFormat.getCurrencyInstance(Locale("nl"))
) {

    fun formatAmount(amount: Float?): String {
        // A null amount gives an empty string, and the currency is set again before each format.
        return amount?.let {
            numberFormat.currency = currency
            numberFormat.format(it)
        } ?: ""
    }
}
