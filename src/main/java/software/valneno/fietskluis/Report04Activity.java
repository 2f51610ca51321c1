/*
 * Confirmation screen after an issue report. It reads a Reservation from the intent extras, fills
 * the description with the safe name and the location's name, street and city, and close() returns
 * to ReservationActivity with the same extras.
 */
package software.valneno.fietskluis;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import software.valneno.fietskluis.models.Reservation;

/**
 * Activity that confirms to the user that the issue report was received.
 */
public class Report04Activity extends androidx.appcompat.app.AppCompatActivity {

    private Reservation reservation;

    @BindView(R.id.report_04_description_textview)
    TextView mDescriptionTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report04);
        // Must run after setContentView so the annotated TextView can be found, and before setText
        // uses it.
        ButterKnife.bind(this);

        // Retrieve the reservation passed to this activity
        reservation = getIntent().getParcelableExtra("nl.valneno.software.fietskluis.intent_data_reservation");

        // Setup the description textview
        String safeNumber = reservation.getSafe().getName();
        // The screen needs the reservation extra and its safe and location. If any of these is
        // null, the getter calls here throw.
        String locationName = reservation.getLocation().getName();
        String locationStreet = reservation.getLocation().getStreet();
        String locationCity = reservation.getLocation().getCity();

        mDescriptionTextView.setText(getString(R.string.report_issue_thanks_confirmation, safeNumber, locationName, locationStreet, locationCity));
    }

    /**
     * Closes this activity and go back to the reservation activity
     */
    public void close(View v) {
        this.setResult(RESULT_OK);

        Intent reservationIntent = new Intent(this, ReservationActivity.class);
        // Forwarding every extra hands the same reservation data back to ReservationActivity.
        if (getIntent().getExtras() != null) {
            reservationIntent.putExtras(getIntent().getExtras());
        }
        // FLAG_ACTIVITY_CLEAR_TOP clears the activities above an existing ReservationActivity in
        // the task instead of stacking a new one on top.
        reservationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(reservationIntent);

        finish();
    }
}
