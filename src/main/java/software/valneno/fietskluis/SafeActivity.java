/*
 * Reads the intent extras before the parent onCreate runs, then sets the safe layout. setupViews
 * comes last so the layout's views exist.
 */
package software.valneno.fietskluis;

import android.os.Bundle;

public class SafeActivity extends SafeReportActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        readIntentExtras();
        super.onCreate(savedInstanceState);
        setContentView(software.valneno.fietskluis.R.layout.activity_safe);
        setupViews();
    }
}
