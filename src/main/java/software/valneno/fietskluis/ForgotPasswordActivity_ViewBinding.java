/*
 * Binds the reset-password button of a ForgotPasswordActivity to target.resetPassword through a
 * debouncing click listener. unbind drops both the target and the listener.
 */
package software.valneno.fietskluis;

import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class ForgotPasswordActivity_ViewBinding implements Unbinder {
    private ForgotPasswordActivity target;
    private View resetPasswordView;

    public ForgotPasswordActivity_ViewBinding(final ForgotPasswordActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the button is missing, and the quoted description names the
        // bound method in that error.
        view = Utils.findRequiredView(source, R.id.reset_password_button, "method 'resetPassword'");
        resetPasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.resetPassword(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        // Binding can be released only once, since the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
        resetPasswordView.setOnClickListener(null);
        resetPasswordView = null;
    }
}
