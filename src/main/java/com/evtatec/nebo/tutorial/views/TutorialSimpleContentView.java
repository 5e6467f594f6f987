/*
 * Hosts a tutorial example view inflated from a layout, with writing turned off and double-tap
 * animation on, and binds a content view model to it so the model can load the example. Setting a
 * non-null model binds and loads at once. reset posts a stop of the replay gesture processor to
 * the main thread, resets the model and drops it, so a new model must be set before anything loads
 * again.
 */
package com.evtatec.nebo.tutorial.views;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import com.evtatec.nebo.tutorial.R;
import com.evtatec.nebo.tutorial.models.TutorialContentViewModel;
import com.evtatec.nebo.tutorial.replay.DoubleTapGestureProcessor;

    public class TutorialSimpleContentView extends AbstractTutorialView {
        private static final boolean DBG = true;
        private static final String TAG = "TutorialSimpleContent";

        private TutorialContentViewModel mTutorialContentViewModel;

        private TutorialRecoView mTutoExampleView;
        private DoubleTapGestureProcessor mReplayGestureProcessor;
        private Handler mUIHandler;

        public TutorialSimpleContentView(Context context) {
            super(context);
            initialize(context);
        }

        public TutorialSimpleContentView(Context context, AttributeSet attrs) {
            super(context, attrs);
            initialize(context);
        }

        public TutorialSimpleContentView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            initialize(context);
        }

        public void initialize(Context context) {
            View.inflate(context, R.layout.tutorial_view_simple_example, this);
            // Built on the main looper so that the stop posted in reset always runs on the UI
            // thread, whatever thread calls reset.
            mUIHandler=new Handler(context.getMainLooper());
            mTutoExampleView = findViewById(R.id.tutorial_example_view);
            mTutoExampleView.setEnableWriting(false);
            mTutoExampleView.setEnableDoubleTapAnimation(true);
            mReplayGestureProcessor = new DoubleTapGestureProcessor();
        }

        public void setTutorialContentViewModel(TutorialContentViewModel tutorialContentViewModel) {
            mTutorialContentViewModel= tutorialContentViewModel;
            // isReady only checks the field assigned just above, so any non-null model is bound
            // right away; passing null only clears the reference.
            if (tutorialContentViewModel != null && isReady()) {
                mTutorialContentViewModel.bindAndLoad(mTutoExampleView, null);
            }
        }

        private boolean isReady() {
            return mTutorialContentViewModel != null ;
        }


        @Override
        public void onFocus(Context context) {
            super.onFocus(context);

        }

        @Override
        public void onBlur() {
            super.onBlur();
        }

        public void reset() {
            Runnable stopRunnable=new Runnable() {

                @Override
                public void run() {
                    mReplayGestureProcessor.stop();

                }
            };
            // The stop is queued, so it runs later, after the model below has already been reset
            // and cleared.
            mUIHandler.post(stopRunnable);
            if(mTutorialContentViewModel!=null) {
                mTutorialContentViewModel.reset();
            }
            // Cleared even if it was already null; after this, isReady returns false until a model
            // is set again.
            mTutorialContentViewModel =null;
        }

        public void fakeTouch() {
            if(mTutoExampleView!=null)
                mTutoExampleView.fakeTouch();
        }

    }
