/*
 * Base type of the payment processing screen binding. It exposes the loading view as a public
 * field and keeps the view model in a protected field for the concrete binding to set.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import software.valneno.fietskluis.viewmodels.PaymentProcessingViewModel;
import software.valneno.fietskluis.views.LoadingView;

public abstract class PaymentProcessingBinding extends ViewDataBinding  {
    public final LoadingView loadingView;
    protected PaymentProcessingViewModel mViewModel;
    protected PaymentProcessingBinding(Object bindingComponent, View rootView, int localFieldCount
        , LoadingView loadingView
        ) {
        super(bindingComponent, rootView, localFieldCount);
        this.loadingView = loadingView;
    }
    public abstract void setViewModel(PaymentProcessingViewModel viewModel);
}
