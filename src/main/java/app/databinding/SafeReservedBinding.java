/*
 * Base type of the reserved-safe screen binding. It exposes the navigation, open, cancel and help
 * buttons, the location name view and the auto-resizing title view as public fields. It also holds
 * the view model and the date formatter in protected fields, which the concrete binding's setters
 * write and its binding pass reads.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lb.auto_fit_textview.AutoResizeTextView;

import software.valneno.fietskluis.viewmodels.SafeReservedViewModel;

import app.notification.DateFormatter;

public abstract class SafeReservedBinding extends ViewDataBinding  {
    protected SafeReservedViewModel mViewModel;
    public final ImageButton navigationButton;
    public final Button safeOpenButton;
    public final Button cancelButton;
    public final TextView locationNameView;
    public final AutoResizeTextView titleView;
    public final Button helpButton;
    protected DateFormatter mFormatter;
    /**
     * localFieldCount is how many observable slots the concrete binding reserves. The view fields
     * are final and assigned only here.
     */
    protected SafeReservedBinding(Object bindingComponent, View rootView, int localFieldCount
        , ImageButton navigationButton
        , Button safeOpenButton
        , Button cancelButton
        , TextView locationNameView
        , AutoResizeTextView titleView
        , Button helpButton
        ) {
        super(bindingComponent, rootView, localFieldCount);
        this.navigationButton = navigationButton;
        this.safeOpenButton = safeOpenButton;
        this.cancelButton = cancelButton;
        this.locationNameView = locationNameView;
        this.titleView = titleView;
        this.helpButton = helpButton;
    }
    public abstract void setFormatter(DateFormatter formatter);
    public abstract void setViewModel(SafeReservedViewModel viewModel);
}
