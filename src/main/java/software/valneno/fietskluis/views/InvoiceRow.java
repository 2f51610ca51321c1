/*
 * Row view for a single invoice: it shows a status image supplied by the invoice, the invoice date
 * formatted and placed in the invoice_month string, and the amount formatted as currency. Child
 * views are looked up once after XML inflation, and bind fills them for each invoice.
 */
package software.valneno.fietskluis.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.notification.CurrencyFormatter;
import app.notification.DateFormatter;

import software.valneno.fietskluis.R;
import software.valneno.fietskluis.models.Invoice;

public class InvoiceRow extends LinearLayout {

    private DateFormatter dateFormatter = new DateFormatter();
    private CurrencyFormatter amountFormatter = new CurrencyFormatter();

    private TextView dateView;
    private TextView amountView;
    private ImageView statusImage;

    public InvoiceRow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void bindViews() {
        statusImage = findViewById(R.id.invoice_status_imageview);
        dateView = findViewById(R.id.invoice_textview_date);
        amountView = findViewById(R.id.invoice_textview_amount);
    }

    /**
     * Requires onFinishInflate to have run, since the three child views are only looked up there.
     */
    public void bind(Invoice model) {
        Log.d("FK","show data for invoice: "+model.getInvoice_at());
        statusImage.setImageDrawable(model.getStatusImage(getContext()));

        // The formatted date becomes the argument of the invoice_month string resource.
        String month = dateFormatter.formatDate(model.getInvoice_at());
        dateView.setText(getContext().getString(R.string.invoice_month, month));
        String amount = amountFormatter.formatAmount(model.getAmount());
        amountView.setText(amount);
    }

    /**
     * Children exist only once inflation is finished, so the lookups happen here rather than in
     * the constructor.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bindViews();
    }

}
