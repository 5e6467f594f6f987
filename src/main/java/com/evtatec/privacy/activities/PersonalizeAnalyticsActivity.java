/*
 * Lets the user switch crash reporting and analytics on or off separately, starting from each
 * service's current effective state. Saving through the button or the Up arrow stores both
 * switches, marks the settings as personalized, grants consent and returns RESULT_OK. Back returns
 * RESULT_CANCELED and writes nothing.
 */
package com.evtatec.privacy.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.evtatec.privacy.AnalyticsController;
import com.evtatec.privacy.R;

public class PersonalizeAnalyticsActivity extends AppCompatActivity
{
    private SwitchMaterial mCrashlyticsSwitch;
    private SwitchMaterial mAnalyticsSwitch;

    public static void start(Activity activity, int request)
    {
        activity.startActivityForResult(new Intent(activity, PersonalizeAnalyticsActivity.class), request);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personalize_analytics);

        mCrashlyticsSwitch = findViewById(R.id.activity_personalize_analytics_crash_report);
        mCrashlyticsSwitch.setChecked(AnalyticsController.isCrashlogEnabled());

        mAnalyticsSwitch = findViewById(R.id.activity_personalize_analytics_app_analytics);
        mAnalyticsSwitch.setChecked(AnalyticsController.isAnalyticsEnabled());
        findViewById(R.id.activity_personalize_analytics_save).setOnClickListener(view -> savePreferencesAndClose());
    }

    private void savePreferencesAndClose()
    {
        // The service preferences are written before consent, so the consent write's listener
        // enables services from the new values. If consent already held, each service write
        // reconfigures Firebase directly.
        AnalyticsController.setCrashlogEnabled(mCrashlyticsSwitch.isChecked());
        AnalyticsController.setAnalyticsEnabled(mAnalyticsSwitch.isChecked());
        AnalyticsController.setUserPersonalizedSettings(true);
        AnalyticsController.setUserConsent(true);
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Leaving with Back discards any switch changes.
     */
    @Override
    public void onBackPressed()
    {
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * Unlike Back, Up saves the current switch states before closing.
     */
    @Override
    public boolean onSupportNavigateUp()
    {
        savePreferencesAndClose();
        return true;
    }
}
