/*
 * Base type of the login screen binding. It exposes the form's two buttons, the email and password
 * fields, the form layout, the scroll view and the progress bar as public fields assigned once in
 * the constructor. It also holds the view model in a protected field, which the concrete binding's
 * pass and its text listeners read.
 */
package app.databinding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.databinding.ViewDataBinding;

import software.valneno.fietskluis.viewmodels.LoginViewModel;

public abstract class LoginBinding extends ViewDataBinding  {
    protected LoginViewModel mViewModel;
    public final Button forgotPasswordButton;
    public final AutoCompleteTextView emailField;
    public final LinearLayout formLayout;
    public final Button signInButton;
    public final ScrollView scrollView;
    public final ProgressBar progressBar;
    public final EditText passwordField;
    /**
     * localFieldCount is the number of observable slots the concrete binding reserves for the
     * LiveData it watches.
     */
    protected LoginBinding(Object bindingComponent, View rootView, int localFieldCount
        , Button forgotPasswordButton
        , AutoCompleteTextView emailField
        , LinearLayout formLayout
        , Button signInButton
        , ScrollView scrollView
        , ProgressBar progressBar
        , EditText passwordField
        ) {
        super(bindingComponent, rootView, localFieldCount);
        this.forgotPasswordButton = forgotPasswordButton;
        this.emailField = emailField;
        this.formLayout = formLayout;
        this.signInButton = signInButton;
        this.scrollView = scrollView;
        this.progressBar = progressBar;
        this.passwordField = passwordField;
    }
    public abstract void setViewModel(LoginViewModel viewModel);
}
