/*
 * Declares the typed base of the e-mail confirming screen's binding, which only stores the view
 * model for getViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import software.valneno.fietskluis.viewmodels.ConfirmingEmailViewModel;

/**
 * Base for the e-mail confirming screen. It holds the view model.
 */
public abstract class ConfirmingEmailActivityBinding extends ViewDataBinding  {
    protected ConfirmingEmailViewModel mViewModel;
    /**
     * The implementation passes zero here, because nothing on this screen is observed.
     */
    protected ConfirmingEmailActivityBinding(Object bindingComponent, View rootView, int localFieldCount) {
        super(bindingComponent, rootView, localFieldCount);
    }
    public abstract void setViewModel(ConfirmingEmailViewModel viewModel);
    public ConfirmingEmailViewModel getViewModel() {
        return mViewModel;
    }
}
