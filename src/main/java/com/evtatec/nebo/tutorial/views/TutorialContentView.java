/*
 * Runs one tutorial lesson screen: an example panel and a training panel (two TutorialRecoView
 * instances), a tip area and a validation check mark. setTutorialContentViewModel must come first;
 * it binds and loads both panels through the model. Then stepValidated, stepError and resetStep
 * switch writing on the training panel, recolor the tip area and run or clear the fade and check
 * animations. Most view changes are posted to a main-looper Handler, so they run on the UI thread
 * in the order they were posted. As an ITutorialAnimationListener it starts and stops a
 * DoubleTapGestureProcessor over the example panel while a replay animation runs.
 */
package com.evtatec.nebo.tutorial.views;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.core.content.res.ResourcesCompat;

import com.evtatec.nebo.tutorial.R;
import com.evtatec.nebo.tutorial.models.TutorialContentViewModel;
import com.evtatec.nebo.tutorial.replay.DoubleTapGestureProcessor;
import com.evtatec.nebo.tutorial.utils.TutorialUtils;
import com.evtatec.snt.core.tutorial.ITutorialAnimationListener;
import com.evtatec.snt.core.tutorial.TutorialState;

import java.util.List;

public class TutorialContentView
  extends AbstractTutorialView
  implements ITutorialAnimationListener
{
  private static final boolean DBG = true;
  private static final String TAG = "TutorialContentView";

  private Context mContext;
  private View mArrow;
  private View mExampleView;
  private ImageView mValidationCheck;
  private TutorialRecoView mTutoExampleView;
  private TutorialRecoView mTutoTrainingView;
  private TutorialContentTipView mTipView;
  private TutorialContentViewModel mTutorialContentViewModel;
  /**
   * Bound to the context's main looper; each lambda posted here runs on the UI thread, in posting
   * order.
   */
  private Handler mUIHandler;
  private DoubleTapGestureProcessor mReplayGestureProcessor;
  /**
   * One Animation instance is shared by the example view and the arrow, so both fade together and
   * a single listener receives the end event.
   */
  private Animation mStepValidationFadeOut;

  public TutorialContentView(Context context)
  {
    super(context);
    initialize(context);
  }

  public TutorialContentView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    initialize(context);
  }

  public TutorialContentView(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
    initialize(context);
  }

  private void initialize(final Context context)
  {
    // Inflation must come before the findViewById lookups below, because those views exist only in
    // the inflated layout.
    inflate(context, R.layout.tutorial_view_learn, this);
    mContext = context;
    mUIHandler = new Handler(context.getMainLooper());
    mTutoExampleView = findViewById(R.id.edition_view_top);
    mTutoTrainingView = findViewById(R.id.edition_view_bottom);
    mExampleView = findViewById(R.id.tutorial_content_example);
    mArrow = findViewById(R.id.tutorial_content_arrow_between_samples);
    mValidationCheck = findViewById(R.id.tutorial_example_validation_check);
    mTipView = findViewById(R.id.tutorial_learn_training_tips_layout);
    // The example panel is display-only: it never takes ink but shows the double-tap grid.
    mTutoExampleView.setEnableWriting(false);
    mTutoExampleView.setEnableDoubleTapAnimation(true);
    mReplayGestureProcessor = new DoubleTapGestureProcessor();
    mStepValidationFadeOut = AnimationUtils.loadAnimation(mContext, R.anim.tuto_fade_out_validation_step);
  }

  public void enableWriting(final boolean enable)
  {
    mUIHandler.post(() -> mTutoTrainingView.setEnableWriting(enable));
  }

  /**
   * Fills the tip view with the current TutorialState's tip images and texts. When anim is true,
   * it also animates the background from its present color to a success color or to the theme's
   * error color. It needs a model, because the model is read before posting.
   */
  private void showTip(boolean anim, boolean success)
  {
    Log.i(TAG, "> showTip " + (anim ? "TRUE" : "FALSE") + " " + (success ? "TRUE" : "FALSE"));

    // The state and both lists are read on the caller's thread and captured by the posted lambda.
    final TutorialState tutorialState = mTutorialContentViewModel.getTutorialState();
    final List<String> tipsImageNames = tutorialState.getTipsImageNames();
    final List<String> tipsTexts = tutorialState.getTipsTexts();

    mUIHandler.post(() -> {
      if (mTipView != null) {
        mTipView.showTip(mContext, tipsImageNames, tipsTexts);
        if (anim) {
          // The tip view's background must be a ColorDrawable; its current color becomes the
          // animation's start color.
          int initialColor = ((ColorDrawable)mTipView.getBackground()).getColor();
          if (success) {
            int endColor = ResourcesCompat.getColor(mContext.getResources(), R.color.tuto_tips_success, mContext.getTheme());
            TutorialUtils.animateForSuccess(mTipView, initialColor, endColor);
          }
          else {
            final TypedValue value = new TypedValue();
            // With resolveRefs true, value.data holds the final color int rather than a reference
            // to it.
            mContext.getTheme().resolveAttribute(androidx.appcompat.R.attr.colorError, value, true);
            TutorialUtils.animateForError(mTipView, initialColor, value.data);
          }
        }
      }
    });
  }

  public void resetTip()
  {
    mUIHandler.post(() -> {
      if (mTipView != null) {
        mTipView.reset();
      }
    });
  }

  /**
   * Passing null only clears the reference. A non-null model binds both panels, enables writing
   * and shows the tips without animation; isReady is true at that point, since the field was just
   * assigned.
   */
  public void setTutorialContentViewModel(TutorialContentViewModel tutorialContentViewModel)
  {
    mTutorialContentViewModel = tutorialContentViewModel;
    if (tutorialContentViewModel != null && isReady()) {
      mTutorialContentViewModel.bindAndLoad(mTutoExampleView, mTutoTrainingView);
      enableWriting(true);
      showTip(false, false);
    }
  }

  public TutorialRecoView getTutoExampleView()
  {
    return mTutoExampleView;
  }

  private boolean isReady()
  {
    return mTutorialContentViewModel != null;
  }

  @Override
  public void onBlur()
  {
    super.onBlur();
  }

  /**
   * Turns off writing and shows the success tip. It then fades out the example and the arrow, and
   * only after the fade shows the check mark.
   */
  public void stepValidated()
  {
    enableWriting(false);
    showTip(true, true);

    mUIHandler.post(() -> {

      mExampleView.startAnimation(mStepValidationFadeOut);
      mArrow.startAnimation(mStepValidationFadeOut);
      // The listener is attached inside the same posted task that starts the animation, so it is
      // in place for the end event.
      mStepValidationFadeOut.setAnimationListener(new Animation.AnimationListener()
      {
        @Override
        public void onAnimationStart(Animation animation)
        {
        }

        @Override
        public void onAnimationEnd(Animation animation)
        {
          // The listener is cleared so that a later use of the shared animation shows the check
          // mark only if stepValidated attaches it again.
          animation.setAnimationListener(null);
          mValidationCheck.setVisibility(VISIBLE);
          Drawable drawable = mValidationCheck.getDrawable();
          // Only an Animatable drawable, such as an animated vector, is started; a static image is
          // just made visible.
          if (drawable instanceof Animatable) {
            ((Animatable) drawable).start();
          }
        }

        @Override
        public void onAnimationRepeat(Animation animation)
        {
        }
      });
    });
  }

  public void stepError()
  {
    // Writing stays enabled so the user can retry, and the tip flashes the error color.
    enableWriting(true);
    showTip(true, false);
  }

  /**
   * Undoes stepValidated's visual state: it clears the pending fades and hides the check mark
   * again.
   */
  public void resetStep()
  {
    enableWriting(true);
    resetTip();

    mUIHandler.post(() -> {
      mExampleView.clearAnimation();
      mArrow.clearAnimation();
      mValidationCheck.clearAnimation();
      // INVISIBLE keeps the check mark's layout space, so the surrounding views do not shift.
      mValidationCheck.setVisibility(INVISIBLE);
    });
  }

  /**
   * Stops the replay gesture processor on the UI thread, then resets and drops the model. A new
   * model must be set before stepValidated, stepError or showTip can read tutorial state again.
   */
  public void reset()
  {
    mUIHandler.post(() -> {
      if (mReplayGestureProcessor != null) {
        mReplayGestureProcessor.stop();
      }
    });
    if (mTutorialContentViewModel != null) {
      mTutorialContentViewModel.reset();
      mTutorialContentViewModel = null;
    }
  }

  public TutorialContentViewModel getModel()
  {
    return mTutorialContentViewModel;
  }

  /**
   * Only the width and height are used. The example panel is registered as the double-tap panel
   * and the processor is started with those dimensions on the UI thread.
   */
  @Override
  public void animationStarted(float x, float y, float w, float h)
  {
    Log.d(TAG, "> animationStarted");
    TutorialRecoView view = getTutoExampleView();
    if (view != null) {
      mUIHandler.post(() -> {
        mReplayGestureProcessor.addDoubleTapPanel(view);
        mReplayGestureProcessor.start(w, h);
      });
    }
  }

  @Override
  public void animationStopped()
  {
    mUIHandler.post(() -> mReplayGestureProcessor.stop());
  }

  /**
   * Unlike most methods here, this forwards directly to both panels on the caller's thread;
   * nothing is posted.
   */
  public void fakeTouch()
  {
    if (mTutoExampleView != null)
    {
      mTutoExampleView.fakeTouch();
    }
    if (mTutoTrainingView != null)
    {
      mTutoTrainingView.fakeTouch();
    }
  }
}
