/*
 * Keeps the action required screen in step with four LiveData values of its view model. Setting
 * the view model, or a change to any of those LiveData, sets bits in dirtyFlags and asks for a
 * rebind. executeBindings then takes and clears the bits and updates only the views whose inputs
 * are flagged. The buttons are held by the base class, and the other views are held here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import software.valneno.fietskluis.R;
import software.valneno.fietskluis.viewmodels.ActionRequiredViewModel;

/**
 * Binds the action required screen: the e-mail step shows while the address is unconfirmed, the
 * payment step while no payment succeeded, the start step when both are done; the spinner follows
 * the loading flag.
 */
public class ActionRequiredBindingImpl extends ActionRequiredActivityBinding  {

    private static final IncludedLayouts sIncludes;
    /**
     * Maps the three button ids to their slots in the bindings array, so mapBindings puts each
     * button at the index the constructor casts.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.button_open_mail, 5);
        sViewsWithIds.put(R.id.button_verify_payment_account, 6);
        sViewsWithIds.put(R.id.button_start_reservation, 8);
    }
    private final LinearLayout rootLayout;
    private final LinearLayout emailLayout;
    private final TextView emailText;
    private final LinearLayout paymentLayout;
    private final ProgressBar loadingView;
    private final LinearLayout startLayout;
    /**
     * Bits: 1 = emailConfirmed, 2 = hasSuccessfulPayment, 4 = loading, 8 = errorMessage changed,
     * 16 = view model set, 32 = rebind everything.
     */
    private long dirtyFlags = -1;
    public ActionRequiredBindingImpl(DataBindingComponent bindingComponent, View rootView) {
        // Nine slots, indices 0 to 8, cover the root, the five bound views and the three buttons.
        this(bindingComponent, rootView, mapBindings(bindingComponent, rootView, 9, sIncludes, sViewsWithIds));
    }
    private ActionRequiredBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local fields, one for each LiveData registered in executeBindings, at indices 0 to
        // 3.
        super(bindingComponent, root, 4
            , (Button) bindings[5]
            , (Button) bindings[6]
            , (Button) bindings[8]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.emailLayout = (LinearLayout) bindings[1];
        this.emailLayout.setTag(null);
        this.emailText = (TextView) bindings[2];
        this.emailText.setTag(null);
        this.paymentLayout = (LinearLayout) bindings[3];
        this.paymentLayout.setTag(null);
        this.loadingView = (ProgressBar) bindings[4];
        this.loadingView.setTag(null);
        this.startLayout = (LinearLayout) bindings[7];
        this.startLayout.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first pass binds every view even before a view model is
        // set.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 2 is taken, as the view model; any other id returns false so the caller
        // knows it was not set.
        if (variableId == 2) {
            setViewModel((ActionRequiredViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a whole-value change (fieldId 0) of registrations 0 to 3 counts. Each registration
        // index becomes its own bit: loading at index 2 sets 1 << 2 = 4.
        if (fieldId != 0 || localFieldId < 0 || localFieldId > 3) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags rather than adding to them, since bit 32 alone already makes
            // every check in executeBindings pass.
            dirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    public void setViewModel(ActionRequiredViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 16;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copies and clears under the lock, so a change that arrives while the views are being
            // updated sets fresh bits and starts another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ActionRequiredViewModel viewModel = mViewModel;
        MutableLiveData<Boolean> emailConfirmed = null;
        MutableLiveData<Boolean> hasSuccessfulPayment = null;
        MutableLiveData<Boolean> loading = null;
        MutableLiveData<String> errorMessage = null;
        if (viewModel != null) {
            emailConfirmed = viewModel.getEmailConfirmed();
            hasSuccessfulPayment = viewModel.getHasSuccessfulPayment();
            loading = viewModel.getLoading();
            errorMessage = viewModel.getErrorMessage();
        }
        // 48 is 16 | 32. LiveData is re-registered only when the view model was replaced or on a
        // full rebind; a value change keeps the existing registrations.
        if ((dirtyFlags & 48) != 0) {
            updateLiveDataRegistration(0, emailConfirmed);
            updateLiveDataRegistration(1, hasSuccessfulPayment);
            updateLiveDataRegistration(2, loading);
            updateLiveDataRegistration(3, errorMessage);
        }
        // A null view model, a null LiveData or an unset value all count as false.
        boolean confirmed = emailConfirmed != null && Boolean.TRUE.equals(emailConfirmed.getValue());
        boolean paid = hasSuccessfulPayment != null && Boolean.TRUE.equals(hasSuccessfulPayment.getValue());
        boolean busy = loading != null && Boolean.TRUE.equals(loading.getValue());
        // Holds the errorMessage value, which is inserted into the confirmation explanation text
        // below.
        String email = errorMessage == null ? null : errorMessage.getValue();

        // 51 is 32 | 16 | 2 | 1. With confirmed true and paid false, only the payment step shows;
        // with both true, only the start step shows; with confirmed false, the e-mail step shows
        // whatever paid is.
        if ((dirtyFlags & 51) != 0) {
            app.ui.VisibilityAdapter.setVisible(this.emailLayout, !confirmed);
            app.ui.VisibilityAdapter.setVisible(this.paymentLayout, confirmed && !paid);
            app.ui.VisibilityAdapter.setVisible(this.startLayout, confirmed && paid);
        }
        // 52 is 32 | 16 | 4, so only a loading change, a new view model or a full rebind touches
        // the spinner.
        if ((dirtyFlags & 52) != 0) {
            app.ui.VisibilityAdapter.setVisible(this.loadingView, busy);
        }
        // 56 is 32 | 16 | 8. A null value clears the text instead of formatting the string
        // resource with null.
        if ((dirtyFlags & 56) != 0) {
            TextViewBindingAdapter.setText(this.emailText, email == null ? null
                    : this.emailText.getResources().getString(R.string.explanation_mail_confirmation, email));
        }
    }
}
