/*
 * Compact history row showing a report's type name and its insertion time formatted as date and
 * time.
 */
package software.valneno.fietskluis.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.notification.DateFormatter;

import software.valneno.fietskluis.R;
import software.valneno.fietskluis.models.Report;

public class ReportSimpleRow extends LinearLayout {
    private TextView locationView;
    private TextView dateView;

    private DateFormatter formatter = new DateFormatter();

    public ReportSimpleRow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void bindViews() {
        locationView = findViewById(R.id.history_textview_location);
        dateView = findViewById(R.id.history_textview_date_time);
    }

    /**
     * getReportType must return a type here; ReportMaintenanceCardView.bind is one place that sets
     * it on a report.
     */
    public void bind(Report report) {
        locationView.setText(report.getReportType().getName());
        dateView.setText(formatter.formatDateTime(report.getInserted_at()));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bindViews();
    }

}
