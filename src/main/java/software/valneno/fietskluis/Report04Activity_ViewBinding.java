/*
 * ButterKnife binding that finds the description TextView by ID, checks its type, and assigns it
 * to the activity's field. unbind clears that field.
 */
package software.valneno.fietskluis;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class Report04Activity_ViewBinding implements Unbinder {
    private Report04Activity target;

    public Report04Activity_ViewBinding(Report04Activity target, View source) {
        this.target = target;

        target.mDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.report_04_description_textview, "field 'mDescriptionTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        Report04Activity target = this.target;
        // A second unbind throws, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mDescriptionTextView = null;
    }
}
