/*
 * Card showing one report: its type name, the safe and location names placed in string resources,
 * and the report comment in quotes. The comment view is hidden when there is no comment text. The
 * child views are looked up after inflation, so bind must come later.
 */
package software.valneno.fietskluis.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import software.valneno.fietskluis.R;
import software.valneno.fietskluis.models.Location;
import software.valneno.fietskluis.models.Report;
import software.valneno.fietskluis.models.ReportType;
import software.valneno.fietskluis.models.Reservation;
import software.valneno.fietskluis.models.Safe;

public class ReportCardView extends CardView {
    private TextView reportTypeView;
    private TextView safeNameView;
    private TextView locationView;
    private TextView commentView;

    public ReportCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bind(Report report, ReportType reportType, Reservation reservation, Safe safe, Location location) {
        // Wraps the comment in double quotes for display.
        commentView.setText("\"" + report.getComment() + "\"");
        // Hidden when the comment is null or empty, so no empty quote marks are left visible.
        commentView.setVisibility((report.getComment() != null && report.getComment().length() > 0) ? VISIBLE : GONE);
        reportTypeView.setText(reportType.getName());
        // The safe name and the location name fill format string resources.
        safeNameView.setText(getContext().getString(R.string.report_card_safe_name, safe.getName()));
        locationView.setText(getContext().getString(R.string.report_card_location, location.getName()));

    }

    /**
     * Views are looked up only once inflation has finished, so bind depends on this running first.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        reportTypeView = findViewById(R.id.card_safe_report_name);
        safeNameView = findViewById(R.id.card_safe_name);
        locationView = findViewById(R.id.card_safe_location);
        commentView = findViewById(R.id.card_safe_report_comment);
    }


}
