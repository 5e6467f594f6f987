package com.evtatec.nebo.privacy.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.method.LinkMovementMethod;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.evtatec.nebo.privacy.R;

/**
 * Activity that displays the Privacy Policy.
 *
 * The privacy policy is considered validated when the stored {@link #PRIVACY_POLICY_TEXT_VERSION_KEY} integer
 * equals the <code>privacy_policy_text_version</code> integer resource.
 */
public class PrivacyPolicyActivity extends AppCompatActivity
{
  public static final int RESULT_BACK = 20;

  /**
   * Key in the default shared preferences that holds the policy version the user accepted.
   */
  private static final String PRIVACY_POLICY_TEXT_VERSION_KEY = "PrivacyPolicyTextVersion";

  /**
   * Create a new intent to this activity.
   *
   * @param context the context for the intent (typically your activity)
   * @return an intent to this activity
   */
  public static Intent newIntent(@NonNull Context context)
  {
    return new Intent(context, PrivacyPolicyActivity.class);
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.privacy_policy);
    final Button acceptButton = findViewById(R.id.activity_privacy_policy_accept);
    acceptButton.setOnClickListener(v -> {
      // The version is stored before RESULT_OK is returned, so a caller that checks
      // isPrivacyPolicyValidated on the result sees it as accepted.
      setPrivacyPolicyValidated(this);
      setResult(Activity.RESULT_OK);
      finish();
    });
    final Button cancelButton = findViewById(R.id.activity_privacy_policy_cancel);
    cancelButton.setOnClickListener(v -> {
      // Cancel leaves the stored version untouched, so an earlier acceptance still stands.
      setResult(Activity.RESULT_CANCELED);
      finish();
    });

    // Activate clickable link
    final TextView subtitle = findViewById(R.id.activity_privacy_policy_subtitle);
    subtitle.setMovementMethod(LinkMovementMethod.getInstance());
  }

  /**
   * Check whether the current privacy policy version has already been validated.
   *
   * @param context the context used to read the preferences and resources
   * @return true if the stored version matches privacy_policy_text_version
   */
  public static boolean isPrivacyPolicyValidated(@NonNull Context context)
  {
    final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    // A missing entry reads as -1, so a user who never accepted is not validated unless the
    // resource is also -1.
    final int privacyPolicyTextVersion = sharedPreferences.getInt(PRIVACY_POLICY_TEXT_VERSION_KEY, -1);
    // Changing the privacy_policy_text_version resource invalidates every earlier acceptance, so
    // the policy is shown again.
    return privacyPolicyTextVersion == context.getResources().getInteger(R.integer.privacy_policy_text_version);
  }

  public static void setPrivacyPolicyValidated(@NonNull Context context)
  {
    final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    // apply() writes to disk in the background but updates the in-memory preferences at once, so a
    // read right after sees the new version.
    sharedPreferences.edit().putInt(PRIVACY_POLICY_TEXT_VERSION_KEY,
        context.getResources().getInteger(R.integer.privacy_policy_text_version)).apply();
  }
}
