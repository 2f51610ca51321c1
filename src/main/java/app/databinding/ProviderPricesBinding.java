/*
 * Base type of the included prices layout binding. It stores a provider and a currency formatter,
 * which parent bindings set through the two abstract setters before executing it.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import software.valneno.fietskluis.models.Provider;

import app.notification.CurrencyFormatter;

public abstract class ProviderPricesBinding extends ViewDataBinding  {
    protected Provider mProvider;
    protected CurrencyFormatter mPrices;
    protected ProviderPricesBinding(Object bindingComponent, View rootView, int localFieldCount
        ) {
        super(bindingComponent, rootView, localFieldCount);
    }
    public abstract void setProvider(Provider provider);
    public abstract void setPrices(CurrencyFormatter prices);
}
