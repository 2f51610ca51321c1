/*
 * Shows the email-confirmation layout and installs its toolbar as the action bar with the Up
 * button enabled. setSupportActionBar must run before getSupportActionBar is used.
 */
package software.valneno.fietskluis;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

public class EmailConfirmActivity extends HiltEmailConfirmActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_email_confirm);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
}
