/*
 * Shows the licence text, kept as an HTML string resource, in a text view with tappable links.
 * Pressing the action bar's up arrow returns to the previous screen.
 */
package com.evtatec.nebo.about;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.MenuItem;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.evtatec.nebo.R;

public class LicensesActivity extends AppCompatActivity {

    public static Intent newIntent(Context packageContext) {
        return new Intent(packageContext, LicensesActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, otherwise Android
        // throws.
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
        setTitle(R.string.about_license);
        setContentView(R.layout.activity_licences);
        final String nebo_eula = getString(R.string.nebo_eula);
        TextView tv = findViewById(R.id.licences_content);
        // Without a LinkMovementMethod the anchors in the HTML still render but do not respond to
        // taps.
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        tv.setLinksClickable(true);
        // API 24 added the flags overload; legacy mode matches what the single-argument call
        // produces on older releases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tv.setText(Html.fromHtml(nebo_eula, Html.FROM_HTML_MODE_LEGACY));
        } else {
            tv.setText(Html.fromHtml(nebo_eula));
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle presses on the action bar menu items
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up behaves like Back, so the activity simply finishes rather than starting a
                // parent screen.
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
