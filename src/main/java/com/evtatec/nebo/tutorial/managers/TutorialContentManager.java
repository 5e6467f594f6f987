/*
 * Runs the tutorial screen: it looks up the pager, page indicator, buttons and progress views in
 * the activity, loads saved progress into the adapter's view model, then keeps the buttons and
 * indicator in step with both pager navigation and view-model callbacks. The adapter owns the
 * TutorialViewModel, which calls back into this class through ITutorialViewModelEvent on step
 * error, success and change. View updates triggered by those callbacks are posted to a main-looper
 * Handler. Pages past the unlocked count cannot be shown: forward clicks are ignored there, and
 * selecting such a page moves the pager back one. The activity layout must already be inflated
 * before construction.
 */
package com.evtatec.nebo.tutorial.managers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.evtatec.nebo.common.indicator.PageIndicator;
import com.evtatec.nebo.tutorial.R;
import com.evtatec.nebo.tutorial.adapter.TutorialAdapter;
import com.evtatec.nebo.tutorial.dialog.TutorialContentTipDialog;
import com.evtatec.nebo.tutorial.events.ITutorialViewModelEvent;
import com.evtatec.nebo.tutorial.models.TutorialViewModel;
import com.evtatec.nebo.tutorial.pagers.CustomViewPager;
import com.evtatec.nebo.tutorial.utils.TutorialUtils;
import com.evtatec.snt.core.tutorial.Tutorial;
import com.evtatec.snt.core.tutorial.TutorialState;
import com.evtatec.snt.core.tutorial.TutorialStateInfo;

import java.util.List;

/**
 * Manage the TutorialContent
 */
public class TutorialContentManager implements ITutorialViewModelEvent, ViewPager.OnPageChangeListener, View.OnClickListener
{
    private static final String TAG = "TutoContentMgr";
    /**
     * As a constant true, this makes the info logs in validCurrentStep and showOrHideNextButton
     * always written.
     */
    private static final boolean DBG = true;

    /**
     * Used for view lookups, resources, the progress values read through TutorialUtils and the
     * fragment manager that shows the tips dialog.
     */
    private final Activity mTutorialActivity;

    // Navigation
    private final CustomViewPager mPager;
    private final PageIndicator mPageIndicator;
    /**
     * Every progress query (unlocked count, current index, step state) goes through the adapter
     * and its view model.
     */
    private TutorialAdapter mAdapter;

    // Buttons
    private final Button mTutorialSkipButton;
    private final Button mTutorialAppButton;
    private final Button mTutorialNextStepButton;
    private final ImageButton mTutorialChevronRightButton;
    private TextView mPageTitle;
    private Button mTipsButton;
    private Animation mTipsButtonAnim;

    // Progress wheel layout
    private View  mContentLayout;
    private FrameLayout mProgressLayout;

    /**
     * Bound to the activity's main looper, so posted view changes run on the UI thread after the
     * current callback has returned.
     */
    private final Handler mUIHandler;

    /**
     * True when the activity came back with a saved-state bundle rather than being created for the
     * first time.
     */
    private boolean mRestoredAfterRotation;

