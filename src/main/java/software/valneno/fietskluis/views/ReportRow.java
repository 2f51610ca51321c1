/*
 * Row wrapper that finds its embedded maintenance card after inflation and passes each bind on to
 * it.
 */
package software.valneno.fietskluis.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import software.valneno.fietskluis.R;
import software.valneno.fietskluis.models.ReportRowModel;

public class ReportRow extends LinearLayout {
    private ReportMaintenanceCardView cardView;

    public ReportRow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void bindViews() {
        cardView = findViewById(R.id.cardview_report);
    }

    /**
     * Passes the model and listener straight to the card; requires inflation to have finished.
     */
    public void bind(ReportRowModel model, ReportMaintenanceCardView.ReportActionListener listener) {
        cardView.bind(model, listener);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bindViews();
    }

}
