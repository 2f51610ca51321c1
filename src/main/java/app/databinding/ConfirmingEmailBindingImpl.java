/*
 * Finishes the binding of a layout with one tagged view, the root. invalidateAll and the
 * constructor request a pass, and that pass only resets dirtyFlags, so hasPendingBindings turns
 * false after the first bind. The view model is kept just for getViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import software.valneno.fietskluis.viewmodels.ConfirmingEmailViewModel;

/**
 * Binds the e-mail confirming layout, which has no data expressions, so executeBindings only
 * clears the flags.
 */
public class ConfirmingEmailBindingImpl extends ConfirmingEmailActivityBinding  {
    private long dirtyFlags = -1;
    public ConfirmingEmailBindingImpl(DataBindingComponent bindingComponent, View rootView) {
        // One slot, holding the root view only.
        this(bindingComponent, rootView, mapBindings(bindingComponent, rootView, 1, null, null));
    }
    private ConfirmingEmailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, so onFieldChange can always answer false.
        super(bindingComponent, root, 0);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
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
        // Id 2 is accepted as the view model; any other id returns false.
        if (variableId == 2) {
            setViewModel((ConfirmingEmailViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value works here, because executeBindings reads no bit and only clears
            // the flags.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public void setViewModel(ConfirmingEmailViewModel viewModel) {
        // No flag is set and no rebind is requested, because no view depends on the view model.
        this.mViewModel = viewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
