/*
 * Supplies a ViewPager with one TutorialContentView page per tutorial step, backed by a
 * TutorialViewModel built in the constructor. Only the unlocked steps are exposed as pages, while
 * a cache array sized to all steps holds each live page view. Pages are created lazily in
 * instantiateItem, registered as animation listeners on the view model, and torn down in
 * destroyItem or reset. Callers drive steps through validateCurrentStep, errorCurrentStep and
 * resetStepAtIndex, which act only on pages that are currently instantiated. reset releases the
 * view model and the cache and leaves both null.
 */
package com.evtatec.nebo.tutorial.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.evtatec.nebo.tutorial.events.ITutorialViewModelEvent;
import com.evtatec.nebo.tutorial.models.TutorialContentViewModel;
import com.evtatec.nebo.tutorial.models.TutorialViewModel;
import com.evtatec.nebo.tutorial.views.TutorialContentView;
import com.evtatec.snt.core.tutorial.TutorialState;

import java.util.List;

public class TutorialAdapter extends PagerAdapter {

    private final static boolean DBG = true;
    private final static String TAG = TutorialAdapter.class.getSimpleName();

    private Context mContext;
    private TutorialViewModel mTutorialViewModel;
    /**
     * Cache of page views indexed by step position; it is sized to the total step count so any
     * step can hold a view, and a null slot means that page is not instantiated.
     */
    private TutorialContentView[] mTutorialContentViews;


    /**
     * Number of pages the pager sees; it is read from the view model at construction and on each
     * notifyDataSetChanged, so it lags the view model until that call.
     */
    private int mUnlockedStepCount;


    public TutorialAdapter(Context context, List<String> languages, ITutorialViewModelEvent iTutorialViewModelEvent) {
        mContext = context;
        mTutorialViewModel = new TutorialViewModel(context, iTutorialViewModelEvent, languages, false);
        mUnlockedStepCount = mTutorialViewModel.getNumberOfUnlockedStates();
        // The array must be sized after the view model exists, because getTotalStepsCount reads
        // from it and returns 0 when it is null.
        mTutorialContentViews = new TutorialContentView[getTotalStepsCount()];
    }


    /**
     * Return title for Each Step in tutorial upon Category language.
     *
     * @param position position of step in tutorial.
     * @return title for Step in position.
     */
    @Override
    public CharSequence getPageTitle(int position) {
        // The state is fetched fresh for each call and deleted in the finally block once its title
        // has been read, even when reading throws.
        TutorialState step = mTutorialViewModel.getTutorial().getStateAtIndex(position);
        try {
            return step.getStateTitle();
        }
        finally {
            if (step != null) {
                step.delete();
            }
        }
    }

    /**
     * Return number of page the tutorial {@link TutorialAdapter} have.
     *
     * @return number of tutorial step unlockable.
     */
    @Override
    public int getCount() {
        // Returning the unlocked count rather than the total hides locked steps: with 8 steps of
        // which 3 are unlocked, the pager shows positions 0 to 2 only.
        return mUnlockedStepCount;
    }

    /**
     * Notify the tutorial data set change, get the number of unlock pages before
     * the notification.
     */
    @Override
    public void notifyDataSetChanged() {
        // Refreshing the count before calling super matters, since the base notification makes the
        // pager query getCount again.
        if (mTutorialViewModel != null)
            mUnlockedStepCount = mTutorialViewModel.getNumberOfUnlockedStates();
        super.notifyDataSetChanged();
    }

    /**
     * Get Number of Page the {@link TutorialAdapter} has unlock.
     *
     * @return number of pages which is unlock.
     */
    public int getUnlockedStepsCount() {
        return mUnlockedStepCount;
    }


