/*
 * Compound view holding two progress bars, one for overall progress and one for the current item,
 * both inflated from a layout. Callers pass values where 100 fills a bar. Each value is multiplied
 * by 100 onto a 0 to 10000 bar scale, so the animation moves in fine steps. Increases and equal
 * values animate over 500 ms with deceleration, while decreases jump straight to the new value.
 */
package com.evtatec.nebo.dms.views;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.evtatec.nebo.dms.R;

public class GlobalProgressBar extends RelativeLayout {


  /**
   * Converts caller values into bar units; it must stay consistent with the max of 10000 set in
   * init.
   */
  private static final int SMOOTH_PROGRESS_MULTIPLICATOR = 100;

  private ProgressBar mGlobalProgress;
  private ProgressBar mSingleProgress;

  public GlobalProgressBar(Context context) {
    super(context);
    init();
  }

  public GlobalProgressBar(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public GlobalProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  public GlobalProgressBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    init();
  }


  /**
   * Every constructor calls this, so both bars exist however the view is created.
   */
  private void init() {
    LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    View rootView = inflater.inflate(R.layout.view_progress_global, this, true);
    // The inflated root is stretched to fill this layout.
    LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    rootView.setLayoutParams(params);

    mGlobalProgress = rootView.findViewById(R.id.view_progress_global_global);
    // With the multiplier of 100, a caller value of 100 maps to 10000, a full bar.
    mGlobalProgress.setMax(10000);
    mSingleProgress = rootView.findViewById(R.id.view_progress_global_single);
    mSingleProgress.setMax(10000);
  }

  public void setGlobalProgress(int globalProgress) {
    // For example, with the bar at 5000, a call with 30 gives 3000 < 5000 and is set directly,
    // while a call with 70 animates from 5000 to 7000.
    if (globalProgress * SMOOTH_PROGRESS_MULTIPLICATOR < mGlobalProgress.getProgress()) {

      mGlobalProgress.setProgress(globalProgress * SMOOTH_PROGRESS_MULTIPLICATOR);
    } else {
      setProgressAnimate(mGlobalProgress, globalProgress);
    }
  }

  public void setSingleProgress(int singleProgress) {
    // Same rule as the global bar, applied to the single-item bar.
    if (singleProgress * SMOOTH_PROGRESS_MULTIPLICATOR < mSingleProgress.getProgress()) {

      mSingleProgress.setProgress(singleProgress * SMOOTH_PROGRESS_MULTIPLICATOR);
    } else {
      setProgressAnimate(mSingleProgress, singleProgress);
    }
  }

  // For animating progress
  private void setProgressAnimate(ProgressBar progressBarModel, int progressTo) {
    // The animation starts from the bar's current scaled value and drives its "progress" property,
    // that is setProgress, toward progressTo times 100.
    int from = progressBarModel.getProgress();
    int to = progressTo * SMOOTH_PROGRESS_MULTIPLICATOR;
    ObjectAnimator animation = ObjectAnimator.ofInt(progressBarModel, "progress", from, to);
    animation.setDuration(500);
    animation.setInterpolator(new DecelerateInterpolator());
    animation.start();
  }

}
