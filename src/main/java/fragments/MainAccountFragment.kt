/*
 * Shows the signed-in user's account screen. It fills the name, email and invoice sections from
 * the user stored in UserPreferences, and it lists mandates fetched from MandateApi. Buttons
 * either open other activities for a result or start network calls on background coroutines. Those
 * coroutines switch to the main thread and check that the fragment is still added before touching
 * views or messages. A successful change redraws the sections and tells the host activity, which
 * must implement AccountFragmentListener or attaching fails. Logging out and deleting the account
 * both end with the listener's onLoggedOut.
 */
package fragments

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.view.ContextThemeWrapper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lb.auto_fit_textview.AutoResizeTextView

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import app.api.ErrorHandler
import app.api.MandateApi
import app.controller.DeviceRegistrationController
import app.controller.UserController
import app.notification.UserPreferences
import app.ui.MandateAdapter

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import software.valneno.fietskluis.AccountEditActivity
import software.valneno.fietskluis.AccountPasswordEditActivity
import software.valneno.fietskluis.InvoicesActivity
import software.valneno.fietskluis.R
import software.valneno.fietskluis.models.User

/**
 * Hilt supplies the lateinit fields below; reading any of them before injection throws
 * UninitializedPropertyAccessException.
 */
@AndroidEntryPoint
class MainAccountFragment : HiltMainAccountFragment() {
    @Inject
    lateinit var userController: UserController
    @Inject
    lateinit var deviceController: DeviceRegistrationController
    @Inject
    lateinit var userSharedPreferences: UserPreferences

