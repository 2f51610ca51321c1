package util

import android.accounts.AccountManager
import android.content.Context
import android.util.Patterns

object AccountHelper {
    /**
     * The e-mail addresses of the accounts on this device that the app may see, for autocompletion.
     */
    fun getEmails(context: Context): List<String> =
        AccountManager.get(context).accounts
            .map { it.name }
            .filter { Patterns.EMAIL_ADDRESS.matcher(it).matches() }
            .distinct()
}
