/*
 * Declares the typed base of the action required screen's binding. The three buttons are handed in
 * once by the implementation's constructor and stay fixed. The view model field is written only by
 * the implementation's setViewModel and read back through getViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

import software.valneno.fietskluis.viewmodels.ActionRequiredViewModel;

/**
 * Base for the action required screen. It exposes the three action buttons and holds the view
 * model.
 */
public abstract class ActionRequiredActivityBinding extends ViewDataBinding  {
    /**
     * Protected so that the implementing setViewModel can store it; it stays null until that
     * setter runs.
     */
    protected ActionRequiredViewModel mViewModel;
    public final Button buttonOpenMail;
    public final Button buttonVerifyPaymentAccount;
    public final Button buttonStartReservation;
    /**
     * localFieldCount is the number of observed fields the implementation registers, which is four
     * LiveData values here.
     */
    protected ActionRequiredActivityBinding(Object bindingComponent, View rootView, int localFieldCount
        , Button buttonOpenMail
        , Button buttonVerifyPaymentAccount
        , Button buttonStartReservation
        ) {
        super(bindingComponent, rootView, localFieldCount);
        this.buttonOpenMail = buttonOpenMail;
        this.buttonVerifyPaymentAccount = buttonVerifyPaymentAccount;
        this.buttonStartReservation = buttonStartReservation;
    }
    public abstract void setViewModel(ActionRequiredViewModel viewModel);
    public ActionRequiredViewModel getViewModel() {
        return mViewModel;
    }
}
