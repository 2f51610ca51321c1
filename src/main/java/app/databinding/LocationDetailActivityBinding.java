/*
 * Declares the typed base of the location detail screen's binding. It fixes the five views passed
 * in by the implementing constructor as public fields, so screen code can reach the map container,
 * buttons, scroll view and overlay image. It also keeps the view model and formatter in protected
 * fields behind two abstract setters.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.databinding.ViewDataBinding;

import app.notification.CurrencyFormatter;

import software.valneno.fietskluis.viewmodels.LocationDetailActivityViewModel;

/**
 * Base for the location detail screen. It exposes the map container, the buttons, the scroll view
 * and the map's touch overlay, and holds the view model and the currency formatter.
 */
public abstract class LocationDetailActivityBinding extends ViewDataBinding  {
    public final RelativeLayout mapLayout;
    public final Button providerDetailsButton;
    public final Button reserveLockerButton;
    public final ScrollView scrollView;
    public final ImageView transparentImage;
    /**
     * Protected and without a getter here, so only this class and its subclasses read it.
     */
    protected LocationDetailActivityViewModel viewModel;
    /**
     * Stored next to the view model so that the subclass can format price texts while binding.
     */
    protected CurrencyFormatter formatter;
    /**
     * The five views are fixed at construction and never reassigned, since the fields are final.
     */
    protected LocationDetailActivityBinding(Object bindingComponent, View rootView, int localFieldCount
        , RelativeLayout mapLayout
        , Button providerDetailsButton
        , Button reserveLockerButton
        , ScrollView scrollView
        , ImageView transparentImage
        ) {
        super(bindingComponent, rootView, localFieldCount);
        this.mapLayout = mapLayout;
        this.providerDetailsButton = providerDetailsButton;
        this.reserveLockerButton = reserveLockerButton;
        this.scrollView = scrollView;
        this.transparentImage = transparentImage;
    }
    /**
     * Abstract, so each implementation decides whether setting a value flags a rebind.
     */
    public abstract void setViewModel(LocationDetailActivityViewModel viewModel);
    public abstract void setFormatter(CurrencyFormatter formatter);
}
