package software.valneno.fietskluis.fragments;

import android.view.View;

import butterknife.Unbinder;

import m1.b_2;
import m1.c_2;

import software.valneno.fietskluis.R;

public class OpenInvoicesFragment_ViewBinding implements Unbinder {
    private OpenInvoicesFragment target;

    private View viewInvoiceButton;

    /**
     * source must contain R.id.button_view_invoice. Each click is forwarded to target.viewInvoice
     * with the clicked view.
     */
    public OpenInvoicesFragment_ViewBinding(OpenInvoicesFragment target, View source) {
        this.target = target;

        this.viewInvoiceButton = c_2.b(source, R.id.button_view_invoice, "method 'viewInvoice'");
        this.viewInvoiceButton.setOnClickListener(new b_2() {
            @Override
            public void b(View v) {
                target.viewInvoice(v);
            }
        });
    }
}
