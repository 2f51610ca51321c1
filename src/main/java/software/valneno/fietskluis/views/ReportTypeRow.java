/*
 * Selectable row for a report type, with a radio button and a name. bind sets the type and checked
 * state, and once a listener is set, a tap on the row or the radio button checks it and reports
 * the type id to that listener.
 */
package software.valneno.fietskluis.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import software.valneno.fietskluis.R;
import software.valneno.fietskluis.models.ReportType;

public class ReportTypeRow extends LinearLayout {
    private RadioButton radioButton;
    private TextView nameView;
    /**
     * Kept from bind so the click handler can report this row's id.
     */
    private ReportType reportType;

    private OnTypeCheckedListener listener;

    public ReportTypeRow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public void bind(ReportType model, boolean checked) {
        reportType = model;
        nameView.setText(model.getName());
        this.radioButton.setChecked(checked);

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        radioButton = findViewById(R.id.issue_row_radio_button);
        nameView = findViewById(R.id.issue_row_textview);
    }

    /**
     * Must be called after inflation, since the radio button is used here; row and button share
     * one click handler.
     */
    public void setOnCheckedListener(OnTypeCheckedListener listener) {
        this.listener = listener;
        setOnClickListener(clickListener);
        radioButton.setOnClickListener(clickListener);
    }

    public interface OnTypeCheckedListener {
        void onChecked(String id, boolean checked);
    }

    /**
     * Always reports checked as true and only checks this row; unchecking other rows is left to
     * the listener.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            radioButton.setChecked(true);
            if (listener != null) {
                // bind must have run before a click, since reportType is read here.
                listener.onChecked(reportType.getId(), true);
            }

        }
    };

}
