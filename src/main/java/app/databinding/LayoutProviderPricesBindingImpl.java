/*
 * Fills the two price texts of the nested prices layout from a provider and a currency formatter.
 * Each setter stores its value, sets its dirty bit, notifies the property and requests a rebind.
 * executeBindings then rewrites both texts in every pass, whichever bit was set. Neither value is
 * observed, so a change inside a provider shows only after a setter or invalidateAll runs again.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.notification.CurrencyFormatter;

import software.valneno.fietskluis.R;
import software.valneno.fietskluis.models.Provider;

/**
 * Binds the nested prices layout: the price per hour and the maximum per day of the provider,
 * formatted by the currency formatter.
 */
public class LayoutProviderPricesBindingImpl extends ProviderPricesBinding  {
    private final LinearLayout rootLayout;
    private final TextView pricePerHourView;
    private final TextView maxPricePerDayView;
    /**
     * Bits: 1 = provider set, 2 = formatter set, 4 = rebind everything.
     */
    private long dirtyFlags = -1;
    public LayoutProviderPricesBindingImpl(DataBindingComponent bindingComponent, View rootView) {
        // Three slots: the root at 0, the price per hour text at 1 and the daily maximum text at
        // 2.
        this(bindingComponent, rootView, mapBindings(bindingComponent, rootView, 3, null, null));
    }
    private LayoutProviderPricesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, because provider and formatter are plain objects and not LiveData.
        super(bindingComponent, root, 0);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.pricePerHourView = (TextView) bindings[1];
        this.pricePerHourView.setTag(null);
        this.maxPricePerDayView = (TextView) bindings[2];
        this.maxPricePerDayView.setTag(null);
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
        // Id 3 is the provider and id 4 is the formatter; any other id is rejected with false.
        if (variableId == 3) {
            setProvider((Provider) variable);
        } else if (variableId == 4) {
            setPrices((CurrencyFormatter) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 means a full rebind, though executeBindings binds everything whatever the bits
            // say.
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public void setProvider(Provider provider) {
        this.mProvider = provider;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setPrices(CurrencyFormatter prices) {
        this.mPrices = prices;
        synchronized (this) {
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The flags are cleared without being read, so each pass recomputes both texts.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        Provider provider = mProvider;
        CurrencyFormatter prices = mPrices;
        String pricePerHour = null;
        String maxPricePerDay = null;
        // Both values are needed. If either is null, both texts are set to null and the views show
        // nothing.
        if (provider != null && prices != null) {
            // The hourly price is formatted by formatAmount and then placed into the
            // price_per_hour string; the daily maximum follows the same path with
            // max_price_per_day.
            pricePerHour = this.pricePerHourView.getResources().getString(R.string.price_per_hour, prices.formatAmount(provider.getPrice_per_hour()));
            maxPricePerDay = this.maxPricePerDayView.getResources().getString(R.string.max_price_per_day, prices.formatAmount(provider.getMax_price_per_day()));
        }
        TextViewBindingAdapter.setText(this.pricePerHourView, pricePerHour);
        TextViewBindingAdapter.setText(this.maxPricePerDayView, maxPricePerDay);
    }
}
