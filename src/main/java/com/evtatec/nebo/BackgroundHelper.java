/*
 * Decides whether the app should relaunch itself when an activity starts again after a long
 * background period. The system marks a background event when the UI is hidden or the screen turns
 * off, and callers can mark a user-chosen one. When an activity other than BootstrapActivity next
 * starts, both marks are read and cleared. If only the system mark is set and it is more than
 * MIN_BACKGROUND_SECONDS old, every tracked activity is finished, BootstrapActivity is scheduled
 * through AlarmManager, and the process exits. The flags, the timestamp and the activity list are
 * static state, each guarded by its own lock.
 */
package com.evtatec.nebo;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class BackgroundHelper
{
	/**
	 * Activities between onActivityCreated and onActivityDestroyed, guarded by synchronizing on
	 * the list itself.
	 */
	private static final List<Activity> activities = new ArrayList<>();

	private static final Object mHasBeenBackgroundedByUserLock = new Object();
	private static boolean mHasBeenBackgroundedByUser = false;
	private static final Object mHasBeenBackgroundedBySystemLock = new Object();
	private static boolean mHasBeenBackgroundedBySystem = false;
	/**
	 * Time of the latest system background event. It is written, read and reset only under
	 * mHasBeenBackgroundedBySystemLock, together with its flag, and is 0 when no event is pending.
	 */
	private static long mSystemBackgroundTimestampMillis = 0;

	private BackgroundHelper(Application application)
	{
		application.registerComponentCallbacks(new ComponentCallback());
		application.registerActivityLifecycleCallbacks(new LifeCycleObserver(application));
		IntentFilter screenFilter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
		application.registerReceiver(new ScreenReceiver(), screenFilter);
	}

	/**
	 * Must run once with the Application before any tracking happens, since the constructor
	 * registers every callback that feeds the flags; a second call throws.
	 */
	static void init(Application application)
	{
		if (sBackgroundHelper != null)
		{
			throw new IllegalStateException("BackgroundHelper already init");
		}
		sBackgroundHelper = new BackgroundHelper(application);
	}

	/**
	 * Kept only so init can detect a repeated call.
	 */
	private static BackgroundHelper sBackgroundHelper;

	private static void putActivity(Activity activity)
	{
		synchronized (activities)
		{
			activities.add(activity);
		}
	}

	private static void removeActivity(Activity activity)
	{
		synchronized (activities)
		{
			activities.remove(activity);
		}
	}

	private static void setBackgroundedBySystem()
	{
		synchronized (mHasBeenBackgroundedBySystemLock)
		{
			mHasBeenBackgroundedBySystem = true;
			mSystemBackgroundTimestampMillis = System.currentTimeMillis();
		}
	}

	/**
	 * Suppresses the restart on the next activity start only, because onActivityStarted clears the
	 * flag each time it runs.
	 */
	public static void setBackgroundedByUser()
	{
		synchronized (mHasBeenBackgroundedByUserLock)
		{
			mHasBeenBackgroundedByUser = true;
		}
	}

	private static class ComponentCallback implements ComponentCallbacks2
	{
		@Override
		public void onConfigurationChanged(Configuration newConfig)
		{
		}

		@Override
		public void onLowMemory()
		{
		}

		@Override
		public void onTrimMemory(int level)
		{
			// Other trim levels leave the flags untouched.
			if (level == TRIM_MEMORY_UI_HIDDEN)
			{
				setBackgroundedBySystem();
			}
		}
	}

	private static class LifeCycleObserver implements Application.ActivityLifecycleCallbacks
	{
		private Context mContext;

		LifeCycleObserver(Context c)
		{
			mContext = c;
		}

		@Override
		public void onActivityCreated(Activity activity, Bundle savedInstanceState)
		{
			putActivity(activity);
		}

		@Override
		public void onActivityDestroyed(Activity activity)
		{
			removeActivity(activity);
		}

		@Override
		public void onActivityPaused(Activity activity)
		{
		}

		@Override
		public void onActivityResumed(Activity activity)
		{
		}

		@Override
		public void onActivitySaveInstanceState(Activity activity, Bundle outState)
		{
		}

		@Override
		public void onActivityStarted(Activity activity)
		{
			// Both marks are consumed on every start, so a background event only affects the first
			// start that follows it.
			boolean hasBeenBackgroundedByUser;
			synchronized (mHasBeenBackgroundedByUserLock)
			{
				hasBeenBackgroundedByUser = mHasBeenBackgroundedByUser;
				mHasBeenBackgroundedByUser = false;
			}
			long systemBackgroundTimestamp = 0;
			boolean hasBeenBackgroundedBySystem;
			synchronized (mHasBeenBackgroundedBySystemLock)
			{
				if (mHasBeenBackgroundedBySystem)
				{
					systemBackgroundTimestamp = mSystemBackgroundTimestampMillis;
					hasBeenBackgroundedBySystem = true;
					mHasBeenBackgroundedBySystem = false;
					mSystemBackgroundTimestampMillis = 0;
				}
				else
				{
					hasBeenBackgroundedBySystem = false;
				}
			}
			// For example, a screen-off at t followed by a start at t+25 s gives 25000 > 20000, so
			// the restart happens; a start at t+10 s gives 10000 and does not restart.
			boolean forceRestart = System.currentTimeMillis() - systemBackgroundTimestamp
					> MIN_BACKGROUND_SECONDS * 1000;
			// Starting BootstrapActivity itself never triggers the restart, so the relaunch cannot
			// loop.
			if (!BootstrapActivity.class.getName().equals(activity.getClass().getName())
					&& hasBeenBackgroundedBySystem
					&& !hasBeenBackgroundedByUser
					&& forceRestart)
			{
				ArrayList<Activity> activitiesToStop;
				synchronized (activities)
				{
					// The list is copied under the lock so that finish() runs without holding it
					// while onActivityDestroyed may remove entries.
					activitiesToStop = new ArrayList<>(activities);
				}
				for (Activity act : activitiesToStop)
				{
					act.finish();
				}
				Intent intent = new Intent(mContext, BootstrapActivity.class);
				// FLAG_CANCEL_CURRENT replaces any pending intent with the same request code, so
				// repeated restarts schedule only one launch.
				PendingIntent pendingIntent =
						PendingIntent.getActivity(
								mContext,
								123456, // request code
								intent, // intent
								PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE
						);

				AlarmManager alarm = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
				// The alarm fires about 16 ms from now and launches BootstrapActivity after
				// System.exit has ended the process.
				alarm.set(
						AlarmManager.RTC,
						System.currentTimeMillis() + 16,
						pendingIntent
				);
				System.exit(0);
			}
		}

		@Override
		public void onActivityStopped(Activity activity)
		{
		}
	}

	public static class ScreenReceiver extends BroadcastReceiver
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction()))
			{
				setBackgroundedBySystem();
			}
		}
	}

	/**
	 * In seconds; onActivityStarted converts it to milliseconds by multiplying by 1000.
	 */
	private static final long MIN_BACKGROUND_SECONDS = 20;
}
