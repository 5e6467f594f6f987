/*
 * Static navigation helpers. homeAsUp turns on the action bar's up indicator, the goToActivity
 * variants hand a target class back to the calling activity through the result intent and finish,
 * and goBackToActivity performs up navigation, rebuilding the back stack when needed.
 */
package com.evtatec.nebo.common.utils;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NavUtils;
import androidx.core.app.TaskStackBuilder;

public abstract class ActionBarUtils {

	private ActionBarUtils() {

	}

	/** Sets action bar "home as up" */
	public static void homeAsUp(final Activity activity) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			final ActionBar actionBar = activity.getActionBar();
			// OR-ing keeps the display options already set and adds only the up flag.
			actionBar.setDisplayOptions(
					actionBar.getDisplayOptions() |
					ActionBar.DISPLAY_HOME_AS_UP);
		}
	}

	/**
	 * Starts nothing itself: the intent, extras and the target class under "TargetActivityClass"
	 * are returned as a RESULT_OK result, so the activity that launched this one for a result must
	 * start the target.
	 */
	public static void goToActivity(final Activity activityOld,
									final Class<?> activityNew, final Intent extras) {
		final Intent intent = new Intent(activityOld, activityNew);
		if (extras != null) {
			intent.putExtras(extras);
		}
		intent.putExtra("TargetActivityClass", activityNew); //$NON-NLS-1$
		activityOld.setResult(Activity.RESULT_OK, intent);
		activityOld.finish();
	}

	public static void goToActivity(final Dialog dialogOld,
									final Class<?> activityNew, final Intent extras) {
		final Intent intent = new Intent(dialogOld.getContext(), activityNew);
		if (extras != null) {
			intent.putExtras(extras);
		}
		intent.putExtra("TargetActivityClass", activityNew); //$NON-NLS-1$
		// The owner is read before dismissing; a dialog without an owner activity is only
		// dismissed and the intent is dropped.
		Activity activityOld = dialogOld.getOwnerActivity();
		dialogOld.dismiss();
		if (activityOld != null) {
			activityOld.setResult(Activity.RESULT_OK, intent);
			activityOld.finish();
		}
	}

	public static void goBackToActivity(final Activity activityOld,
										final Class<?> activityNew, final Intent extras) {
		Intent intent = new Intent(activityOld, activityNew);
		if (extras != null) {
			intent.putExtras(extras);
		}
		intent.putExtra("TargetActivityClass", activityNew); //$NON-NLS-1$
		// True when this activity runs in another app's task; a fresh task with the target's
		// parent stack is then built before finishing.
		if (NavUtils.shouldUpRecreateTask(activityOld, intent)) {
			TaskStackBuilder.from(activityOld)
					// Explicitly synthesize the back stack for the new task.
					.addNextIntentWithParentStack(intent)
					.startActivities();
			activityOld.setResult(Activity.RESULT_OK, intent);
			activityOld.finish();
		} else {
			// This activity is part of this app's task, so simply
			// navigate up to the logical parent activity.
			NavUtils.navigateUpTo(activityOld, intent);
		}
	}
}
