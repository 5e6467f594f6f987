/*
 * Wraps the core Tutorial for the tutorial screens. The constructor copies tutorial assets into
 * the cache, picks a language, builds the generator with this object as its listener, and sizes a
 * ready-flag array with one entry per state. Tutorial callbacks are forwarded to
 * ITutorialViewModelEvent, progress is saved through TutorialUtils, and the gesture animation
 * starts only for a step that is both current and ready. Per-step content wrappers are created on
 * request. reset detaches and deletes the Tutorial, and later calls that use it directly need a
 * live Tutorial.
 */
package com.evtatec.nebo.tutorial.models;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.Log;

import com.evtatec.android.utils.ScreenUtils;
import com.evtatec.atk.core.AssetUtils;
import com.evtatec.atk.core.ViewTransform;
import com.evtatec.atk.core.ui.TypesetListener;
import com.evtatec.nebo.common.CommonUtils;
import com.evtatec.nebo.tutorial.R;
import com.evtatec.nebo.tutorial.events.ITutorialViewModelEvent;
import com.evtatec.nebo.tutorial.utils.TutorialUtils;
import com.evtatec.snt.core.tutorial.ITutorialAnimationListener;
import com.evtatec.snt.core.tutorial.ITutorialListener;
import com.evtatec.snt.core.tutorial.Tutorial;
import com.evtatec.snt.core.tutorial.TutorialState;
import com.evtatec.snt.core.tutorial.TutorialStateInfo;
import com.evtatec.snt.core.tutorial.TutorialStepManager;

import java.io.File;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import kotlin.io.FilesKt;

public class TutorialViewModel implements ITutorialListener
{
    private static final boolean DBG = true;
    private static final String TAG = "TutorialViewModel";

    /*
    * Tutorial variables
    * */
    private Tutorial mTutorial;
    private final Context mAppContext;
    private final ITutorialViewModelEvent mTutorialViewModelEvent;
    private TutorialContentViewModel mTutorialExplanationContentViewModel;
    private final boolean mActivePenEnabled;


    /**
     * One flag per state, set in onStateReady; the array is sized once at construction.
     */
    private boolean[] mReadySteps;

    /**
     * Index of the step whose animation was last started; -1 until one starts.
     */
    private int mCurrentAnimatedStep;

    /**
     * Create a tutorial view model
     *
     * @param appContext        a Context
     * @param tutorialViewModelEvent, the listener for tutorial Event : step error. success, ...
     * @param fontNames        List of fonts needed to build the tutorial
     * @param bUseCurrentLocale If true, no preferred language is passed to the tutorial; otherwise the device locale is used
     */
    public TutorialViewModel(Context appContext,
                             ITutorialViewModelEvent tutorialViewModelEvent,
                             List<String> fontNames,
                             boolean bUseCurrentLocale)
    {
        if (DBG)
        {
            Log.d(TAG, "> TutorialViewModel constructor");
        }

        // The application context is kept for the progress writes in saveTutorialState.
        mAppContext = appContext.getApplicationContext();
        mTutorialViewModelEvent = tutorialViewModelEvent;

        // Delete old folder if exist
        FilesKt.deleteRecursively(new File(appContext.getCacheDir(), "tutorial"));

        // Copy the resource in cache to pass it to the Tutorial object
        File tutoDir = new File(appContext.getCacheDir(), "tutorial2");
        {
            Pattern pattern = Pattern.compile("^(.+)\\.(jink|json)$");
            // Copies assets under "tutorial" whose names end in .jink or .json into the tutorial2
            // cache directory, which is then used as every model path of the generator.
            AssetUtils.copyAssetFiles(appContext, "tutorial", pattern, tutoDir, true);
        }

        // Stays empty when bUseCurrentLocale is true.
        String preferredLanguage = "";

        // To select the preferred locale, we use the device locale
        if (!bUseCurrentLocale)
        {
            Resources devResources = appContext.getResources();
            Configuration config = devResources.getConfiguration();
            Locale currentLocale = config.locale;
            // The locale is rebuilt from language and country only, so it can equal
            // Locale.TRADITIONAL_CHINESE. Example: zh_TW gives "tw", and fr_FR gives "fr".
            currentLocale = new Locale(currentLocale.getLanguage(), currentLocale.getCountry());

            if (Locale.TRADITIONAL_CHINESE.equals(currentLocale))
            {
                preferredLanguage = currentLocale.getCountry().toLowerCase();
            }
            else
            {
                preferredLanguage = currentLocale.getLanguage().toLowerCase();
            }
        }

        DisplayMetrics metrics = ScreenUtils.getFixedDisplayMetrics(appContext);
        String modelRootPath = tutoDir.getAbsolutePath();

        // Read once; it is both passed to the generator and reported by isActivePenEnabled.
        mActivePenEnabled = CommonUtils.isActivePenMode(appContext);

        mTutorial = Tutorial.createGenerator(modelRootPath,
            modelRootPath,
            preferredLanguage,
            modelRootPath,
            modelRootPath,
            fontNames,
            this,
            new TypesetListener(metrics),
            new ViewTransform(metrics.xdpi, metrics.ydpi),
            mActivePenEnabled);

        // The reco padding dimension is converted from pixels to millimetres and used as both left
        // and right margin.
        float recoMarginMm = ScreenUtils.pxToMm(appContext, (int) appContext.getResources().getDimension(R.dimen.tutorial_reco_padding));
        mTutorial.setHorizontalMargins(recoMarginMm, recoMarginMm);

        // Sized after the generator exists, so it has one slot per state.
        mReadySteps = new boolean[mTutorial.getNumberOfStates()];
        mCurrentAnimatedStep = -1;
    }

