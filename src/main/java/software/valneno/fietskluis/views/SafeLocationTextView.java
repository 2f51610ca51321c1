/*
 * Text view showing a safe name together with its location's street and city through the
 * safe_and_location format string. It can be filled from a reservation that is given the safe and
 * location first, or directly from a location and safe.
 */
package software.valneno.fietskluis.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import software.valneno.fietskluis.R;
import software.valneno.fietskluis.models.Location;
import software.valneno.fietskluis.models.Reservation;
import software.valneno.fietskluis.models.Safe;

public class SafeLocationTextView extends AppCompatTextView {
    public SafeLocationTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Leaves the current text unchanged when either the location or the safe is missing.
     */
    private void updateText(Reservation reservation) {
        if (reservation.getLocation() == null || reservation.getSafe() == null) {
            return;
        }

        Location location = reservation.getLocation();
        Safe safe = reservation.getSafe();
        setText(getContext().getString(R.string.safe_and_location,
                safe.getName(),
                location.getStreet(),
                location.getCity()));
    }

    /**
     * A null reservation changes nothing; otherwise the safe and location are stored on the
     * reservation before the text is built from it.
     */
    public void bind(Reservation reservation, Safe safe, Location location) {
        if (reservation == null) {
            return;
        }

        reservation.setSafe(safe);
        reservation.setLocation(location);

        updateText(reservation);
    }

    /**
     * Builds the same text without a reservation; note the parameter order is location then safe,
     * while the format takes safe name, street, then city.
     */
    public void setSafeAndLocation(Location location, Safe safe) {
        setText(getContext().getString(R.string.safe_and_location,
                safe.getName(),
                location.getStreet(),
                location.getCity()));
    }
}
