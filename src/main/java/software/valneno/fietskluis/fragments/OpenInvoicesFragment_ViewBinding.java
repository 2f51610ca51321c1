/*
 * Binds the view-invoice button in an OpenInvoicesFragment's view to the fragment's viewInvoice
 * method. The constructor looks up the button and attaches a debouncing click listener. unbind
 * removes both the target and the listener, and it may run only once.
 */
package software.valneno.fietskluis.fragments;

import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import software.valneno.fietskluis.R;

public class OpenInvoicesFragment_ViewBinding implements Unbinder {
    private OpenInvoicesFragment target;

    private View viewInvoiceButton;

    public OpenInvoicesFragment_ViewBinding(OpenInvoicesFragment target, View source) {
        this.target = target;

        // Fails at bind time if the layout has no such button. The string names the bound method
        // for the error message.
        this.viewInvoiceButton = Utils.findRequiredView(source, R.id.button_view_invoice, "method 'viewInvoice'");
        this.viewInvoiceButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewInvoice(v);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind call throws, because the first one has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
        viewInvoiceButton.setOnClickListener(null);
        viewInvoiceButton = null;
    }
}