    /**
     * Looked-up views are used at once, so the activity must already hold these ids. This object
     * handles clicks on Next, the chevron and Tips; Skip and Go-to-app get their listeners from
     * the owner through the setters below.
     */
    public TutorialContentManager(Activity activity, Intent intent, List<String> fontNames)
    {
        mTutorialActivity = activity;
        mUIHandler = new Handler(activity.getMainLooper());

        mTutorialSkipButton = mTutorialActivity.findViewById(R.id.tutorialSkip);
        mTutorialAppButton = mTutorialActivity.findViewById(R.id.tutorialGoToApp);

        mTutorialNextStepButton = mTutorialActivity.findViewById(R.id.tutorialNextStep);
        mTutorialNextStepButton.setOnClickListener(this);

        mTutorialChevronRightButton = mTutorialActivity.findViewById(R.id.tutorialChevronRight);
        mTutorialChevronRightButton.setOnClickListener(this);

        mContentLayout = activity.findViewById(R.id.tutorialContentLayout);

        mProgressLayout = activity.findViewById(R.id.tutorialWheelLayout);
        mPageTitle = activity.findViewById(R.id.tutorial_learn_overall_title_label);

        mTipsButton = activity.findViewById(R.id.tutorial_activity_tips_button);
        mTipsButtonAnim = AnimationUtils.loadAnimation(activity, R.anim.tuto_repeate_scale_button);
        // A boolean resource decides whether the tips button is shown at all; stepError animates
        // it only while it is visible.
        final boolean tipsButtonShown = mTutorialActivity.getResources().getBoolean(R.bool.tutorial_show_tips_button);
        mTipsButton.setVisibility(tipsButtonShown ? View.VISIBLE : View.GONE);
        mTipsButton.setOnClickListener(this);

        mPager = activity.findViewById(R.id.tutorialViewPager);
        mPageIndicator = activity.findViewById(R.id.tutorialViewPagerIndicator);
        // The adapter creates the view model and hands it this object as its event listener.
        mAdapter = new TutorialAdapter(activity, fontNames, this);
        mPager.setAdapter(mAdapter);
        mPageIndicator.setClickable(true);
        mPageIndicator.setViewPager(mPager);
        mPageIndicator.setPageChangeListener(this);

        mTutorialSkipButton.setVisibility(View.VISIBLE);

        // init runs last because it needs the adapter, pager and indicator already wired.
        init();
    }

    /**
     * Restores saved progress, clamped to the tutorial size. Example: 5 states, saved step 7,
     * saved unlocked 9 gives unlocked 5 and page min(7, 4) = 4. A finished tutorial always reopens
     * on page 0 and is marked done after that page is set up.
     */
    private void init()
    {
        TutorialViewModel tutorialViewModel = mAdapter.getTutorialViewModel();
        final boolean isTutoFinished = TutorialUtils.isTutorialFinished(mTutorialActivity);
        int numberOfStates = tutorialViewModel.getNumberOfStates();
        int lastTutoStepValidated = TutorialUtils.getTutorialStep(mTutorialActivity);

        int lastUnlockTutoStepValidated = TutorialUtils.getUnlockedTutorialStep(mTutorialActivity);

        // The unlocked count may not exceed the number of states.
        lastUnlockTutoStepValidated = Math.min(lastUnlockTutoStepValidated, numberOfStates);

        int lastStepToShow;
        if (isTutoFinished)
        {
            lastStepToShow = 0;
        }
        else
        {
            // Keeps the page within 0..numberOfStates-1.
            lastStepToShow = Math.min(lastTutoStepValidated, numberOfStates -1);
        }

        tutorialViewModel.setNumberOfUnlockedStates(lastUnlockTutoStepValidated);
        mPageIndicator.setStepCount(numberOfStates, lastUnlockTutoStepValidated);
        // Refreshes the adapter after the unlocked count changes and before the pager moves.
        mAdapter.notifyDataSetChanged();
        if (mPager != null)
        {
            mPager.setCurrentItem(lastStepToShow);
            mPager.setActivePenEnabled(tutorialViewModel.isActivePenEnabled());
        }

        // Sets the title and buttons directly and makes the view model's current state match the
        // page shown.
        initPage(lastStepToShow);

        if (isTutoFinished)
        {
            tutorialViewModel.markTutorialAsDone();
        }

        hideBlockingGrid();
    }

    /**
     * A null bundle means a first creation; anything else means the screen was recreated, for
     * example after a rotation.
     */
    public void restoreInstanceState(Bundle savedInstanceState)
    {
        boolean firstInit = (savedInstanceState == null);
        mRestoredAfterRotation = !firstInit;
    }

