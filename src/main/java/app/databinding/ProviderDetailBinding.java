/*
 * Base type of the provider detail screen binding. It exposes the primary and secondary buttons as
 * public fields and holds the view model and currency formatter in protected fields. The concrete
 * binding's setters write those fields, and its binding pass reads them.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

import software.valneno.fietskluis.viewmodels.ProviderDetailViewModel;

import app.notification.CurrencyFormatter;

public abstract class ProviderDetailBinding extends ViewDataBinding  {
    protected ProviderDetailViewModel mViewModel;
    protected CurrencyFormatter mPricesModel;
    public final Button primaryButton;
    public final Button secondaryButton;
    protected ProviderDetailBinding(Object bindingComponent, View rootView, int localFieldCount
        , Button primaryButton
        , Button secondaryButton
        ) {
        super(bindingComponent, rootView, localFieldCount);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
    }
    public abstract void setViewModel(ProviderDetailViewModel viewModel);
    public abstract void setPricesModel(CurrencyFormatter pricesModel);
}
