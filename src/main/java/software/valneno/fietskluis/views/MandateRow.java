/*
 * Row view showing a mandate's name and content in two text views that are looked up once after
 * XML inflation.
 */
package software.valneno.fietskluis.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import software.valneno.fietskluis.R;
import software.valneno.fietskluis.models.Mandate;

public class MandateRow extends LinearLayout {
    private TextView nameView;
    private TextView contentView;

    public MandateRow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void bindViews() {
        nameView = findViewById(R.id.textview_mandate_name);
        contentView = findViewById(R.id.textview_mandate_content);
    }

    /**
     * Requires onFinishInflate to have run first, or the text views are still null.
     */
    public void bind(Mandate model) {
        nameView.setText(model.getName());
        contentView.setText(model.getContent());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bindViews();
    }

}
