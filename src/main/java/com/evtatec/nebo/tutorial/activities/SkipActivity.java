/*
 * Shows the tutorial's skip screen, and a static flag guarded by a lock stops a second copy from
 * being launched while one is open. start sets the flag and finish clears it, so a new launch is
 * possible only after finish has run. "Use Nebo" returns RESULT_OK, and "continue" closes without
 * setting a result.
 */
package com.evtatec.nebo.tutorial.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.evtatec.nebo.tutorial.R;
import com.evtatec.nebo.tutorial.managers.SkipContentManager;

public class SkipActivity extends AppCompatActivity {

    private static final Object sIsSkipLaunchedLock = new Object();
    private static boolean sIsSkipLaunched;

    public static void start(Activity activity, Intent intent, int requestCode) {
        boolean shouldLaunch;
        synchronized (sIsSkipLaunchedLock) {
            // The read and the set happen in one synchronized block, so of two concurrent start
            // calls only the first one launches.
            shouldLaunch = !sIsSkipLaunched;
            sIsSkipLaunched = true;
        }
        if (shouldLaunch) {
            final Intent newIntent = new Intent(activity, SkipActivity.class);
            // Copies the caller's extras, such as the optional came-back title and description, so
            // SkipContentManager can read them from getIntent.
            if (intent != null) {
                final Bundle extras = intent.getExtras();
                if (extras != null) {
                    newIntent.putExtras(extras);
                }
            }
            activity.startActivityForResult(newIntent, requestCode);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tutorial_activity_skip);

        if (getActionBar() != null) {
            getActionBar().setDisplayHomeAsUpEnabled(true);
        }

        final SkipContentManager skipContentManager = new SkipContentManager(this, getIntent());

        skipContentManager.setOnUseNeboClickListener(v -> {

            setResult(RESULT_OK);
            finish();
        });

        skipContentManager.setOnContinueTutorialClickListener(v -> {
            // No setResult call here, so the caller receives the platform default,
            // RESULT_CANCELED.
            finish();
        });
    }

    @Override
    public void finish() {
        // Clearing the flag allows the next start call to launch again.
        synchronized (sIsSkipLaunchedLock) {
            sIsSkipLaunched = false;
        }
        super.finish();
    }

    @Override
    public void onBackPressed() {
        // Back sends the task to the background instead of finishing, so the launch flag stays
        // set.
        moveTaskToBack(true);
    }
}
