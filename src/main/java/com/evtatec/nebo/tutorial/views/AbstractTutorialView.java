package com.evtatec.nebo.tutorial.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Base class for all views from the tutorial fragment and implement useful methods to be handled by the tutorial fragment.
 */
public abstract class AbstractTutorialView extends FrameLayout
{
	public AbstractTutorialView(Context context)
	{
		super(context);
	}

	public AbstractTutorialView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public AbstractTutorialView(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
	}

	/**
	 * Use this function to trigger on the view the action defined when the view takes the focus
	 *
	 * @param context Any context passed by the code
	 */
	public void onFocus(Context context)
	{
		// This function needs to be overridden to define the action performed when a view takes the focus
	}

	/**
	 * Called when the view loses the focus; override it to define an action on blur.
	 */
	public void onBlur()
	{
		// Leave blank if the view does not support extra behaviours on blur
	}


	/**
	 * Returns null for any view that is not an AbstractTutorialView, and for null.
	 */
	public static AbstractTutorialView fromView(View v)
	{
		if (!(v instanceof AbstractTutorialView))
			return null;

		return (AbstractTutorialView) v;
	}
}
