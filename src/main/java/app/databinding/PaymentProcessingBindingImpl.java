/*
 * Binding for a payment processing layout that has no bound expressions. It locates the root
 * layout and the loading view, and its pass only clears the dirty flags. The view model setter
 * stores the reference without marking anything dirty or requesting a rebind, and with no
 * observable slots no LiveData is watched.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;

import software.valneno.fietskluis.R;
import software.valneno.fietskluis.viewmodels.PaymentProcessingViewModel;
import software.valneno.fietskluis.views.LoadingView;

public class PaymentProcessingBindingImpl extends PaymentProcessingBinding  {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.loading_view, 1);
    }
    private final RelativeLayout rootLayout;
    private long dirtyFlags = -1;
    public PaymentProcessingBindingImpl(DataBindingComponent bindingComponent, View rootView) {
        // Two slots: 0 holds the root layout and 1 holds the loading view found by id.
        this(bindingComponent, rootView, mapBindings(bindingComponent, rootView, 2, sIncludes, sViewsWithIds));
    }
    private PaymentProcessingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A count of zero reserves no observable slots, which is why onFieldChange has no cases.
        super(bindingComponent, root, 0
            , (LoadingView) bindings[1]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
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
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 2 is the only flag. It keeps hasPendingBindings true until the next pass clears
            // it.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 2) {
            setViewModel((PaymentProcessingViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(PaymentProcessingViewModel viewModel) {
        // Stores the reference only. No flag is set and no rebind is requested, so
        // hasPendingBindings is unaffected.
        this.mViewModel = viewModel;
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
