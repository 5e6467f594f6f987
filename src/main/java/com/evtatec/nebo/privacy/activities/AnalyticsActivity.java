package com.evtatec.nebo.privacy.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.evtatec.nebo.analytics.AnalyticsController;
import com.evtatec.nebo.privacy.R;

/**
 * Activity that displays the "Analytics" window.
 */
public class AnalyticsActivity extends AppCompatActivity
{
  /**
   * Result code when the user chooses to personalize analytics collection options.
   */
  public static final int RESULT_PERSONALIZE = 30;

  /**
   * Create a new intent to this activity.
   *
   * @param context the context for the intent (typically your activity)
   * @return an intent to this activity
   */
  public static Intent newIntent(@NonNull Context context)
  {
    return new Intent(context, AnalyticsActivity.class);
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.analytics);
    findViewById(R.id.activity_analytics_i_understand).setOnClickListener(v -> {
      boolean isDefaultPreference = !AnalyticsController.hasUserPersonalizedSettings();
      boolean logCrashEnabled = isDefaultPreference || AnalyticsController.isCrashlogEnabled();
      boolean analyticsEnabled = isDefaultPreference || AnalyticsController.isAnalyticsEnabled();
      AnalyticsController.setCrashlogEnabled(logCrashEnabled);
      AnalyticsController.setAnalyticsEnabled(analyticsEnabled);
      AnalyticsController.setUserConsent(true);
      setResult(Activity.RESULT_OK);
      finish();
    });
    findViewById(R.id.activity_analytics_personalize).setOnClickListener(v -> {
      // Finishes without changing any setting; the caller acts on result code 30.
      setResult(RESULT_PERSONALIZE);
      finish();
    });
    findViewById(R.id.activity_analytics_deny).setOnClickListener(v -> {
      // Deny leaves the stored settings and consent exactly as they were.
      setResult(Activity.RESULT_CANCELED);
      finish();
    });

    // Activate clickable link
    final TextView subtitle2 = findViewById(R.id.activity_analytics_subtitle2);
    // Without LinkMovementMethod, links in this text are drawn but do not respond to taps.
    subtitle2.setMovementMethod(LinkMovementMethod.getInstance());
  }
}
