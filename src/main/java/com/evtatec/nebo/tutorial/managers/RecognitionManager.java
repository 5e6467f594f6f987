/*
 * Connects a TutorialRecoView to the page controller of a tutorial recognition manager and sizes
 * that view from the controller's writing grid. bindView releases any previously bound view, binds
 * a PageControllerState around a freshly obtained page controller and hands it to the view.
 * updateHeightOnView then computes the grid line gap once, on the view's thread, and sets the view
 * height from it. reset releases the view, unbinds the state and deletes the recognition manager
 * under a lock that updateHeightOnView also takes when reading it.
 */
package com.evtatec.nebo.tutorial.managers;

import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.ViewGroup;

import com.evtatec.android.utils.ScreenUtils;
import com.evtatec.atk.core.Point;
import com.evtatec.nebo.editing.PageControllerState;
import com.evtatec.nebo.editing.impl.ui.NeboPageView;
import com.evtatec.nebo.tutorial.views.TutorialRecoView;
import com.evtatec.snt.core.CompactMode;
import com.evtatec.snt.core.PageController;
import com.evtatec.snt.core.tutorial.TutorialRecognitionManager;

public class RecognitionManager {

    private TutorialRecoView mTutoExampleView;

    /**
     * -1 marks the line gap as not yet computed; once a grid has supplied a value it is cached and
     * reused for every later height update.
     */
    private float mLineGap = -1;
    private TutorialRecognitionManager mTutorialRecognitionManager;
    private PageControllerState mPageControllerState;


    public RecognitionManager(TutorialRecognitionManager tutorialRecognitionManager) {
        mTutorialRecognitionManager = tutorialRecognitionManager;

    }

    public void bindView(TutorialRecoView tutorialRecoView) {
        if (mTutoExampleView != null) {
            mTutoExampleView.release();
        }
        this.mTutoExampleView = tutorialRecoView;

        if (tutorialRecoView != null) {
            PageController pageController = null;
            try {
                // The controller handle obtained here is closed in the finally block whether or
                // not binding succeeded; the view is given the bound PageControllerState rather
                // than this handle.
                pageController = mTutorialRecognitionManager.getPageController();
                if (pageController != null) {
                    DisplayMetrics metrics = ScreenUtils.getFixedDisplayMetrics(mTutoExampleView.getContext());
                    mPageControllerState = PageControllerState.bind(pageController, new NeboPageView(metrics, false));
                    mTutoExampleView.setPageController(mPageControllerState, false, false);
                }
            } finally {
                if (pageController != null) {
                    pageController.close();
                }
            }
        }
    }

    public void reset() {
        if (mTutoExampleView != null) {
            mTutoExampleView.release();
            mTutoExampleView = null;
        }
        if (mPageControllerState != null) {
            mPageControllerState.unbind();
        }
        if (mTutorialRecognitionManager != null) {
            // The lock pairs with the read inside updateHeightOnView, so the posted task reads
            // either the live manager or null.
            synchronized (this) {
                mTutorialRecognitionManager.delete();
                mTutorialRecognitionManager = null;
            }
        }
    }

    public void updateHeightOnView() {
        if (mTutoExampleView == null)
            return;
        // Work is posted to run on the view's thread after pending layout, when measured sizes are
        // available; the view is checked again because reset may have cleared it in between.
        mTutoExampleView.post(() -> {
            if (mTutoExampleView == null)
                return;
            ViewGroup.LayoutParams layoutParams = mTutoExampleView.getLayoutParams();
            if (layoutParams == null || mTutoExampleView.getResources().getConfiguration() == null)
                return;
            DisplayMetrics metrics = ScreenUtils.getFixedDisplayMetrics(mTutoExampleView.getContext());
            if (mLineGap == -1) {
                TutorialRecognitionManager tutorialRecognitionManager = null;
                synchronized (this) {
                    tutorialRecognitionManager = mTutorialRecognitionManager;
                }
                if (tutorialRecognitionManager != null) {
                    PageController pageController = null;
                    try {
                        pageController = tutorialRecognitionManager.getPageController();
                        if (pageController != null) {
                            float lineWidth = mTutoExampleView.getMeasuredWidth();
                            float lineHeight = mTutoExampleView.getMeasuredHeight();
                            // The grid is computed from the view's size in pixels and the same
                            // size divided by density: 1080 by 600 pixels at density 2.625 gives
                            // about 411 by 229.
                            Point pt1 = new Point(lineWidth, lineHeight);
                            float dpiFactor = metrics.density;
                            Point pt2 = new Point(lineWidth / dpiFactor, lineHeight / dpiFactor);
                            pageController.computeGrid(metrics.xdpi, metrics.ydpi, pt1, pt2, 16f, 1.5f, false, false, CompactMode.DISABLED);
                            mLineGap = pageController.getGrid().lineGap();
                        }
                    } finally {
                        if (pageController != null) {
                            pageController.close();
                        }
                    }

                }
            }
            // If no controller was available the gap stays -1 and the layout is left unchanged.
            if (mLineGap == -1)
                return;
            // The gap is in millimetres and is converted to pixels with the display's xdpi before
            // scaling by 4.5: a 2 mm gap at 254 xdpi gives 20 pixels, so the height becomes 90.
            layoutParams.height = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, mLineGap, metrics) * 4.5f);
            mTutoExampleView.setLayoutParams(layoutParams);
        });
    }
}
