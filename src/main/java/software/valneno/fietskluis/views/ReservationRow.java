/*
 * History row for a reservation, showing the location address, the reservation date and time, and
 * the formatted price. bind first attaches the row's location to the reservation, then fills the
 * date and price. The child views are looked up after inflation.
 */
package software.valneno.fietskluis.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.notification.CurrencyFormatter;
import app.notification.DateFormatter;

import software.valneno.fietskluis.R;
import software.valneno.fietskluis.models.Location;
import software.valneno.fietskluis.models.ReservationRowModel;

public class ReservationRow extends LinearLayout {

    private DateFormatter dateFormatter = new DateFormatter();
    private CurrencyFormatter amountFormatter = new CurrencyFormatter();

    private TextView locationView;
    private TextView dateView;
    private TextView priceView;

    public ReservationRow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void bindViews() {
        locationView = findViewById(R.id.history_textview_location);
        dateView = findViewById(R.id.history_textview_date_time);
        priceView = findViewById(R.id.history_textview_price);
    }

    /**
     * Besides setting the text, this attaches the location to the reservation object, a change
     * that outlives the row.
     */
    private void setLocation(ReservationRowModel model) {
        Location location = model.getLocation();

        model.getReservation().setLocation(model.getLocation());
        // Street and city fill the location_address format string.
        String address = getContext().getString(R.string.location_address, location.getStreet(), location.getCity());
        locationView.setText(address);
    }

    /**
     * setLocation runs first, so the reservation already has its location when the date and price
     * are read.
     */
    public void bind(ReservationRowModel model) {
        setLocation(model);

        String dateTime = dateFormatter.formatDateTime(model.getReservation().getReserved_at());
        dateView.setText(dateTime);
        // The reservation amount is formatted as currency text.
        String price = amountFormatter.formatAmount(model.getReservation().getAmount());
        priceView.setText(price);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bindViews();
    }

}