    @Override
    public void onClick(View v)
    {
        if (v == mTipsButton)
        {
            // The tips come from whichever step the adapter reports as current.
            final TutorialState currentTutorialState =
                mAdapter.getStepAtIndex(mAdapter.getCurrentIndex()).getTutorialState();;
            TutorialContentTipDialog.newInstance(currentTutorialState.getTipsImageNames(),
                currentTutorialState.getTipsTexts(),
                currentTutorialState.getStateTitle()).show(mTutorialActivity.getFragmentManager());
        }
        else if (v == mTutorialNextStepButton || v == mTutorialChevronRightButton)
        {
            // Moves forward by one page; goToStep ignores the request when that page is still
            // locked.
            goToStep(mPager.getCurrentItem() + 1);
        }
    }

    /**
     * Only unlocked pages are reachable. Example: with 3 unlocked steps, position 3 fails 3 < 3
     * and the pager stays put.
     */
    private void goToStep(int stepPosition)
    {
        if (stepPosition < mAdapter.getUnlockedStepsCount())
        {
            mPager.setCurrentItem(stepPosition);
        }
    }

    @Override
    public void stepReady()
    {

    }

    /**
     * Flags the current step as failed, then plays the scale animation on the tips button if it is
     * visible.
     */
    @Override
    public void stepError()
    {
        mAdapter.errorCurrentStep();

        if (mTipsButton.getVisibility() == View.VISIBLE)
        {
            Runnable r = new Runnable()
            {
                @Override
                public void run()
                {
                    mTipsButton.startAnimation(mTipsButtonAnim);
                }
            };
            mUIHandler.post(r);
        }
    }

    /**
     * Runs after the view model has saved progress for a successful step. The refresh is posted,
     * so on the main thread it runs after validateCurrentStep below, and the indicator and buttons
     * then show the new unlocked count.
     */
    @Override
    public void validCurrentStep()
    {
        if (DBG)
        {
            Log.i(TAG, "> validCurrentStep");
        }

        if (mAdapter.getTutorialViewModel() == null)
        {
            return;
        }

        Runnable r = new Runnable()
        {
            @Override
            public void run()
            {
                mAdapter.notifyDataSetChanged();
                mPageIndicator.setStepCount(mAdapter.getTotalStepsCount(), mAdapter.getUnlockedStepsCount());
                // true selects the Next button instead of the chevron once a step has been passed.
                showOrHideNextButton(true);
                showOrHideGoToAppButton();
            }
        };
        mUIHandler.post(r);
        mAdapter.validateCurrentStep();
    }

    /**
     * Resets the step being left and redraws the indicator with the current total and unlocked
     * counts.
     */
    @Override
    public void stepChanged(int oldStepIndex, int newStepIndex)
    {
        mAdapter.resetStepAtIndex(oldStepIndex);
        mPageIndicator.setStepCount(mAdapter.getTotalStepsCount(), mAdapter.getUnlockedStepsCount());
    }

