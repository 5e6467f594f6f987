/*
 * Shows two switches preset from AnalyticsController's crash-report and analytics flags and writes
 * them back when the user saves. The save button and toolbar up-navigation both store the switch
 * states, mark the settings as personalized and consent as given, then finish with RESULT_OK. The
 * back key finishes with RESULT_CANCELED and stores nothing.
 */
package com.evtatec.nebo.privacy.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.evtatec.nebo.analytics.AnalyticsController;
import com.evtatec.nebo.privacy.R;

/**
 * Activity that lets the user personalize the analytics settings.
 */
public class PersonalizeAnalyticsActivity extends AppCompatActivity
{
  /**
   * Assigned in onCreate and read by savePreferencesAndClose, so saving may only happen after
   * onCreate has run.
   */
  @Nullable
  private SwitchMaterial mCrashlyticsSwitch;
  @Nullable
  private SwitchMaterial mAnalyticsSwitch;

  /**
   * Create a new intent to this activity.
   *
   * @param context the context for the intent (typically your activity)
   * @return an intent to this activity
   */
  public static Intent newIntent(@NonNull Context context)
  {
    return new Intent(context, PersonalizeAnalyticsActivity.class);
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.personalize_analytics);

    mCrashlyticsSwitch = findViewById(R.id.activity_personalize_analytics_crash_report);
    mCrashlyticsSwitch.setChecked(AnalyticsController.isCrashlogEnabled());

    mAnalyticsSwitch = findViewById(R.id.activity_personalize_analytics_app_analytics);
    mAnalyticsSwitch.setChecked(AnalyticsController.isAnalyticsEnabled());

    final View saveButton = findViewById(R.id.activity_personalize_analytics_save);
    saveButton.setOnClickListener(v -> savePreferencesAndClose());
  }

  private void savePreferencesAndClose()
  {
    AnalyticsController.setCrashlogEnabled(mCrashlyticsSwitch.isChecked());
    AnalyticsController.setAnalyticsEnabled(mAnalyticsSwitch.isChecked());
    // AnalyticsActivity reads this flag: once it is set, that screen keeps these two choices
    // instead of turning both on.
    AnalyticsController.setUserPersonalizedSettings(true);
    AnalyticsController.setUserConsent(true);
    setResult(Activity.RESULT_OK);
    finish();
  }

  @Override
  public void onBackPressed()
  {
    setResult(Activity.RESULT_CANCELED);
    finish();
  }

  @Override
  public boolean onSupportNavigateUp()
  {
    // Up-navigation saves rather than cancels, unlike the back key.
    savePreferencesAndClose();
    return true;
  }
}