    @Inject
    lateinit var mandateService: MandateApi
    /**
     * Set in onAttach and cleared in onDetach; every call goes through ?. so a result arriving
     * after detach reaches no host.
     */
    private var listener: AccountFragmentListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Each button is bound to a method reference taking a View, so these methods must keep the
        // View.OnClickListener shape even though none of them reads the parameter.
        val view = inflater.inflate(R.layout.fragment_main_account, container, false)
        view.findViewById<Button>(R.id.logOutButton).setOnClickListener(this::onLogOutClicked)
        view.findViewById<Button>(R.id.deleteAccountButton).setOnClickListener(this::onDeleteAccountClicked)
        view.findViewById<Button>(R.id.invoicesButton).setOnClickListener(this::openInvoicesScreen)
        view.findViewById<Button>(R.id.invoicesListButton).setOnClickListener(this::openInvoicesList)
        view.findViewById<Button>(R.id.editAccountButton).setOnClickListener(this::openAccountEdit)
        view.findViewById<Button>(R.id.resendConfirmationButton).setOnClickListener(this::resendConfirmationEmail)
        view.findViewById<Button>(R.id.refreshUserButton).setOnClickListener(this::refreshUser)
        view.findViewById<Button>(R.id.changePasswordButton).setOnClickListener(this::changePassword)
        return view
    }

    override fun onDetach() {
        super.onDetach()
        // Dropping the host here means background coroutines that finish later skip their listener
        // calls instead of reaching a detached activity.
        this.listener = null
    }

    override fun onResume() {
        super.onResume()

        // The sections are redrawn from the stored user each time the screen returns; unlike
        // refreshAccountViews this does not notify the listener.
        updateNameView()
        updateEmailSection()
        updateInvoicesSection()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The mandate list gets a layout manager here but no adapter; readMandates sets the
        // adapter only once the request succeeds.
        requireView().findViewById<RecyclerView>(R.id.mandatesList).isNestedScrollingEnabled = false
        requireView().findViewById<RecyclerView>(R.id.mandatesList).layoutManager =
            LinearLayoutManager(requireActivity())

        // Mandates are fetched once per view creation, not on every resume.
        readMandates()
    }

    /**
     * Shares EDIT_ACCOUNT_REQUEST_CODE with openAccountEdit, so a RESULT_OK from either activity
     * leads to the same refresh in onActivityResult.
     */
    fun changePassword(view: View) {
        startActivityForResult(
            Intent(
                context,
                AccountPasswordEditActivity::class.java
            ),
            EDIT_ACCOUNT_REQUEST_CODE,
        )
    }

    fun openAccountEdit(view: View) {
        startActivityForResult(
            Intent(
                context,
                AccountEditActivity::class.java
            ),
            EDIT_ACCOUNT_REQUEST_CODE
        )
    }

    fun onDeleteAccountClicked(view: View) {
        // Only the positive button deletes; the negative button has a null listener and just
        // dismisses the dialog.
        AlertDialog.Builder(ContextThemeWrapper(requireActivity(), R.style.AlertDialogCustom))
            .setTitle(R.string.delete_account_question)
            .setMessage(R.string.delete_account_question_confirm)
            .setPositiveButton(
                R.string.delete,
                { _, _ ->
                    deleteUser()
                })
            .setNegativeButton(android.R.string.no, null).create().show()
    }

    fun onLogOutClicked(view: View) {
        AlertDialog.Builder(ContextThemeWrapper(requireActivity(), R.style.AlertDialogCustom))
            .setTitle(R.string.log_out_question)
            .setMessage(R.string.log_out_question_confirm)
            .setPositiveButton(
                R.string.log_out,
                { _, _ ->
                    logOut()
                })
            .setNegativeButton(android.R.string.no, null).create().show()
    }

    /**
     * Starts the same activity with the same request code as openInvoicesScreen, so both buttons
     * behave alike.
     */
    fun openInvoicesList(view: View) {
        startActivityForResult(
            Intent(
                context,
                InvoicesActivity::class.java
            ),
            INVOICES_REQUEST_CODE
        )
    }

    fun refreshUser(view: View) {
        // This scope is created on the spot and not tied to the fragment's lifecycle, so the
        // request keeps running after the screen is left; hence the isAdded and context checks
        // before any UI work.
        CoroutineScope(Dispatchers.Default).launch {
            try {
                val user = userController.getCurrentUser()
                withContext(Dispatchers.Main) {
                    if (!isAdded || context == null) {
                        // Returns only from the main-thread block; the coroutine then ends with
                        // nothing shown.
                        return@withContext
                    }
                    // A freshly fetched user that still has email_unconfirmed set has not
                    // confirmed the new address yet, so a reminder is shown before the views are
                    // redrawn from the stored user.
                    if (user.email_unconfirmed != null) {
                        showEmailUnconfirmedToast()
                    }
                    refreshAccountViews()
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    if (!isAdded || context == null) {
                        return@withContext
                    }
                    val handler: ErrorHandler = ErrorHandler(e)
                    handler.handle(context, true)
                }
            }
        }
    }

    fun resendConfirmationEmail(view: View) {
        // The update carries the stored unconfirmed address, or null when no user is stored; the
        // success message names the address in the returned user.
        val userUpdate = User()
        userUpdate.email_unconfirmed = this.userSharedPreferences.user?.email_unconfirmed

        CoroutineScope(Dispatchers.Default).launch {
            try {
                val user = userController.update(userUpdate)
                withContext(Dispatchers.Main) {
                    if (!isAdded || context == null) {
                        return@withContext
                    }
                    ErrorHandler.showMessage(
                        context,
                        getString(R.string.confirmation_mail_sent, user.email_unconfirmed)
                    )
                    refreshAccountViews()
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    if (!isAdded || context == null) {
                        return@withContext
                    }
                    val handler: ErrorHandler = ErrorHandler(e)
                    handler.handle(context, true)
                }
            }
        }
    }

    fun openInvoicesScreen(view: View) {
        startActivityForResult(
            Intent(
                context,
                InvoicesActivity::class.java
            ),
            INVOICES_REQUEST_CODE
        )
    }

    /**
     * Both request codes lead to the same refresh; any other result code, such as a cancel, leaves
     * the views as they are.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == EDIT_ACCOUNT_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            refreshAccountViews()
        } else if (requestCode == INVOICES_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            refreshAccountViews()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Attaching to a host that lacks the interface throws here, so the host is checked once
        // rather than on every callback.
        if (context is AccountFragmentListener) {
            this.listener = context
        } else {
            throw RuntimeException("$context must implement AccountFragmentListener")
        }
    }

    private fun deleteUser() {
        CoroutineScope(Dispatchers.Default).launch {
            try {
                userController.deleteCurrent()
                // There is no isAdded check here, but after onDetach the listener is null and the
                // ?. call is skipped.
                withContext(Dispatchers.Main) {
                    this@MainAccountFragment.listener?.onLoggedOut()
                }
            } catch (error: Exception) {
                withContext(Dispatchers.Main) {
                    val handler: ErrorHandler = ErrorHandler(error)
                    handler.handle(context, true)
                }
            }
        }
    }

    private fun logOut() {
        // The device is deregistered only when both a token and a device id are stored. That call
        // runs in the background and needs the session's token, so the session is cleared and the
        // listener told after it.
        CoroutineScope(Dispatchers.Default).launch {
            if (this@MainAccountFragment.userSharedPreferences.authToken != null && this@MainAccountFragment.userSharedPreferences.deviceId != null) {
                try {
                    // Clearing the stored device id after a successful delete keeps a later logout
                    // from trying to deregister the same device again.
                    deviceController.deleteDevice(this@MainAccountFragment.userSharedPreferences.deviceId!!)
                    this@MainAccountFragment.userSharedPreferences.saveDeviceId(null)
                } catch (e: Exception) {
                    // A failed deregistration only reports the error; the code below still clears
                    // the session and logs out.
                    withContext(Dispatchers.Main) {
                        val handler: ErrorHandler = ErrorHandler(e)
                        handler.handle(context, false)
                    }
                }
            }
            withContext(Dispatchers.Main) {
                this@MainAccountFragment.userSharedPreferences.clearSession()
                this@MainAccountFragment.listener?.onLoggedOut()
            }
        }
    }

    private fun readMandates() {
        CoroutineScope(Dispatchers.Default).launch {
            try {
                val mandates = mandateService.getMandates()
                withContext(Dispatchers.Main) {
                    // The adapter is set only on success; on any exception the coroutine returns
                    // quietly and the list stays without an adapter.
                    requireView().findViewById<RecyclerView>(R.id.mandatesList).adapter =
                        MandateAdapter(mandates)
                }
            } catch (e: Exception) {
                return@launch;
            }
        }
    }

    private fun showEmailUnconfirmedToast() {
        ErrorHandler.showMessage(
            context,
            getString(R.string.email_still_unconfirmed)
        )
    }

    /**
     * Used after a change the user started; unlike onResume, it also tells the host through
     * onAccountChanged.
     */
    private fun refreshAccountViews() {
        updateNameView()
        updateEmailSection()
        updateInvoicesSection()
        this.listener?.onAccountChanged()
    }

    private fun updateInvoicesSection() {
        // A null user or null count is treated the same as zero, so no open-invoices section is
        // shown.
        val invoicesCount = this@MainAccountFragment.userSharedPreferences.user?.invoices_manual_count
        // Hidden first so that only the else branch can show it again.
        requireView().findViewById<LinearLayout>(R.id.noOpenInvoicesLayout).visibility = View.GONE

        if (invoicesCount != null && invoicesCount > 0) {
            // The count is passed both as the plural quantity and as the format argument; with a
            // count of 3, the form for 3 is chosen and 3 is filled in.
            requireView().findViewById<TextView>(R.id.openInvoicesDescription).text = resources.getQuantityString(
                R.plurals.open_invoices_description,
                invoicesCount,
                invoicesCount
            )
            requireView().findViewById<LinearLayout>(R.id.openInvoicesLayout).visibility = View.VISIBLE
        } else {
            requireView().findViewById<LinearLayout>(R.id.openInvoicesLayout).visibility = View.GONE

            // A maintenance user sees neither layout; with no stored user the role is null, which
            // differs from "maintenance", so the no-invoices layout is shown.
            if (this@MainAccountFragment.userSharedPreferences.user?.role != "maintenance") {
                requireView().findViewById<LinearLayout>(R.id.noOpenInvoicesLayout).visibility = View.VISIBLE
            }
        }

    }

    private fun updateEmailSection() {
        val email = this@MainAccountFragment.userSharedPreferences.user?.email

        if (email != null) {
            requireView().findViewById<TextView>(R.id.emailText).text =
                String.format(getString(R.string.account_email), email)
            requireView().findViewById<TextView>(R.id.emailText).visibility = View.VISIBLE
        } else {
            requireView().findViewById<TextView>(R.id.emailText).visibility = View.GONE
        }

        // The pending address is read separately from the confirmed one, so both can be shown at
        // once.
        val unconfirmedEmail = this@MainAccountFragment.userSharedPreferences.user?.email_unconfirmed

        if (unconfirmedEmail != null) {
            requireView().findViewById<LinearLayout>(R.id.unconfirmedEmailLayout).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.unconfirmedEmailDescription).text = getString(
                R.string.email_unconfirmed_description,
                unconfirmedEmail
            )
        } else {
            requireView().findViewById<LinearLayout>(R.id.unconfirmedEmailLayout).visibility = View.GONE
        }
    }

    private fun updateNameView() {
        val nameView = this.requireView().findViewById<AutoResizeTextView>(R.id.nameText)
        // With no stored user the text is set to null, which leaves the view empty.
        nameView.text = this@MainAccountFragment.userSharedPreferences.user?.name
    }

    /**
     * onLoggedOut is called after logout and after account deletion; onAccountChanged is called
     * after refreshAccountViews redraws the sections.
     */
    interface AccountFragmentListener {
        fun onLoggedOut()
        fun onAccountChanged()
    }

    companion object {
        /**
         * These codes only tell onActivityResult which launch returned, so they must differ from
         * each other.
         */
        private const val EDIT_ACCOUNT_REQUEST_CODE = 541
        private const val INVOICES_REQUEST_CODE = 6841
    }

}