    /**
     * Get Number of Page inside the tutorial.
     *
     * @return all number of pages {@link TutorialAdapter} have.
     */
    public int getTotalStepsCount() {
        return mTutorialViewModel != null ? mTutorialViewModel.getNumberOfStates() : 0;
    }


    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        if (DBG) Log.i(TAG, "> instantiateItem at position " + position);
        // A cached view for this position is reused; otherwise a new one is built, bound to its
        // content model, registered for animation callbacks and stored in the cache.
        TutorialContentView tutorialContentView = mTutorialContentViews[position];
        if (tutorialContentView == null) {
            TutorialContentViewModel contentViewModel = mTutorialViewModel.createTutorialContentViewModel(position);
            tutorialContentView = new TutorialContentView(mContext);
            tutorialContentView.setTutorialContentViewModel(contentViewModel);
            mTutorialViewModel.addAnimationListener(tutorialContentView);
            mTutorialContentViews[position] = tutorialContentView;
        }
        container.addView(tutorialContentView);
        return tutorialContentView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        if (DBG) Log.i(TAG, "> destroyItem at position " + position);
        TutorialContentView tutorialContentView = mTutorialContentViews[position];
        if (tutorialContentView != null) {
            // The listener is removed before the view is reset so the view model stops calling
            // into a page leaving the pager; the slot is then cleared so the next instantiateItem
            // builds a fresh view.
            mTutorialViewModel.removeAnimationListener(tutorialContentView);
            mTutorialContentViews[position].reset();
            mTutorialContentViews[position] = null;
        }
        // The view is removed from the container even when its cache slot was already empty.
        container.removeView((View) object);
    }

    /**
     * Reset {@link TutorialAdapter} and detach all pages.
     */
    public void reset() {
        // Releases every cached page the same way destroyItem does, then drops the cache and the
        // view model; getTotalStepsCount returns 0 afterwards.
        for (int i = 0; i < mTutorialContentViews.length; i++) {
            TutorialContentView tutorialContentView = mTutorialContentViews[i];
            if (tutorialContentView != null) {
                mTutorialViewModel.removeAnimationListener(tutorialContentView);
                mTutorialContentViews[i].reset();
                mTutorialContentViews[i] = null;
            }
        }
        mTutorialContentViews = null;
        if (mTutorialViewModel != null) {
            mTutorialViewModel.reset();
        }
        mTutorialViewModel = null;
    }


    /**
     * Return {@link TutorialViewModel}.
     *
     * @return view model of Tutorial.
     */
    public TutorialViewModel getTutorialViewModel() {
        return mTutorialViewModel;
    }

    public void validateCurrentStep() {
        // Uses the view model's current index, not the pager's visible page; if that step has no
        // instantiated view the call does nothing.
        TutorialContentView contentView = getStepViewAtIndex(getCurrentIndex());
        if (contentView != null) {
            contentView.stepValidated();
        }
    }

    public void errorCurrentStep() {
        TutorialContentView contentView = getStepViewAtIndex(getCurrentIndex());
        if (contentView != null) {
            contentView.stepError();
        }
    }

    public void resetStepAtIndex(int index) {
        TutorialContentView contentView = getStepViewAtIndex(index);
        if (contentView != null) {
            contentView.resetStep();
        }
    }

    public int getCurrentIndex() {
        return mTutorialViewModel.getCurrentTutorialIndex();
    }

    public TutorialContentView getStepViewAtIndex(int index) {
        // Out-of-range indexes such as -1 return null instead of throwing.
        if (index >= 0 && index < mTutorialContentViews.length) {
            return mTutorialContentViews[index];
        }
        return null;
    }

    @Nullable
    public TutorialContentViewModel getStepAtIndex(int index) {
        TutorialContentView contentView = getStepViewAtIndex(index);
        if (contentView == null)
            return null;
        return contentView.getModel();
    }

    public void fakeTouch() {
        // Forwards to each instantiated page; empty slots are skipped.
        for (TutorialContentView mTutorialContentView : mTutorialContentViews) {
            if (mTutorialContentView != null) {
                mTutorialContentView.fakeTouch();
            }
        }
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Identity comparison works because instantiateItem returns the page view itself as the
        // key object.
        return view == object;
    }


}
