/*
 * Holds one tutorial step's state and step manager, together with the recognition managers that
 * link that step to its example and training views. bindAndLoad creates the managers and sizes
 * their views; reset releases the state, the step manager and both recognition managers.
 * bindAndLoad reads the step manager, so it must run before reset.
 */
package com.evtatec.nebo.tutorial.models;

import com.evtatec.nebo.tutorial.managers.RecognitionManager;
import com.evtatec.nebo.tutorial.views.TutorialRecoView;
import com.evtatec.snt.core.tutorial.TutorialRecognitionManager;
import com.evtatec.snt.core.tutorial.TutorialState;
import com.evtatec.snt.core.tutorial.TutorialStepManager;

/**
 * ViewModel holding the data needed to display the content of a tutorial step.
 */
public class TutorialContentViewModel
{
    /**
     * Owned by this object and released with delete in reset.
     */
    private TutorialState mTutorialState;
    private TutorialStepManager mTutorialStepManager;
    private RecognitionManager mRecoTutorialExampleManager;
    private RecognitionManager mRecoTutorialTrainingManager;

    public TutorialContentViewModel(TutorialStepManager tutorialStepManager, TutorialState tutorialState)
    {
        mTutorialStepManager = tutorialStepManager;
        mTutorialState = tutorialState;
    }

    public TutorialState getTutorialState()
    {
        return mTutorialState;
    }

    /**
     * Releases everything and sets each field to null, so a second call has nothing left to
     * release.
     */
    public void reset()
    {
        if (mTutorialState != null)
        {
            mTutorialState.delete();
            mTutorialState = null;
        }
        if (mRecoTutorialExampleManager != null)
        {
            mRecoTutorialExampleManager.reset();
        }
        mRecoTutorialExampleManager = null;

        if (mRecoTutorialTrainingManager != null)
        {
            mRecoTutorialTrainingManager.reset();
        }
        mRecoTutorialTrainingManager = null;

        if (mTutorialStepManager != null)
        {
            mTutorialStepManager.delete();
        }
        mTutorialStepManager = null;
    }

    //Allocate Recognition Manager for fragment if the manager is null
    public void bindAndLoad(TutorialRecoView recoViewExample, TutorialRecoView recoViewTraining)
    {
        if (mRecoTutorialExampleManager == null)
        {
            mRecoTutorialExampleManager = new RecognitionManager(mTutorialStepManager.getTutorialExampleRecognitionManager());
            mRecoTutorialExampleManager.bindView(recoViewExample);
        }

        TutorialRecognitionManager trainingRecognitionManager = mTutorialStepManager.getTutorialTrainingRecognitionManager();
        if (trainingRecognitionManager != null)
        {
            if (mRecoTutorialTrainingManager != null)
            {
                mRecoTutorialTrainingManager.reset();
            }
            mRecoTutorialTrainingManager = new RecognitionManager(trainingRecognitionManager);
            mRecoTutorialTrainingManager.bindView(recoViewTraining);
        }

        updateHeight();
    }

    /**
     * Only managers that exist are updated; a step without training updates just the example view.
     */
    private void updateHeight()
    {
        if (mRecoTutorialExampleManager != null)
        {
            mRecoTutorialExampleManager.updateHeightOnView();
        }

        if (mRecoTutorialTrainingManager != null)
        {
            mRecoTutorialTrainingManager.updateHeightOnView();
        }
    }
}