    /**
     * Shows one forward control and hides the other. validate=true (after success) may show Next
     * and makes the chevron INVISIBLE. validate=false (on page setup) may show the chevron and
     * makes Next INVISIBLE. A control is shown only when the current state is not the last one and
     * is achieved, achieved and active, or unlocked; otherwise it is GONE.
     */
    private void showOrHideNextButton(boolean validate)
    {
        if (DBG)
        {
            Log.i(TAG, "> showOrHideNextButton: validated=" + (validate ? "TRUE" : "FALSE"));
        }
        if (mAdapter.getTutorialViewModel() == null)
        {
            return;
        }

        boolean stateValidated = false;
        TutorialViewModel tutorialViewModel = mAdapter.getTutorialViewModel();

        boolean isLastState = tutorialViewModel.isLastState();
        int currentStateIndex = tutorialViewModel.getCurrentTutorialIndex();
        // The state object is released with delete in the finally block, even when stateInfo
        // throws.
        TutorialState tutorialState = mAdapter.getTutorialViewModel().getTutorial().getStateAtIndex(currentStateIndex);

        try
        {
            // The last state never offers a forward control, so stateValidated stays false there.
            if (!isLastState)
            {
                TutorialStateInfo stateInfo = tutorialState.stateInfo();
                if (stateInfo == TutorialStateInfo.STATE_INFO_ACHIEVED
                    || stateInfo == TutorialStateInfo.STATE_INFO_ACHIEVED_AND_ACTIVE
                    || stateInfo == TutorialStateInfo.STATE_INFO_UNLOCKED)
                {
                    stateValidated = true;
                }
            }
        }
        finally
        {
            if (tutorialState != null)
            {
                tutorialState.delete();
            }
        }

        if (validate)
        {
            mTutorialNextStepButton.setVisibility(stateValidated ? View.VISIBLE : View.GONE);
            mTutorialChevronRightButton.setVisibility(View.INVISIBLE);
        }
        else
        {
            mTutorialChevronRightButton.setVisibility(stateValidated ? View.VISIBLE : View.GONE);
            mTutorialNextStepButton.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Shows Go-to-app only on the last state once the saved finished flag is set; otherwise it is
     * GONE. The change is posted, and the view is only touched when its visibility actually
     * changes.
     */
    private void showOrHideGoToAppButton()
    {
        if (mAdapter.getTutorialViewModel() == null)
        {
            return;
        }

        boolean validateTuto = false;
        TutorialViewModel tutorialViewModel = mAdapter.getTutorialViewModel();

        boolean isLastState = tutorialViewModel.isLastState();
        validateTuto = isLastState ? TutorialUtils.isTutorialFinished(mTutorialActivity) : false;

        final int visibility = validateTuto ? View.VISIBLE : View.GONE;

        Runnable r = new Runnable()
        {
            @Override
            public void run()
            {
                if (mTutorialAppButton.getVisibility() != visibility)
                {
                    mTutorialAppButton.setVisibility(visibility);
                }
            }
        };
        mUIHandler.post(r);
    }

    public void setOnSkipClickListener(View.OnClickListener listener)
    {
        mTutorialSkipButton.setOnClickListener(listener);
    }

    public void setOnGoToAppClickListener(View.OnClickListener listener)
    {
        mTutorialAppButton.setOnClickListener(listener);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {

    }

    /**
     * Selecting a locked page moves the pager back one. Example: with 3 unlocked, selecting 3 sets
     * page 2. An allowed page is set up through initPage.
     */
    @Override
    public void onPageSelected(int position)
    {
        if (position >= mAdapter.getUnlockedStepsCount())
        {
            mPager.setCurrentItem(position - 1);
        }
        else
        {
            initPage(position);
        }
    }

    /**
     * Updates the title, moves the view model to this page's state only when it is not current
     * already, resets the forward control to chevron mode and reveals the content.
     */
    private void initPage(int position)
    {
        mPageTitle.setText(mAdapter.getPageTitle(position));

        TutorialViewModel tutorialViewModel = mAdapter.getTutorialViewModel();
        // Check if the state is also the current state of the tutorial
        if (position != tutorialViewModel.getCurrentTutorialIndex())
        {
            tutorialViewModel.changeCurrentState(position);
        }

        showOrHideNextButton(false);
        showOrHideGoToAppButton();
        hideBlockingGrid();
    }

    /**
     * Swaps the progress wheel for the tutorial content on the UI thread.
     */
    private void hideBlockingGrid()
    {
        Runnable r = new Runnable()
        {
            @Override
            public void run()
            {
                mProgressLayout.setVisibility(View.INVISIBLE);
                mContentLayout.setVisibility(View.VISIBLE);
            }
        };
        mUIHandler.post(r);
    }

    @Override
    public void onPageScrollStateChanged(int state)
    {

    }

    /**
     * Hands the release of tutorial resources to the adapter.
     */
    public void reset()
    {
        if (mAdapter != null)
        {
            mAdapter.reset();
        }
    }

    /**
     * Returns the core Tutorial held by the adapter's view model.
     */
    public Tutorial getTutorial()
    {
        return mAdapter.getTutorialViewModel().getTutorial();
    }

    /**
     * Forwards the call to the adapter when one exists.
     */
    public void fakeTouch()
    {
        if (mAdapter != null)
        {
            mAdapter.fakeTouch();
        }
    }
}
