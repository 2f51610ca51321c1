/*
 * Reads the intent extras before the parent onCreate runs, then sets the report layout. setupViews
 * comes last so the layout's views exist.
 */
package software.valneno.fietskluis;

import android.os.Bundle;

public class ReportActivity extends SafeReportActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        readIntentExtras();
        super.onCreate(savedInstanceState);
        setContentView(software.valneno.fietskluis.R.layout.activity_report);
        setupViews();
    }
}
