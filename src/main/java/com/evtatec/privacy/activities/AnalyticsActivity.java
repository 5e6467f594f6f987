/*
 * Shows the analytics consent screen, which the caller opens for a result through start. Each of
 * the three buttons finishes with its own result code. Only the accept button writes anything,
 * storing the service preferences and then consent through AnalyticsController.
 */
package com.evtatec.privacy.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.evtatec.privacy.AnalyticsController;
import com.evtatec.privacy.R;

public class AnalyticsActivity extends AppCompatActivity
{
    /**
     * The result code for the personalize button, distinct from RESULT_OK and RESULT_CANCELED.
     */
    public static final int RESULT_PERSONALIZE = 30;

    public static void start(Activity activity, int request)
    {
        activity.startActivityForResult(new Intent(activity, AnalyticsActivity.class), request);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.analytics);

        findViewById(R.id.activity_analytics_i_understand).setOnClickListener(view ->
        {
            // If user has already personalized analytics settings, keep them
            boolean hasUserPersonalizedSettings = AnalyticsController.hasUserPersonalizedSettings();
            // Example: with no earlier personalization, both values are true whatever is stored.
            // After personalizing with analytics off, crash reporting keeps its stored value and
            // analytics stays false.
            boolean crashLogEnabled = !hasUserPersonalizedSettings || AnalyticsController.isCrashlogEnabled();
                boolean analyticsEnabled = !hasUserPersonalizedSettings || AnalyticsController.isAnalyticsEnabled();
            AnalyticsController.setCrashlogEnabled(crashLogEnabled);
            AnalyticsController.setAnalyticsEnabled(analyticsEnabled);

            // Consent is written after the service preferences, so the listener fired by this
            // write already sees both preferences stored when it enables services.
            AnalyticsController.setUserConsent(true);
            setResult(RESULT_OK);
            finish();
        });

        findViewById(R.id.activity_analytics_personalize).setOnClickListener(view ->
        {
            setResult(RESULT_PERSONALIZE);
            finish();
        });

        findViewById(R.id.activity_analytics_deny).setOnClickListener(view ->
        {
            setResult(RESULT_CANCELED);
            finish();
        });

        TextView analyticsTip = findViewById(R.id.activity_analytics_subtitle2);
        // LinkMovementMethod makes any links in the subtitle text tappable.
        analyticsTip.setMovementMethod(LinkMovementMethod.getInstance());
    }

}
