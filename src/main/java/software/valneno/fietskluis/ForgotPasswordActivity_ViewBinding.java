package software.valneno.fietskluis;

import android.view.View;

import butterknife.Unbinder;

import viewutils.BaseClickListener;
import viewutils.Views;

/**
 * Connects the reset button's clicks to target.resetPassword and keeps the button in a field.
 */
public final class ForgotPasswordActivity_ViewBinding implements Unbinder {
    private ForgotPasswordActivity target;
    private View resetPasswordView;

    public ForgotPasswordActivity_ViewBinding(final ForgotPasswordActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the bound method and is passed along with the lookup.
        view = Views.findRequiredView(source, R.id.reset_password_button, "method 'resetPassword'");
        resetPasswordView = view;
        view.setOnClickListener(new BaseClickListener() {
            @Override
            public void doClick(View clicked) {
                target.resetPassword(clicked);
            }
        });
    }
}
