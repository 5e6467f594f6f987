package com.evtatec.nebo.tutorial.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Groups repeaters so they start, stop and restart together.
 */
public class AnimationRepeaterSet
{

	private List<AnimationRepeater> mAnimationsRepeater;

	/**
	 * Default constructor
	 */
	public AnimationRepeaterSet()
	{
		mAnimationsRepeater = new ArrayList<>();
	}

	/**
	 * Add an animation repeater to the stack
	 *
	 * @param animationRepeater Animation repeater to add
	 */
	public void addAnimationRepeater(AnimationRepeater animationRepeater)
	{
		// Duplicates are not checked. The repeater gets a link back to this set so its end
		// triggers restart().
		mAnimationsRepeater.add(animationRepeater);
		animationRepeater.setAnimationRepeaterSet(this);
	}

	/**
	 * Launch every animations
	 */
	public void start()
	{
		for (AnimationRepeater animationRepeater : mAnimationsRepeater)
		{
			animationRepeater.start();
		}
	}

	/**
	 * Restart every animations
	 */
	public void restart()
	{
		// Resetting all repeaters first makes every animation start again from its beginning.
		stop();
		start();
	}

	/**
	 * Stop every animations
	 */
	public void stop()
	{
		for (AnimationRepeater animationRepeater : mAnimationsRepeater)
		{
			animationRepeater.reset();
		}
	}

	/**
	 * Clean every animations and empty the list.
	 */
	public void reset()
	{
		stop();
		// Reset leaves the repeaters' back-references in place.
		mAnimationsRepeater.clear();
	}
}
