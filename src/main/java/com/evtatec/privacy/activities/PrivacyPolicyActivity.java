/*
 * Shows the privacy policy and returns RESULT_OK on accept or RESULT_CANCELED on cancel to the
 * caller that opened it through start. Acceptance is recorded by storing the current policy text
 * version, an integer resource, in the default preferences. isPrivacyPolicyValidated compares the
 * stored value with the current resource. Raising that resource integer therefore makes users who
 * accepted an earlier text count as not validated until they accept again.
 */
package com.evtatec.privacy.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.method.LinkMovementMethod;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.evtatec.privacy.R;

public class PrivacyPolicyActivity extends AppCompatActivity
{
    /**
     * This key has no class-name prefix, so it must stay unique among all entries in the default
     * preferences file.
     */
    private static final String PRIVACY_POLICY_TEXT_VERSION_KEY = "PrivacyPolicyTextVersion";

    public static final int RESULT_BACK = 20;

    public static void start(Activity activity, int request)
    {
        activity.startActivityForResult(new Intent(activity, PrivacyPolicyActivity.class), request);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.privacy_policy);

        ((Button) findViewById(R.id.activity_privacy_policy_accept)).setOnClickListener(view ->
        {
            /* Save privacy policy version in preferences */
            setPrivacyPolicyValidated(PrivacyPolicyActivity.this);

            setResult(RESULT_OK);
            finish();
        });

        ((Button) findViewById(R.id.activity_privacy_policy_cancel)).setOnClickListener(view ->
        {
            setResult(RESULT_CANCELED);
            finish();
        });

        TextView privacyPolicyTip = findViewById(R.id.activity_privacy_policy_subtitle);
        privacyPolicyTip.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public static boolean isPrivacyPolicyValidated(Context context)
    {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        int privacyPolicyVersion = context.getResources().getInteger(R.integer.privacy_policy_text_version);
        // If the policy was never accepted, the stored value reads as -1 and fails the match.
        // Example: stored 2 against resource 3 returns false.
        return settings.getInt(PRIVACY_POLICY_TEXT_VERSION_KEY, -1) == privacyPolicyVersion;
    }

    public static void setPrivacyPolicyValidated(Context context)
    {
        // The version is read at acceptance time. Because apply updates memory at once, an
        // immediate isPrivacyPolicyValidated call already returns true.
        int privacyPolicyVersion = context.getResources().getInteger(R.integer.privacy_policy_text_version);
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putInt(PRIVACY_POLICY_TEXT_VERSION_KEY, privacyPolicyVersion)
                .apply();
    }
}