    /**
     * @return the current displayed step.
     */
    public int getCurrentTutorialIndex()
    {
        return mTutorial.currentStateIndex();
    }

    public Tutorial getTutorial()
    {
        return mTutorial;
    }

    /**
     * @return the number of tutorial states
     */
    public int getNumberOfStates()
    {
        // Returns -1 once reset has cleared the tutorial.
        if (mTutorial != null)
        {
            return mTutorial.getNumberOfStates();
        }
        return -1;
    }

    /**
     * @return true if the current state is the last one
     */
    public boolean isLastState()
    {
        // Returns true when no tutorial is held.
        boolean lastState = true;
        if (mTutorial != null)
        {
            lastState = (getCurrentTutorialIndex() == (mTutorial.getNumberOfStates() - 1)) ? true : false;
        }

        return lastState;
    }

    public void setNumberOfUnlockedStates(int lastUnlockedStep)
    {
        mTutorial.setNumberOfUnlockedStates(lastUnlockedStep);
    }

    public int getNumberOfUnlockedStates()
    {
        return mTutorial.getNumberOfUnlockedStates();
    }

    public void markTutorialAsDone()
    {
        mTutorial.done();
    }

    /**
     * Create a state manager to deal with the tutorial state
     *
     * @param index the index of the step
     */
    private TutorialStepManager createTutorialStepManagerFor(int index)
    {
        TutorialStepManager tutorialStepManager = null;
        // Reuses an existing step manager or asks the tutorial to create one; out-of-range indexes
        // return null.
        if (index >= 0 && index < getNumberOfStates())
        {
            tutorialStepManager = mTutorial.getStepAtIndex(index);
            if (tutorialStepManager == null)
            {
                tutorialStepManager = mTutorial.createStep(index);
            }
        }
        return tutorialStepManager;
    }

    /**
     * Each call builds a new wrapper that owns the state fetched for that index. An out-of-range
     * index returns null.
     */
    public TutorialContentViewModel createTutorialContentViewModel(int index)
    {
        TutorialContentViewModel tutorialContentViewModel = null;
        if (index >= 0 && index < getNumberOfStates())
        {
            TutorialStepManager stepManager = createTutorialStepManagerFor(index);

            tutorialContentViewModel = new TutorialContentViewModel(stepManager, mTutorial.getStateAtIndex(index));
        }
        return tutorialContentViewModel;
    }

    /**
     * Always built for step 0 and cached until reset clears it.
     */
    public TutorialContentViewModel createTutorialExplanationViewModel()
    {
        if (mTutorialExplanationContentViewModel == null)
        {
            TutorialStepManager tutorialStepManager = mTutorial.getStepAtIndex(0);
            if (tutorialStepManager == null)
            {
                tutorialStepManager = mTutorial.createStep(0);
            }
            mTutorialExplanationContentViewModel = new TutorialContentViewModel(tutorialStepManager, mTutorial.getStateAtIndex(0));
        }
        return mTutorialExplanationContentViewModel;
    }

    /**
     * Indexes past the end are clamped to the last state. Example: 5 states, position 7 moves to
     * 4.
     */
    public void changeCurrentState(int position)
    {
        int newCurrentPosition = position;
        if (position >= mTutorial.getNumberOfStates())
        {
            newCurrentPosition = mTutorial.getNumberOfStates() - 1;
        }
        mTutorial.moveToStateIndex(newCurrentPosition);
    }

