/*
 * Binds the location detail screen by copying street, city and a pluralised free-locker count from
 * the view model's location into text views. It also copies the provider name from the view
 * model's provider LiveData, and hands the provider and the currency formatter to the included
 * prices binding. Setters and the LiveData observer only set bits in dirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits under the same lock and refreshes just
 * the views whose inputs changed. The included prices binding shares this binding's lifecycle
 * owner, invalidation and pending state, and it is executed at the end of each pass.
 */
package app.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.notification.CurrencyFormatter;

import software.valneno.fietskluis.R;
import software.valneno.fietskluis.models.Location;
import software.valneno.fietskluis.models.Provider;
import software.valneno.fietskluis.viewmodels.LocationDetailActivityViewModel;

public class LocationDetailBinding extends LocationDetailActivityBinding  {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 1, the content layout, includes one prices layout, and that layout's binding is
        // stored in slot 6 of the 11-slot bindings array.
        sIncludes = new IncludedLayouts(11);
        sIncludes.setIncludes(1, new String[]{"layout_provider_prices"}, new int[]{6}, new int[]{R.layout.layout_provider_prices});
        // Views looked up by id fill slots 7 to 10, which the constructor casts to the map layout,
        // the transparent image and the two buttons.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.map_layout, 7);
        sViewsWithIds.put(R.id.transparent_image, 8);
        sViewsWithIds.put(R.id.reserveLockerButton, 9);
        sViewsWithIds.put(R.id.providerDetailsButton, 10);
    }
    private final LinearLayout contentLayout;
    private final ProviderPricesBinding providerPrices;
    private final TextView lockerCountView;
    private final TextView streetView;
    private final TextView cityView;
    private final TextView nameView;
    /**
     * Bit 1 is the provider LiveData, 2 the view model, 4 the formatter and 8 a full invalidation.
     * The starting value of -1 marks everything dirty until the constructor's invalidateAll resets
     * it to 8.
     */
    private long dirtyFlags = -1;

    public LocationDetailBinding(DataBindingComponent bindingComponent, View rootView) {
        this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 11, sIncludes, sViewsWithIds));
    }
    private LocationDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 reserves one observable slot, which executeBindings uses for
        // the provider LiveData.
        super(bindingComponent, root, 1
            , (RelativeLayout) bindings[7]
            , (Button) bindings[10]
            , (Button) bindings[9]
            , (ScrollView) bindings[0]
            , (ImageView) bindings[8]
            );
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.providerPrices = (ProviderPricesBinding) bindings[6];
        // Registers the included prices binding as a child, so it follows this binding's rebinds.
        setContainedBinding(providerPrices);
        this.lockerCountView = (TextView) bindings[2];
        this.lockerCountView.setTag(null);
        this.streetView = (TextView) bindings[3];
        this.streetView.setTag(null);
        this.cityView = (TextView) bindings[4];
        this.cityView.setTag(null);
        this.nameView = (TextView) bindings[5];
        this.nameView.setTag(null);
        this.scrollView.setTag(null);
        setRootTag(root);
        // Makes the first executeBindings pass fill every view.
        invalidateAll();
    }
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included prices layout gets the same owner, so both bindings follow one lifecycle.
        this.providerPrices.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Work left in the included prices binding also counts as pending.
        if (this.providerPrices.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 : {
                // Slot 0 is the provider LiveData that executeBindings registers.
                return onChangeProvider((MutableLiveData<Provider>) object, fieldId);
            }
        }
        return false;
    }
    private boolean onChangeProvider(MutableLiveData<Provider> obj, int status) {
        switch (status) {
            // Only status 0 is handled. It marks bit 1 alone, so the next pass refreshes the
            // provider name and the prices provider but leaves the location texts untouched.
            case 0: {
                synchronized(this) {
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
            // Assigns instead of ORing, because 8 alone satisfies every mask tested in
            // executeBindings (11, 12 and 10).
            dirtyFlags = 8;
        }
        // Invalidating the included binding as well makes its views redraw in the same pass.
        this.providerPrices.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 2) {
            setViewModel((LocationDetailActivityViewModel) variable);
        } else if (variableId == 4) {
            setFormatter((CurrencyFormatter) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(LocationDetailActivityViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 2;
        }
        // Notifies variable id 2, the same id that setVariable maps to the view model.
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setFormatter(CurrencyFormatter formatter) {
        this.formatter = formatter;
        synchronized (this) {
            dirtyFlags |= 4;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing the flags in one locked step means a change arriving during
            // this pass sets new bits for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LiveData<Provider> providerLiveData = null;
        LocationDetailActivityViewModel viewModel = this.viewModel;
        CurrencyFormatter formatter = this.formatter;
        Location location = null;
        String name = null, street = null, city = null, capacityText = null;
        Provider provider = null;
        Integer safesAvailable = null;
        Resources capacityTextResources;

        // 11 is 8|2|1, so a full invalidation, a new view model or a provider LiveData change all
        // need the provider re-read.
        if ((dirtyFlags & 11) != 0) {
            // 10 is 8|2, so the location texts change only with a new view model or a full
            // invalidation. A provider LiveData change alone (flags 1) skips this block.
            if ((dirtyFlags & 10) != 0) {
                if (viewModel != null) {
                    location = viewModel.getLocation();
                }

                if (location != null) {
                    street = location.getStreet();
                    city = location.getCity();
                    safesAvailable = location.getSafes_available();
                }

                capacityTextResources = this.lockerCountView.getResources();
                // With no location, the plural quantity falls back to 0 while the format argument
                // stays null. With 3 free lockers, both the quantity and the argument are 3.
                capacityText = capacityTextResources.getQuantityString(R.plurals.location_detail_locker_format,
                        safesAvailable == null ? 0 : safesAvailable, safesAvailable);
            }
            if (viewModel != null) {
                providerLiveData = viewModel.getProviderLiveData();
            }
            // Points slot 0 at the current view model's LiveData, so replacing the view model
            // moves the observer to the new provider LiveData. A null view model leaves the slot
            // empty.
            updateLiveDataRegistration(0, providerLiveData);

            if (providerLiveData != null) {
                provider = providerLiveData.getValue();
            }

            if (provider != null) {
                name = provider.getName();
            }
        }
        // 12 is 8|4, so the formatter is pushed to the prices binding only after setFormatter or a
        // full invalidation.
        if ((dirtyFlags & 12) != 0) {
            this.providerPrices.setPrices(formatter);
        }
        if ((dirtyFlags & 11) != 0) {
            this.providerPrices.setProvider(provider);
            TextViewBindingAdapter.setText(this.nameView, name);
        }
        if ((dirtyFlags & 10) != 0) {
            TextViewBindingAdapter.setText(this.lockerCountView, capacityText);
            TextViewBindingAdapter.setText(this.streetView, street);
            TextViewBindingAdapter.setText(this.cityView, city);
        }
        // Runs the prices binding now, so its views update within this same pass.
        executeBindingsOn(this.providerPrices);
    }
}
