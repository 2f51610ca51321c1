/*
 * Maps the app's eight data-binding layouts to their generated binding classes. layoutIds turns a
 * layout resource ID into a case number from 1 to 8. tagLayoutIds maps a root-view tag string to
 * the resource ID. getDataBinder uses the case number to choose a binding class, but only after
 * checking that the view's tag is exactly the expected string. The base-adapters mapper is the
 * only dependency reported by collectDependencies.
 */
package software.valneno.fietskluis;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.databinding.ActionRequiredBindingImpl;
import app.databinding.ConfirmingEmailBindingImpl;
import app.databinding.LayoutProviderPricesBindingImpl;
import app.databinding.LocationDetailBinding;
import app.databinding.LoginBindingImpl;
import app.databinding.PaymentProcessingBindingImpl;
import app.databinding.ProviderDetailBindingImpl;
import app.databinding.SafeReservedBindingImpl;

public class DataBinderMapperImpl extends androidx.databinding.DataBinderMapper {

    /**
     * Case numbers start at 1 because SparseIntArray.get returns 0 for an absent key, and
     * getDataBinder treats 0 as a layout that is not mapped here.
     */
    private static final SparseIntArray layoutIds = new SparseIntArray(8);

    static {
        // These case numbers must stay in step with the switch cases in getDataBinder.
        layoutIds.put(software.valneno.fietskluis.R.layout.activity_action_required, 1);
        layoutIds.put(software.valneno.fietskluis.R.layout.activity_confirming_email, 2);
        layoutIds.put(software.valneno.fietskluis.R.layout.activity_location_detail, 3);
        layoutIds.put(software.valneno.fietskluis.R.layout.activity_login, 4);
        layoutIds.put(software.valneno.fietskluis.R.layout.activity_payment_processing, 5);
        layoutIds.put(software.valneno.fietskluis.R.layout.activity_provider_details, 6);
        layoutIds.put(software.valneno.fietskluis.R.layout.fragment_safe_reserved, 7);
        layoutIds.put(software.valneno.fietskluis.R.layout.layout_provider_prices, 8);
    }

    /**
     * Keys follow the pattern "layout/<layout name>_0", the same strings getDataBinder compares
     * against the root view's tag.
     */
    private static final HashMap<String, Integer> tagLayoutIds = new HashMap<String, Integer>(8);

    static {
        tagLayoutIds.put("layout/activity_action_required_0", software.valneno.fietskluis.R.layout.activity_action_required);
        tagLayoutIds.put("layout/activity_confirming_email_0", software.valneno.fietskluis.R.layout.activity_confirming_email);
        tagLayoutIds.put("layout/activity_location_detail_0", software.valneno.fietskluis.R.layout.activity_location_detail);
        tagLayoutIds.put("layout/activity_login_0", software.valneno.fietskluis.R.layout.activity_login);
        tagLayoutIds.put("layout/activity_payment_processing_0", software.valneno.fietskluis.R.layout.activity_payment_processing);
        tagLayoutIds.put("layout/activity_provider_details_0", software.valneno.fietskluis.R.layout.activity_provider_details);
        tagLayoutIds.put("layout/fragment_safe_reserved_0", software.valneno.fietskluis.R.layout.fragment_safe_reserved);
        tagLayoutIds.put("layout/layout_provider_prices_0", software.valneno.fietskluis.R.layout.layout_provider_prices);
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag and an unknown tag both end up as 0. For example, "layout/activity_login_0"
        // gives R.layout.activity_login, while "foo" gives 0.
        Integer id = tag == null ? null : tagLayoutIds.get(tag);
        return id == null ? 0 : id;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Returns null for every localId.
        return null;
    }

    @Override
    public List<androidx.databinding.DataBinderMapper> collectDependencies() {
        ArrayList<androidx.databinding.DataBinderMapper> result = new ArrayList<androidx.databinding.DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent bindingComponent, View view, int layoutId) {
        // An unmapped layout ID gives 0, which skips the switch and falls through to return null.
        int id = layoutIds.get(layoutId);
        if (id > 0) {
            final Object tag = view.getTag();
            // A mapped layout whose root view has no tag fails with a RuntimeException instead of
            // returning null.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (id) {
                case 1: {
                    if ("layout/activity_action_required_0".equals(tag)) {
                        return new ActionRequiredBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_action_required is invalid. Received: " + tag);
                }
                case 2: {
                    if ("layout/activity_confirming_email_0".equals(tag)) {
                        return new ConfirmingEmailBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_confirming_email is invalid. Received: " + tag);
                }
                case 3: {
                    if ("layout/activity_location_detail_0".equals(tag)) {
                        return new LocationDetailBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_location_detail is invalid. Received: " + tag);
                }
                // Example: R.layout.activity_login maps to case 4. A root tagged
                // "layout/activity_login_0" yields a LoginBindingImpl, and any other tag throws
                // IllegalArgumentException.
                case 4: {
                    if ("layout/activity_login_0".equals(tag)) {
                        return new LoginBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
                }
                case 5: {
                    if ("layout/activity_payment_processing_0".equals(tag)) {
                        return new PaymentProcessingBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_payment_processing is invalid. Received: " + tag);
                }
                case 6: {
                    if ("layout/activity_provider_details_0".equals(tag)) {
                        return new ProviderDetailBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_provider_details is invalid. Received: " + tag);
                }
                case 7: {
                    if ("layout/fragment_safe_reserved_0".equals(tag)) {
                        return new SafeReservedBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_safe_reserved is invalid. Received: " + tag);
                }
                case 8: {
                    if ("layout/layout_provider_prices_0".equals(tag)) {
                        return new LayoutProviderPricesBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_provider_prices is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // A null or empty array returns null before any lookup, which also keeps views[0] below
        // from failing.
        if (views == null || views.length == 0) {
            return null;
        }
        // For a mapped layout, this only checks that the first view has a tag and then still
        // returns null, because no layout has a case in this array form.
        int id = layoutIds.get(layoutId);
        if (id > 0) {
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }
}
