/*
 * Fills the reserved-safe screen with the location name and the reservation's expiry text. The
 * name comes from the view model's location LiveData, which is observed in slot 0. The expiry text
 * comes from the reservation's expires_at string run through the date formatter. Setters and the
 * LiveData observer set bits in dirtyFlags, and executeBindings takes and clears them under the
 * lock. It then refreshes the name and the expiry text separately, each only when one of its own
 * inputs changed.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.lb.auto_fit_textview.AutoResizeTextView;

import software.valneno.fietskluis.R;
import software.valneno.fietskluis.models.Location;
import software.valneno.fietskluis.models.Reservation;
import software.valneno.fietskluis.viewmodels.SafeReservedViewModel;

import app.notification.DateFormatter;

public class SafeReservedBindingImpl extends SafeReservedBinding  {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Five views are found by id into slots 3 to 7. Slot 0 is the root scroll view, 1 the
        // location name and 2 the expiry text.
        sViewsWithIds.put(R.id.reserved_title_textview, 3);
        sViewsWithIds.put(R.id.navigationButton, 4);
        sViewsWithIds.put(R.id.reserved_safe_open, 5);
        sViewsWithIds.put(R.id.reserved_cancel, 6);
        sViewsWithIds.put(R.id.show_help, 7);
    }
    private final TextView expiresView;
    private final ScrollView mboundView0;
    /**
     * Bit 1 is the location LiveData, 2 the view model, 4 the formatter and 8 a full invalidation.
     */
    private long dirtyFlags = -1;
    public SafeReservedBindingImpl(DataBindingComponent bindingComponent, View rootView) {
        this(bindingComponent, rootView, mapBindings(bindingComponent, rootView, 8, sIncludes, sViewsWithIds));
    }
    private SafeReservedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, used for the location LiveData.
        super(bindingComponent, root, 1
            , (ImageButton) bindings[4]
            , (Button) bindings[5]
            , (Button) bindings[6]
            , (TextView) bindings[1]
            , (AutoResizeTextView) bindings[3]
            , (Button) bindings[7]
            );
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.expiresView = (TextView) bindings[2];
        this.expiresView.setTag(null);
        this.locationNameView.setTag(null);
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
            case 0 : {
                return onChangeLocation((MutableLiveData<Location>) object, fieldId);
            }
        }
        return false;
    }
    private boolean onChangeLocation(MutableLiveData<Location> obj, int status) {
        switch (status) {
            case 0: {
                synchronized(this) {
                    // Marks only bit 1, which falls under mask 0xb alone, so a new location
                    // refreshes the name but not the expiry text.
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
            // 8 satisfies every mask in executeBindings, so the first pass fills both views.
            dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 1 maps to the formatter and id 2 to the view model, and the two setters notify those
        // same ids.
        if (variableId == 1) {
            setFormatter((DateFormatter) variable);
        } else if (variableId == 2) {
            setViewModel((SafeReservedViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setFormatter(DateFormatter formatter) {
        this.mFormatter = formatter;
        synchronized (this) {
            dirtyFlags |= 4;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(SafeReservedViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SafeReservedViewModel viewModel = mViewModel;
        String viewModelLocationLiveDataJavaLangOb = null;

        DateFormatter formatter = mFormatter;
        String viewModelReservationExpires_at = null;
        String expiresText = null;
        Location viewModelLocation = null;
        Reservation viewModelReservation = null;
        LiveData<Location> viewModelLocationLiveData = null;

        if ((dirtyFlags & 0xfL) != 0) {

            // 0xb is 8|2|1, so the location is re-read after a full invalidation, a new view model
            // or a location LiveData change.
            if ((dirtyFlags & 0xbL) != 0) {
                if (viewModel != null) {
                    viewModelLocationLiveData = viewModel.getLocationLiveData();
                }
                // Points the slot 0 observer at the current view model's location LiveData, or
                // drops it when there is none.
                updateLiveDataRegistration(0, viewModelLocationLiveData);

                if (viewModelLocationLiveData != null) {
                    viewModelLocation = viewModelLocationLiveData.getValue();
                }

                if (viewModelLocation != null) {
                    viewModelLocationLiveDataJavaLangOb = viewModelLocation.getName();
                }
            }
            // 0xe is 8|4|2, so the reservation is re-read on a new view model, a new formatter or
            // a full invalidation. It is read directly and not observed.
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    viewModelReservation = viewModel.getReservation();
                }

                if (viewModelReservation != null) {
                    viewModelReservationExpires_at = viewModelReservation.getExpires_at();
                }
            }
        }
        // With no formatter the expiry text stays null, and null is written to the view. When a
        // formatter is set, a null expires_at is still passed to it. For example, setFormatter
        // alone gives flags 4, which passes 0xe but not 0xb, so only the expiry view is rewritten.
        if ((dirtyFlags & 0xeL) != 0 && formatter != null) {
            expiresText = formatter.formatTimeSince(viewModelReservationExpires_at);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            TextViewBindingAdapter.setText(this.expiresView, expiresText);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            TextViewBindingAdapter.setText(this.locationNameView, viewModelLocationLiveDataJavaLangOb);
        }
    }
}
