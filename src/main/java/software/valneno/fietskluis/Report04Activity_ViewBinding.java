package software.valneno.fietskluis;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import viewutils.Views;

public class Report04Activity_ViewBinding implements Unbinder {
    private Report04Activity target;

    public Report04Activity_ViewBinding(Report04Activity target, View source) {
        this.target = target;

        // Writes the package-private field directly, so the field must not become private and the
        // view must be a TextView.
        target.mDescriptionTextView = Views.findRequiredViewAsType(source, R.id.report_04_description_textview, "field 'mDescriptionTextView'", TextView.class);
    }
}
