/*
 * Keeps tutorial progress in one private SharedPreferences file named by TUTORIAL_PREFERENCES_NAME
 * and animates a view's background color for feedback. Getter and setter pairs cover the current
 * step, the finished flag, the highest unlocked step and the begun flag. Each call opens the
 * preferences again, so no state is held in this class. Before anything is saved, the getters
 * return step 0, unlocked step 1, and false for both flags. resetTutorial combines the finished
 * getter and setters.
 */
package com.evtatec.nebo.tutorial.utils;

import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

public class TutorialUtils
{
	public static final String TUTORIAL_PREFERENCES_NAME = "tuto::prefs";

	private static final String APPLICATION_TUTO_STEP_KEY = "ApplicationTutorialStep";
	private static final String APPLICATION_TUTO_FINISHED_KEY = "ApplicationTutorialFinished";
	private static final String APPLICATION_TUTO_UNLOCKED_KEY = "ApplicationTutorialUnlocked";
	private static final String APPLICATION_TUTO_HAS_BEGUN = "ApplicationTutorialBegan";
	private static final String APPLICATION_ONBOARDING_NEEDED_AT_STARTUP = "ApplicationTutorialNeeded";

	public static void setTutorialStep(Context context, int step)
	{
		SharedPreferences prefs = context.getSharedPreferences(TUTORIAL_PREFERENCES_NAME, Context.MODE_PRIVATE);
		// commit writes the change to disk before returning, unlike apply, so a read right after
		// sees the new value.
		prefs.edit().putInt(APPLICATION_TUTO_STEP_KEY, step).commit();
	}

	public static int getTutorialStep(Context context)
	{
		SharedPreferences prefs = context.getSharedPreferences(TUTORIAL_PREFERENCES_NAME, Context.MODE_PRIVATE);
		return prefs.getInt(APPLICATION_TUTO_STEP_KEY, 0);
	}

	public static void setTutorialFinished(Context context, boolean state)
	{
		SharedPreferences prefs = context.getSharedPreferences(TUTORIAL_PREFERENCES_NAME, Context.MODE_PRIVATE);
		prefs.edit().putBoolean(APPLICATION_TUTO_FINISHED_KEY, state).commit();
	}

	public static boolean isTutorialFinished(Context context)
	{
		SharedPreferences prefs = context.getSharedPreferences(TUTORIAL_PREFERENCES_NAME, Context.MODE_PRIVATE);
		return prefs.getBoolean(APPLICATION_TUTO_FINISHED_KEY, false);
	}

	public static void setUnlockedTutorialStep(Context context, int step)
	{
		SharedPreferences prefs = context.getSharedPreferences(TUTORIAL_PREFERENCES_NAME, Context.MODE_PRIVATE);
		prefs.edit().putInt(APPLICATION_TUTO_UNLOCKED_KEY, step).commit();
	}

	public static int getUnlockedTutorialStep(Context context)
	{
		SharedPreferences prefs = context.getSharedPreferences(TUTORIAL_PREFERENCES_NAME, Context.MODE_PRIVATE);
		// The default of 1 treats the first step as unlocked on a fresh install.
		return prefs.getInt(APPLICATION_TUTO_UNLOCKED_KEY, 1);
	}

	public static void resetTutorial(Context context)
	{
		// The flag is read before it is cleared because the step is zeroed only for a finished
		// tutorial. Finished at step 5 gives step 0 and not finished; unfinished at step 3 keeps
		// step 3.
		boolean isTutorialFinished = TutorialUtils.isTutorialFinished(context);
		TutorialUtils.setTutorialFinished(context, false);
		if(isTutorialFinished)
		{
			TutorialUtils.setTutorialStep(context, 0);
		}
	}

	public static boolean hasTutorialBegun(Context context)
	{
		SharedPreferences prefs = context.getSharedPreferences(TUTORIAL_PREFERENCES_NAME, Context.MODE_PRIVATE);
		return prefs.getBoolean(APPLICATION_TUTO_HAS_BEGUN, false);
	}

	public static void setTutorialBegun(Context context, boolean began)
	{
		SharedPreferences prefs = context.getSharedPreferences(TUTORIAL_PREFERENCES_NAME, Context.MODE_PRIVATE);
		prefs.edit().putBoolean(APPLICATION_TUTO_HAS_BEGUN, began).commit();
	}

	public static void animateForSuccess(View view, int colorFrom, int colorTo)
	{
		AnimatorSet animatorSet = new AnimatorSet();

		// The animator sets the color through the view's setBackgroundColor, and ArgbEvaluator
		// blends each alpha, red, green and blue channel separately.
		ObjectAnimator objectAnimator = ObjectAnimator.ofObject(view, "backgroundColor",
				new ArgbEvaluator(), colorFrom, colorTo);

		// No duration is set here, so the platform default animator duration applies.
		animatorSet.play(objectAnimator);
		animatorSet.start();
	}

	public static void animateForError(View view, int colorFrom, int colorTo)
	{
		AnimatorSet animatorSet = new AnimatorSet();

		ObjectAnimator objectAnimator = ObjectAnimator.ofObject(view, "backgroundColor",
				new ArgbEvaluator(), colorFrom, colorTo);
		// Five repeats in REVERSE mode make six passes of 115 ms, about 690 ms: from→to, to→from,
		// and so on, so the last pass ends back on colorFrom.
		objectAnimator.setRepeatCount(5);
		objectAnimator.setRepeatMode(ObjectAnimator.REVERSE);
		objectAnimator.setDuration(115);

		animatorSet.play(objectAnimator);
		animatorSet.start();
	}

	public static void animateForReset(View view, int colorFrom, int colorTo)
	{
		AnimatorSet animatorSet = new AnimatorSet();

		ObjectAnimator objectAnimator = ObjectAnimator.ofObject(view, "backgroundColor",
				new ArgbEvaluator(), colorFrom, colorTo);
		// Same single pass as the success animation, with the default duration.
		animatorSet.play(objectAnimator);
		animatorSet.start();
	}
}
