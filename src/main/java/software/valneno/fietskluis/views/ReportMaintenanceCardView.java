/*
 * Maintenance card for one report row. bind fills the card from a ReportRowModel: a relative and
 * clock time for the report, the quoted comment, the type name, safe and location, a header and
 * button colour chosen from the type's priority, and a call button and solved button shown only
 * when they apply. Click listeners are attached once after inflation and read the row and listener
 * stored by the latest bind, sending details, solved or call events to a ReportActionListener.
 */
package software.valneno.fietskluis.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import app.notification.DateFormatter;

import software.valneno.fietskluis.R;
import software.valneno.fietskluis.models.Location;
import software.valneno.fietskluis.models.Report;
import software.valneno.fietskluis.models.ReportRowModel;
import software.valneno.fietskluis.models.ReportType;
import software.valneno.fietskluis.models.Safe;

public class ReportMaintenanceCardView extends CardView {
    private LinearLayout headerLayout;
    private TextView reportTypeView;
    private TextView safeNameView;
    private TextView locationView;
    private TextView commentView;
    private TextView dateView;
    private ImageButton callButton;
    private Button moreInfoButton;
    private Button solvedButton;

    /**
     * Kept from the latest bind so the click handlers, attached once, always report the row
     * currently shown.
     */
    private ReportRowModel row;
    private ReportActionListener listener;

    private DateFormatter formatter = new DateFormatter();

    public ReportMaintenanceCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * "high" gives red, "low" gives green, and any other value, including null, gives yellow;
     * calling equals on the literal makes a null priority safe to compare.
     */
    private void applyPriorityColor(String priority) {
        Log.d("FK", "setting cardview color");
        int color;
        if ("high".equals(priority)) {
            color = R.color.red;
        } else if ("low".equals(priority)) {
            color = R.color.green;
        } else {
            color = R.color.yellow;
        }
        Log.d("FK", "setting cardview color");

        // getColor turns the resource id into a colour value before it is applied to both buttons
        // and the header.
        solvedButton.setTextColor(ContextCompat.getColor(getContext(), color));
        moreInfoButton.setTextColor(ContextCompat.getColor(getContext(), color));
        headerLayout.setBackgroundColor(ContextCompat.getColor(getContext(), color));
    }

    /**
     * The more-info button and the clickable layout both lead to onDetails.
     */
    private void onMoreInfoClick(View view) {
        // Each handler does nothing when no listener has been bound yet.
        if (listener != null) {
            listener.onDetails(row);
        }
    }

    private void onLayoutClick(View view) {
        if (listener != null) {
            listener.onDetails(row);
        }
    }

    private void onSolvedClick(View view) {
        if (listener != null) {
            listener.onSolved(row);
        }
    }

    private void onCallClick(View view) {
        if (listener != null) {
            listener.onCall(row);
        }
    }

    private void showSafeAndLocation(Safe safe, Location location) {
        safeNameView.setText(getContext().getString(R.string.report_card_safe_name, safe.getName()));
        locationView.setText(getContext().getString(R.string.report_card_location, location.getName()));
    }

    /**
     * Row and listener are stored first so clicks after this call act on the new row.
     */
    public void bind(ReportRowModel row, ReportActionListener listener) {
        this.row = row;
        this.listener = listener;
        Report report = row.getReport();

        // Shows the relative time, a space, then the clock time, both from the same inserted_at
        // value.
        dateView.setText(formatter.formatRelativeTime(report.getInserted_at()) + " " + formatter.formatTime(report.getInserted_at()));
        commentView.setText("\"" + report.getComment() + "\"");
        // Hidden when the comment is null or empty.
        commentView.setVisibility((report.getComment() != null && report.getComment().length() > 0) ? VISIBLE : GONE);


        ReportType reportType = row.getType();

        reportTypeView.setText(reportType.getName());
        // Writes the type back onto the shared report object, so any other code holding this
        // report sees it too.
        row.getReport().setReportType(reportType);


        applyPriorityColor(reportType.getPriority());

        showSafeAndLocation(row.getSafe(), row.getLocation());

        // Call button appears only when the report has a non-empty phone number.
        boolean hasPhone = report.getPhone() != null && report.getPhone().length() > 0;
        callButton.setVisibility(hasPhone ? VISIBLE : GONE);

        boolean isSolved = report.isSolved();
        // Solved button disappears once the report is solved.
        solvedButton.setVisibility(isSolved ? GONE : VISIBLE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        reportTypeView = findViewById(R.id.cardview_report_maintenance_report_type);
        safeNameView = findViewById(R.id.cardview_report_maintenance_safe_name);
        locationView = findViewById(R.id.cardview_report_maintenance_location);
        commentView = findViewById(R.id.cardview_report_maintenance_comment);
        headerLayout = findViewById(R.id.cardview_report_maintenance_header_colored);
        moreInfoButton = findViewById(R.id.cardview_report_maintenance_more_info);
        callButton = findViewById(R.id.cardview_report_maintenance_call);
        solvedButton = findViewById(R.id.cardview_report_maintenance_solved);
        dateView = findViewById(R.id.cardview_report_maintenance_report_date);
        LinearLayout clickableLayout = findViewById(R.id.cardview_report_maintenance_clickable);

        // Listeners are attached once here; because they read the row and listener fields at click
        // time, rebinding needs no new listeners.
        moreInfoButton.setOnClickListener(view -> onMoreInfoClick(view));
        clickableLayout.setOnClickListener(view -> onLayoutClick(view));
        solvedButton.setOnClickListener(view -> onSolvedClick(view));
        callButton.setOnClickListener(view -> onCallClick(view));
    }

    /**
     * Callbacks for the three card actions, each given the row the card was last bound to.
     */
    public interface ReportActionListener {
        void onCall(ReportRowModel row);

        void onSolved(ReportRowModel row);

        void onDetails(ReportRowModel row);
    }
}
