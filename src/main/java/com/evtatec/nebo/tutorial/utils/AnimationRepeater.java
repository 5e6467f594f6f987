package com.evtatec.nebo.tutorial.utils;

import android.view.animation.Animation;
import android.view.animation.AnimationSet;

/**
 * This allows to repeat an animation.
 */

public class AnimationRepeater extends AnimationSet
{

	/**
	 * Package-private back-reference. When set, an ending animation restarts the whole set instead
	 * of just itself.
	 */
	AnimationRepeaterSet mRepeaterSet;

	/**
	 * Constructor that adds the animation listener.
	 *
	 * @param shareInterpolator Whether the animations of this set share its interpolator
	 */
	public AnimationRepeater(boolean shareInterpolator)
	{
		super(shareInterpolator);

		// Add listeners
		addAnimationListener();
	}

	public void setAnimationRepeaterSet(AnimationRepeaterSet animationRepeaterSet)
	{
		this.mRepeaterSet = animationRepeaterSet;
	}

	/**
	 * When the animation end, we restart it.
	 * The restart is made by the repeater set if bind or by itself if not.
	 */
	private void addAnimationListener()
	{
		// This is the only listener the set has. Calling setAnimationListener elsewhere would
		// replace it and end the looping.
		setAnimationListener(new Animation.AnimationListener()
		{
			@Override
			public void onAnimationStart(Animation animation)
			{
				// Nothing to do
			}

			@Override
			public void onAnimationEnd(Animation animation)
			{
				// The restart runs on every end, so the animation loops indefinitely until reset.
				if (mRepeaterSet != null)
				{
					// Stop all the repeated animations and restart
					mRepeaterSet.restart();
				}
				else
				{
					// Restart only this animation
					AnimationRepeater.this.reset();
					AnimationRepeater.this.start();
				}
			}

			@Override
			public void onAnimationRepeat(Animation animation)
			{
				// Nothing to do
			}
		});
	}

}