    @Override
    public void onStateError(int index)
    {
        if (mTutorialViewModelEvent != null)
        {
            mTutorialViewModelEvent.stepError();
        }
    }

    /**
     * Progress is saved before the listener is notified, so the finished flag read by the listener
     * is already up to date.
     */
    @Override
    public void onStateSuccess(int index)
    {
        saveTutorialState();
        if (mTutorialViewModelEvent != null)
        {
            mTutorialViewModelEvent.validCurrentStep();
        }
    }

    /**
     * Forwards the change, starts the new step's animation if it is ready, then saves progress.
     */
    @Override
    public void onStateChanged(int previousIndex, int index)
    {
        if (mTutorialViewModelEvent != null)
        {
            mTutorialViewModelEvent.stepChanged(previousIndex, index);
        }

        animateStep(index);
        saveTutorialState();
    }

    /**
     * A step can become ready while it is not current; animateStep then does nothing until the
     * step becomes current.
     */
    @Override
    public void onStateReady(int index)
    {
        mReadySteps[index] = true;
        animateStep(index);

        if (mTutorialViewModelEvent != null)
        {
            mTutorialViewModelEvent.stepReady();
        }
    }

    /**
     * mCurrentAnimatedStep is used as an array index, so an animation must have started before
     * this is called.
     */
    public void restartCurrentAnimation()
    {
        if (mReadySteps[mCurrentAnimatedStep])
        {
            mTutorial.stopGestureAnimationExample();
            mTutorial.startGestureAnimationExample();
        }
    }

    /**
     * Starts the animation only for the current, ready step that is not already animating.
     * Example: step 2 becomes ready while step 1 is shown, so nothing starts; moving to 2 later
     * calls this from onStateChanged and the animation starts.
     */
    private void animateStep(int stepIndex)
    {
        // Start the animation
        if ((stepIndex == getCurrentTutorialIndex()) &&
            (stepIndex != mCurrentAnimatedStep) &&
            mReadySteps[stepIndex])
        {
            mTutorial.startGestureAnimationExample();
            mCurrentAnimatedStep = stepIndex;
        }
    }

    /**
     * Saves the unlocked count and the current index. On the last step it also sets the finished
     * flag, but only for an achieved or achieved-and-active state, not a merely unlocked one.
     */
    private void saveTutorialState()
    {
        int lastUnlockedStep = mTutorial.getNumberOfUnlockedStates();
        TutorialUtils.setUnlockedTutorialStep(mAppContext, lastUnlockedStep);

        int currentStep = getCurrentTutorialIndex();
        TutorialUtils.setTutorialStep(mAppContext, currentStep);

        // if we are on the last step, we check if it's validated
        if (isLast())
        {
            TutorialState lastState = mTutorial.getStateAtIndex(getCurrentTutorialIndex());
            TutorialStateInfo stateInfo;

            try
            {
                // The state is released in the finally block, and its info is checked afterwards.
                stateInfo = lastState.stateInfo();
            }
            finally
            {
                if (lastState != null)
                {
                    lastState.delete();
                }
            }

            if (stateInfo == TutorialStateInfo.STATE_INFO_ACHIEVED
                || stateInfo == TutorialStateInfo.STATE_INFO_ACHIEVED_AND_ACTIVE)
            {
                TutorialUtils.setTutorialFinished(mAppContext, true);
            }
        }
    }

    /**
     * Unlike isLastState, this reads the tutorial without a null check.
     */
    public boolean isLast()
    {
        return getCurrentTutorialIndex() == getNumberOfStates() - 1;
    }

    /**
     * The listener is removed first, so this object gets no callbacks while the tutorial is
     * stopped and deleted.
     */
    public void reset()
    {
        if (mTutorial != null)
        {
            mTutorial.removeTutorialListener(this);
            mTutorial.stopGestureAnimationExample();
            mTutorial.delete();
        }
        mTutorial = null;
        mTutorialExplanationContentViewModel = null;
    }

    /**
     * Ignored after reset, since no tutorial is held.
     */
    public void addAnimationListener(ITutorialAnimationListener animationListener)
    {
        if (mTutorial != null)
        {
            mTutorial.addTutorialAnimationListener(animationListener);
        }
    }

    public void removeAnimationListener(ITutorialAnimationListener animationListener)
    {
        if (mTutorial != null)
        {
            mTutorial.removeTutorialAnimationListener(animationListener);
        }
    }

    public boolean isActivePenEnabled()
    {
        return mActivePenEnabled;
    }
}
