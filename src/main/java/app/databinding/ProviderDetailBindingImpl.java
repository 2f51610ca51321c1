/*
 * Fills the provider detail screen from the provider held by the view model: logo, name, title,
 * address, email, and the KvK and BTW numbers. The KvK row, the BTW row and the secondary button
 * are shown only when their value is present. The provider and the currency formatter also go to
 * the included prices binding, which shares this binding's lifecycle owner, invalidation and
 * pending state. No LiveData is observed, so the screen changes only when a setter runs or
 * everything is invalidated, and each pass refreshes just the views whose dirty bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import app.ui.ImageLoaderKt;
import app.ui.VisibilityAdapter;

import software.valneno.fietskluis.R;
import software.valneno.fietskluis.models.Provider;
import software.valneno.fietskluis.viewmodels.ProviderDetailViewModel;

import app.notification.CurrencyFormatter;

public class ProviderDetailBindingImpl extends ProviderDetailBinding  {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The content layout, in slot 1, includes the prices layout, whose binding is stored in
        // slot 12 of the 14-slot array.
        sIncludes = new IncludedLayouts(14);
        sIncludes.setIncludes(1, new String[]{"layout_provider_prices"}, new int[]{12}, new int[]{R.layout.layout_provider_prices});
        sViewsWithIds = new SparseIntArray();
        // Only the call button is looked up by id, into slot 13, and it becomes the primary
        // button.
        sViewsWithIds.put(R.id.callButton, 13);
    }
    private final LinearLayout contentLayout;
    private final TextView titleView;
    private final ProviderPricesBinding pricesBinding;
    private final TextView emailView;
    private final ImageView logoView;
    private final TextView nameView;
    private final TextView addressView;
    private final LinearLayout kvkContainer;
    private final TextView kvkView;
    private final LinearLayout btwContainer;
    private final TextView btwView;
    private final ScrollView rootScroll;
    /**
     * Bit 1 is the view model, 2 the prices formatter and 4 a full invalidation.
     */
    private long dirtyFlags = -1;
    public ProviderDetailBindingImpl(DataBindingComponent bindingComponent, View rootView) {
        this(bindingComponent, rootView, mapBindings(bindingComponent, rootView, 14, sIncludes, sViewsWithIds));
    }
    private ProviderDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, because every value is read directly from the view model's
        // provider.
        super(bindingComponent, root, 0
            , (Button) bindings[13]
            , (Button) bindings[5]
            );
        this.rootScroll = (ScrollView) bindings[0];
        this.rootScroll.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.titleView = (TextView) bindings[10];
        this.titleView.setTag(null);
        this.pricesBinding = (ProviderPricesBinding) bindings[12];
        setContainedBinding(pricesBinding);
        this.emailView = (TextView) bindings[11];
        this.emailView.setTag(null);
        this.logoView = (ImageView) bindings[2];
        this.logoView.setTag(null);
        this.nameView = (TextView) bindings[3];
        this.nameView.setTag(null);
        this.addressView = (TextView) bindings[4];
        this.addressView.setTag(null);
        this.kvkContainer = (LinearLayout) bindings[6];
        this.kvkContainer.setTag(null);
        this.kvkView = (TextView) bindings[7];
        this.kvkView.setTag(null);
        this.btwContainer = (LinearLayout) bindings[8];
        this.btwContainer.setTag(null);
        this.btwView = (TextView) bindings[9];
        this.btwView.setTag(null);
        this.secondaryButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.pricesBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Work left in the included prices binding also counts as pending.
        if (this.pricesBinding.hasPendingBindings()) {
            return true;
        }
        return false;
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
            // 4 satisfies both masks used in executeBindings, 0x5 and 0x6.
            dirtyFlags = 4;
        }
        // Invalidating the prices binding as well makes its views refresh in the same pass.
        this.pricesBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 2) {
            setViewModel((ProviderDetailViewModel) variable);
        } else if (variableId == 4) {
            setPricesModel((CurrencyFormatter) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(ProviderDetailViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setPricesModel(CurrencyFormatter pricesModel) {
        this.mPricesModel = pricesModel;
        synchronized (this) {
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing under the lock keeps bits that a setter sets during this pass
            // for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String providerName = null;
        boolean providerBtwNotNull = false;
        String providerLogoUrl = null;
        String providerEmail = null;
        boolean providerKvkNotNull = false;
        String providerAddress = null;
        String providerKvk = null;
        String providerBtw = null;
        ProviderDetailViewModel viewModel = mViewModel;
        CurrencyFormatter pricesModel = mPricesModel;
        String providerTerms = null;
        Provider viewModelProvider = null;
        boolean providerTermsNotNull = false;

        // 0x5 is 4|1, so the provider's fields are re-read only after a new view model or a full
        // invalidation. A provider replaced inside the same view model shows up only after one of
        // these.
        if ((dirtyFlags & 0x5L) != 0) {
            if (viewModel != null) {
                viewModelProvider = viewModel.getProvider();
            }

            if (viewModelProvider != null) {
                providerLogoUrl = viewModelProvider.getLogo_url();
                providerAddress = viewModelProvider.getAddress();
                providerKvk = viewModelProvider.getKvk();
                providerTerms = viewModelProvider.getTerms_url();
                providerEmail = viewModelProvider.getEmail();
                providerName = viewModelProvider.getName();
                providerBtw = viewModelProvider.getBtw();
            }

            // These three flags drive visibility. With no provider every value is null, so all
            // three are false. A provider with a KvK number but no BTW number shows the KvK row
            // and hides the BTW row.
            providerKvkNotNull = (providerKvk) != (null);
            providerTermsNotNull = (providerTerms) != (null);
            providerBtwNotNull = (providerBtw) != (null);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, providerName);
            this.pricesBinding.setProvider(viewModelProvider);
            TextViewBindingAdapter.setText(this.emailView, providerEmail);
            ImageLoaderKt.loadImage(this.logoView, providerLogoUrl);
            TextViewBindingAdapter.setText(this.nameView, providerName);
            TextViewBindingAdapter.setText(this.addressView, providerAddress);
            VisibilityAdapter.setVisible(this.kvkContainer, providerKvkNotNull);
            TextViewBindingAdapter.setText(this.kvkView, providerKvk);
            VisibilityAdapter.setVisible(this.btwContainer, providerBtwNotNull);
            TextViewBindingAdapter.setText(this.btwView, providerBtw);
            // The secondary button's visibility depends on whether a terms URL exists.
            VisibilityAdapter.setVisible(this.secondaryButton, providerTermsNotNull);
        }
        // 0x6 is 4|2, so the formatter reaches the prices binding after setPricesModel or a full
        // invalidation. A view model change alone (flags 1) does not resend it.
        if ((dirtyFlags & 0x6L) != 0) {
            this.pricesBinding.setPrices(pricesModel);
        }
        // Runs the prices binding immediately, so its views match this pass.
        executeBindingsOn(this.pricesBinding);
    }
}
