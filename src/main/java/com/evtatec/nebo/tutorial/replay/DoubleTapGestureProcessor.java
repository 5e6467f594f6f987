/*
 * Shows a looping double-tap hint near a given point on screen. addDoubleTapPanel stores the grid
 * view, looking it up inside a larger panel when needed. start moves the grid so its pointer sits
 * over the point, builds and starts the two fade animations the first time, then shows the
 * content. stop hides the content and drops the animations. Every method returns early while no
 * grid is stored, so calls made before addDoubleTapPanel, or after it found no grid, do nothing.
 */
package com.evtatec.nebo.tutorial.replay;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.evtatec.nebo.tutorial.R;
import com.evtatec.nebo.tutorial.utils.AnimationRepeater;
import com.evtatec.nebo.tutorial.utils.AnimationRepeaterSet;

public class DoubleTapGestureProcessor
{
	private View mDoubleTapGrid;


	private AnimationRepeaterSet mAnimationRepeaterSet;

	public void addDoubleTapPanel(View doubleTapPanel)
	{
		// If the user passed the panel instead of the grid
		if (doubleTapPanel != null && doubleTapPanel.getId() != R.id.tutorial_reco_view_double_tap_layout)
		{
			// findViewById searches this view and its descendants; if the grid id is absent it
			// returns null, and the processor stays inert.
			doubleTapPanel = doubleTapPanel.findViewById(R.id.tutorial_reco_view_double_tap_layout);
		}

		mDoubleTapGrid = doubleTapPanel;
	}

	public void start(float x, float y)
	{
		if (mDoubleTapGrid == null)
		{
			return;
		}

		animateDoubleTap(x, y);

		// The content is shown only after the margins are set, so it appears at the new position.
		mDoubleTapGrid.findViewById(R.id.tutorial_reco_view_double_tap_layout_content)
				.setVisibility(View.VISIBLE);
	}

	public void stop()
	{
		if (mDoubleTapGrid == null)
		{
			return;
		}

		// Hide the gesture
		mDoubleTapGrid.findViewById(R.id.tutorial_reco_view_double_tap_layout_content)
				.setVisibility(View.GONE);

		// Stop the repeater if started
		if (mAnimationRepeaterSet != null)
		{
			mAnimationRepeaterSet.stop();
			// Dropping the set means the next start builds and starts fresh animations instead of
			// reusing the reset ones.
			mAnimationRepeaterSet = null;
		}
	}


	/**
	 * Builds the repeater set if none exists; stop discards it so the next start rebuilds it. Both repeaters are bound to the
	 * set, so when either one ends, both restart together and stay in sync.
	 */
	private void prepareDoubleTapAnimation()
	{
		if (mDoubleTapGrid == null)
		{
			return;
		}

		// Repeated start calls only reposition the grid; the animations are built once until stop
		// clears the set.
		if (mAnimationRepeaterSet == null)
		{
			mAnimationRepeaterSet = new AnimationRepeaterSet();

			// Adding the two animations
			FrameLayout animatedView = mDoubleTapGrid.findViewById(R.id.tutorial_reco_view_double_tap_button_layout);
			Animation doubleTapAnim1 = AnimationUtils.loadAnimation(mDoubleTapGrid.getContext(), R.anim.tuto_double_tap_fade_in_1);
			AnimationRepeater doubleTapRep1 = new AnimationRepeater(false);
			doubleTapRep1.addAnimation(doubleTapAnim1);

			FrameLayout animatedView2 = mDoubleTapGrid.findViewById(R.id.tutorial_reco_view_double_tap_button2_layout);
			Animation doubleTapAnim2 = AnimationUtils.loadAnimation(mDoubleTapGrid.getContext(), R.anim.tuto_double_tap_fade_in_2);
			AnimationRepeater doubleTapRep2 = new AnimationRepeater(false);
			doubleTapRep2.addAnimation(doubleTapAnim2);

			// Adding each repeater also binds it back to the set, which makes an end on either one
			// restart both.
			mAnimationRepeaterSet.addAnimationRepeater(doubleTapRep1);
			mAnimationRepeaterSet.addAnimationRepeater(doubleTapRep2);

			animatedView.startAnimation(doubleTapRep1);
			animatedView2.startAnimation(doubleTapRep2);
		}
	}

	private void animateDoubleTap(float x, float y)
	{
		if (mDoubleTapGrid == null)
		{
			return;
		}

		prepareDoubleTapAnimation();

		Context context = mDoubleTapGrid.getContext();
		Resources resources = context.getResources();

		int floatingPartWidth = (int) resources
				.getDimension(R.dimen.tutorial_double_tap_pointer_width);

		int floatingPartHeight = (int) resources
				.getDimension(R.dimen.tutorial_double_tap_pointer_height);

		// The anchor lies 3/5 across and 1/6 down the pointer graphic; with a 100x60 pointer it is
		// (60, 10).
		final PointF REF_POINT = new PointF(((float) floatingPartWidth / 5) * 3, ((float) floatingPartHeight / 6) * 1);

		// A tap at (200, 50) with that anchor gives margins (140, 40); a tap at (30, 5) is clamped
		// to (0, 0) so the grid never gets negative margins.
		float xPos = Math.max(0, x - REF_POINT.x);
		float yPos = Math.max(0, y - REF_POINT.y);

		// This cast requires the grid's parent to supply margin-capable layout params.
		ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) mDoubleTapGrid.getLayoutParams();
		marginLayoutParams.leftMargin = (int) xPos;
		marginLayoutParams.topMargin = (int) yPos;

		// Setting the params again is what makes the view request a new layout with the changed
		// margins.
		mDoubleTapGrid.setLayoutParams(marginLayoutParams);
	}
}
