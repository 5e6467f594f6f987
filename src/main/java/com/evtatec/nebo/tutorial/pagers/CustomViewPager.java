package com.evtatec.nebo.tutorial.pagers;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.evtatec.atk.core.ui.IUpdatableRendering;

import java.util.ArrayList;
import java.util.List;

public class CustomViewPager extends ViewPager
{

	public CustomViewPager(@NonNull Context context)
	{
		super(context);
	}

	public CustomViewPager(@NonNull Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	private boolean mIsActivePenEnabled;

	public void setActivePenEnabled(boolean supportsActivePen)
	{
		this.mIsActivePenEnabled = supportsActivePen;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent e)
	{
		// Rounded coordinates are passed on to the editable-view check.
		final int x = Math.round(e.getX());
		final int y = Math.round(e.getY());

		// Only the first pointer's tool type decides whether a drag may become a page swipe.
		int toolType = e.getToolType(0);

		// A finger counts as a blocking tool only when no active pen is in use; with an active
		// pen, fingers always swipe pages.
		final boolean blockWithFinger = (!mIsActivePenEnabled
				&& toolType == MotionEvent.TOOL_TYPE_FINGER);
		final boolean blockWithStylus = toolType == MotionEvent.TOOL_TYPE_STYLUS;

		// Mouse, eraser and unknown tools, and fingers while an active pen is in use, keep normal
		// ViewPager behaviour.
		if (!(blockWithFinger || blockWithStylus))
			// Event can be intercepted by ViewPager to slide between pages
			return super.onInterceptTouchEvent(e);

		// Check if event is over an editable view.
		// Editable views in fragments require touch events to edit them. Otherwise, ViewPager won't let this
		// event pass through it and down to child views in the current page.
		if (isOverAnEditionView(x, y))
			// Current event within ViewPager, can't be intercepted: passed as usual to the children
			return false;

		// Current event is not over an editable views, ViewPager can be used to slide between pages
		return super.onInterceptTouchEvent(e);
	}

	/**
	 * Flattens the tree in pre-order, with v first. A leaf or an empty group yields a one-element
	 * list.
	 */
	private List<View> getAllViews(View v)
	{
		List<View> views;

		if (!(v instanceof ViewGroup) || ((ViewGroup) v).getChildCount() == 0)
		{
			views = new ArrayList<>();
			views.add(v);

			return views;
		}

		ViewGroup vp = (ViewGroup) v;
		views = new ArrayList<>();
		views.add(v);

		int max = vp.getChildCount();

		for (int i = 0; i < max; i++)
		{
			views.addAll(getAllViews(vp.getChildAt(i)));
		}

		return views;
	}


	/**
	 * True as soon as a view in the pager's tree, this pager included, implements
	 * IUpdatableRendering and lies under (x, y), given in the pager's coordinates. The loop stops
	 * at the first match.
	 */
	private boolean isOverAnEditionView(int x, int y)
	{
		boolean isBlocking = false;

		List<View> views = getAllViews(this);
		Rect bounds = new Rect();

		for (int i = 0; i < views.size() && !isBlocking; i++)
		{
			View v = views.get(i);
			if (v instanceof IUpdatableRendering)
			{
				// The view's area in the pager's content, which the pager scrolls to the current page.
				v.getDrawingRect(bounds);
				offsetDescendantRectToMyCoords(v, bounds);
				isBlocking = bounds.contains(x + getScrollX(), y + getScrollY());
			}
		}

		return isBlocking;
	}
}
