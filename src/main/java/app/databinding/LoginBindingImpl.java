/*
 * Two-way binds the login form's email and password fields to the view model's two String LiveData
 * values. Outward, executeBindings reads each LiveData, observes it in its own slot and writes its
 * value into the matching field. Inward, text watchers installed on a full invalidation feed each
 * field's text back through setValue. Setters and LiveData changes only set bits in dirtyFlags, so
 * a change to one value refreshes just that field.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import software.valneno.fietskluis.R;
import software.valneno.fietskluis.viewmodels.LoginViewModel;

public class LoginBindingImpl extends LoginBinding  {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.login_progress, 3);
        sViewsWithIds.put(R.id.login_form, 4);
        sViewsWithIds.put(R.id.email_login_form, 5);
        sViewsWithIds.put(R.id.email_sign_in_button, 6);
        sViewsWithIds.put(R.id.button_forgot_password, 7);
    }
    /**
     * Reads the email field's current text and writes it into the view model's email LiveData.
     * With no view model, or no LiveData, the typed text is dropped.
     */
    private InverseBindingListener emailFieldandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.emailLiveData.setValue((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(emailField);
            LoginViewModel viewModel = mViewModel;
            boolean viewModelJavaLangObjectNull = false;
            MutableLiveData<String> viewModelEmailLiveData = null;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelEmailLiveData = viewModel.getEmailLiveData();

                boolean viewModelEmailLiveDataJavaLangObjectNull = false;

                viewModelEmailLiveDataJavaLangObjectNull = (viewModelEmailLiveData) != (null);
                if (viewModelEmailLiveDataJavaLangObjectNull) {

                    // Setting the value fires the slot 1 observer, which marks the email bit and
                    // schedules a rebind that writes the same text back to the field.
                    viewModelEmailLiveData.setValue(callbackArg_0);
                }
            }
        }
    };
    /**
     * Reads the password field and writes the password LiveData,
     * with the same null guards as the email one.
     */
    private InverseBindingListener passwordFieldandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.passwordLiveData.setValue((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(passwordField);
            MutableLiveData<String> viewModelPasswordLiveData = null;
            LoginViewModel viewModel = mViewModel;
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelPasswordLiveData = viewModel.getPasswordLiveData();

                boolean viewModelPasswordLiveDataJavaLangObjectNull = false;

                viewModelPasswordLiveDataJavaLangObjectNull = (viewModelPasswordLiveData) != (null);
                if (viewModelPasswordLiveDataJavaLangObjectNull) {

                    viewModelPasswordLiveData.setValue(callbackArg_0);
                }
            }
        }
    };
    private final LinearLayout rootLayout;
    /**
     * Bit 1 is the password LiveData, 2 the email LiveData, 4 the view model and 8 a full
     * invalidation.
     */
    private long dirtyFlags = -1;
    public LoginBindingImpl(DataBindingComponent bindingComponent, View rootView) {
        // The bindings array has 8 slots. The ids listed above fill slots 3 to 7, and the root
        // layout and the two fields take slots 0 to 2.
        this(bindingComponent, rootView, mapBindings(bindingComponent, rootView, 8, sIncludes, sViewsWithIds));
    }
    private LoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 for the password LiveData and 1 for the email LiveData, matching
        // the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (Button) bindings[7]
            , (AutoCompleteTextView) bindings[1]
            , (LinearLayout) bindings[5]
            , (Button) bindings[6]
            , (ScrollView) bindings[4]
            , (ProgressBar) bindings[3]
            , (EditText) bindings[2]
            );
        this.emailField.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.passwordField.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 : {
                return onChangePassword((MutableLiveData<String>) object, fieldId);
            }
            case 1 : {
                return onChangeEmail((MutableLiveData<String>) object, fieldId);
            }
        }
        return false;
    }
    private boolean onChangeEmail(MutableLiveData<String> obj, int status) {
        switch (status) {
            case 0: {
                synchronized(this) {
                    // A new email value marks only bit 2, so the next pass (mask 0xe) rewrites the
                    // email field and leaves the password field alone.
                    dirtyFlags |= 2;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangePassword(MutableLiveData<String> obj, int status) {
        switch (status) {
            case 0: {
                synchronized(this) {
                    // Bit 1 falls under mask 0xd only, so only the password field is refreshed.
                    dirtyFlags |= 1;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 8 satisfies every mask in executeBindings, and it is the only flag that installs the
            // text watchers.
            dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 2) {
            setViewModel((LoginViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(LoginViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 4;
        }
        // Notifies variable id 2, the id that setVariable accepts for the view model.
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing under the lock means bits set by a LiveData change during the
            // pass survive for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String viewModelEmailLiveDataJavaLangOb = null;
        String viewModelPasswordLiveDataJavaLang = null;
        MutableLiveData<String> viewModelPasswordLiveData = null;
        LoginViewModel viewModel = mViewModel;
        MutableLiveData<String> viewModelEmailLiveData = null;

        // 0xf matches any flag at all; the nested checks then split the work by input.
        if ((dirtyFlags & 0xfL) != 0) {

            // 0xd is 8|4|1, so the password is re-read after a full invalidation, a new view model
            // or a password LiveData change. For example, typing in the email field alone yields
            // flags 2, which fails this test.
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    viewModelPasswordLiveData = viewModel.getPasswordLiveData();
                }
                // Points the slot 0 observer at the current password LiveData, or clears it when
                // the view model or its LiveData is null.
                updateLiveDataRegistration(0, viewModelPasswordLiveData);

                if (viewModelPasswordLiveData != null) {
                    viewModelPasswordLiveDataJavaLang = viewModelPasswordLiveData.getValue();
                }
            }
            // 0xe is 8|4|2, the email counterpart of 0xd.
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    viewModelEmailLiveData = viewModel.getEmailLiveData();
                }
                updateLiveDataRegistration(1, viewModelEmailLiveData);

                if (viewModelEmailLiveData != null) {
                    viewModelEmailLiveDataJavaLangOb = viewModelEmailLiveData.getValue();
                }
            }
        }

        if ((dirtyFlags & 0xeL) != 0) {
            TextViewBindingAdapter.setText(this.emailField, viewModelEmailLiveDataJavaLangOb);
        }
        // Watchers are attached only when bit 8 is set. A later view model swap sets only bit 4,
        // so the same listeners stay and read mViewModel at the moment the text changes.
        if ((dirtyFlags & 8) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.emailField, null, null, null, emailFieldandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.passwordField, null, null, null, passwordFieldandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // A null value, from a missing view model or an unset LiveData, is passed to the field
            // as well.
            TextViewBindingAdapter.setText(this.passwordField, viewModelPasswordLiveDataJavaLang);
        }
    }
}
