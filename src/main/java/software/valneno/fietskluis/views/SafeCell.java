/*
 * Grid cell for a safe that shows the safe's name on a background coloured by whether the safe is
 * enabled.
 */
package software.valneno.fietskluis.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import software.valneno.fietskluis.R;
import software.valneno.fietskluis.models.Safe;

public class SafeCell extends RelativeLayout {
    private TextView nameView;

    public SafeCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    private void bindViews() {
        nameView = findViewById(R.id.cell_safe_name_textview);
    }

    public void bind(Safe safe) {

        // An enabled safe gets colorPrimary and a disabled one light_grey; getColor resolves the
        // id to a colour value.
        int colorId = (safe.isEnabled()) ? R.color.colorPrimary : R.color.light_grey;
        setBackgroundColor(ContextCompat.getColor(getContext(), colorId));

        nameView.setText(safe.getName());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bindViews();
    }
}
