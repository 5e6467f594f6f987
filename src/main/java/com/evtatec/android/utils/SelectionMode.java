package com.evtatec.android.utils;

import android.animation.Animator;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import androidx.annotation.StringRes;
import androidx.appcompat.widget.Toolbar;

/**
 * Helper class displaying a contextual action bar as a toolbar overlay.
 */
public class SelectionMode {

    private Activity mActivity;
    private View mSelectionRootView;
    private Toolbar mToolbar;
    private Callback mCallback;

    /**
     * Builds and attaches the overlay immediately. If the callback is null or
     * onCreateSelectionMode returns false, the overlay is removed at once without animation and
     * onDestroySelectionMode is not called.
     */
    private SelectionMode(final Activity activity, final ViewGroup originView, final Callback listener) {
        mActivity = activity;

        final int rootLayout = R.layout.selection_mode_layout;
        final int toolbarId = R.id.selection_mode_toolbar;

        // We only want the root layout yet, so we do not want to attach it.
        final LayoutInflater inflater = LayoutInflater.from(activity);
        // Inflating without a parent returns the layout's own root rather than originView.
        final View root = inflater.inflate(rootLayout, null);

        // add inflated root to our target view hierarchy and keep a reference for future
        // needs
        originView.addView(root);
        mSelectionRootView = root;

        mCallback = listener;

        // selection mode is very similar to what an 'overlay activity' would be, thus we use
        // both a toolbar and its menu to make it work.
        mToolbar = root.findViewById(toolbarId);

        final Menu menu = mToolbar.getMenu();
        // The callback fills the menu before the overlay is shown. Returning false cancels the
        // mode.
        final boolean showMenu = mCallback != null && mCallback.onCreateSelectionMode(this, menu);

        if (showMenu) {
            mToolbar.setNavigationOnClickListener(view -> finish());
            // mCallback is re-checked here because destroy sets it to null.
            mToolbar.setOnMenuItemClickListener(item -> mCallback != null && mCallback.onSelectionItemClicked(SelectionMode.this, item));
            mToolbar.setNavigationIcon(R.drawable.ic_close);
            mToolbar.setNavigationContentDescription(android.R.string.cancel);

            // circular reveal from the bottom-left corner, using the larger dimension of the
            // origin view as final radius
            final int screenMax = Math.max(originView.getMeasuredWidth(), originView.getMeasuredHeight());
            // A circular reveal cannot run on a detached view, so without a window the overlay is
            // just made visible.
            if (mSelectionRootView.isAttachedToWindow()) {
                Animator anim = ViewAnimationUtils.createCircularReveal(mSelectionRootView, 0, originView.getBottom(), 0, screenMax);
                anim.setInterpolator(new AccelerateDecelerateInterpolator());
                anim.setDuration(mActivity.getResources().getInteger(R.integer.selection_mode_ripple_duration));

                mSelectionRootView.setVisibility(View.VISIBLE);
                anim.start();
            } else {
                mSelectionRootView.setVisibility(View.VISIBLE);
            }
        } else {
            // we should not pursue with a selection mode if the listener is not allowing it.
            destroy(false);
        }
    }

    public static SelectionMode startSelectionMode(final Activity activity, final ViewGroup originView, final Callback listener) {
        return new SelectionMode(activity, originView, listener);
    }

    /**
     * Invalidates the menu items. Needed when context menu items need to change dynamically.
     */
    public void invalidate() {
        // Does nothing after finish or a refused start, since both leave mToolbar null.
        if (mCallback != null && mToolbar != null) {
            mCallback.onPrepareSelectionMode(this, mToolbar.getMenu());
        }
    }

    public void setTitle(final String title) {
        if (mToolbar != null) {
            mToolbar.setTitle(title);
        }
    }

    public void setTitle(@StringRes final int resId) {
        if (mToolbar != null) {
            mToolbar.setTitle(resId);
        }
    }

    public void setSubtitle(final String subtitle){
        if (mToolbar != null) {
            mToolbar.setSubtitle(subtitle);
        }
    }

    public void setSubtitle(@StringRes final int resId) {
        if (mToolbar != null) {
            mToolbar.setSubtitle(resId);
        }
    }

    /**
     * Returns null once the mode has been destroyed, because destroy clears mActivity.
     */
    public MenuInflater getMenuInflater() {
        if (mActivity == null) return null;
        return mActivity.getMenuInflater();
    }

    /**
     * Unlike the setters, this does not check mToolbar, so call it only while the mode is active.
     */
    public Menu getMenu() {
        return mToolbar.getMenu();
    }
    
    /**
     * Fades the overlay out and notifies onDestroySelectionMode. Calling it again afterwards does
     * nothing.
     */
    public void finish() {
        destroy(true);
    }
    
    private void destroy(final boolean animate) {
        // mToolbar is null after the first destroy, so repeated calls return here.
        if (mToolbar == null) return;
        
        // save a reference to the original view and to the current parent layout
        final View selectionView = mSelectionRootView;
        // Kept in locals because the fields are nulled before the fade ends, and the animation
        // listener removes the view later.
        final ViewGroup parent = (ViewGroup) selectionView.getParent();
        
        if (animate) {
            // fade out the view, then remove it from its parent
            AlphaAnimation hideFadeAnim = new AlphaAnimation(1f, 0f);
            // The duration is read through mActivity here, before mActivity is cleared at the end
            // of this method.
            hideFadeAnim.setDuration(mActivity.getResources().getInteger(R.integer.selection_mode_fade_out_duration));
            hideFadeAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {}

                @Override
                public void onAnimationEnd(Animation animation) {
                    animation.setAnimationListener(null);
                    parent.removeView(selectionView);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {}
            });

            selectionView.setAlpha(1f);
            selectionView.startAnimation(hideFadeAnim);
            // A view with a running animation is still drawn while GONE, so the fade plays out
            // while the overlay leaves layout and input at once.
            selectionView.setVisibility(View.GONE);
        } else {
            // straightforward removal without any animation
            parent.removeView(selectionView);
        }

        // get rid of references that may own them to avoid memory leaks
        mSelectionRootView = null;

        mToolbar.getMenu().clear();
        mToolbar.setNavigationOnClickListener(null);
        mToolbar.setOnMenuItemClickListener(null);
        mToolbar = null;

        // Only finish notifies the callback; a start the callback refused ends without a call.
        if (animate && mCallback != null) {
            mCallback.onDestroySelectionMode(this);
        }

        // remove our references to the callback
        mCallback = null;

        mActivity = null;
    }

    public interface Callback {
        /**
         * Called when activating the selection mode.
         *
         * @param selectionMode selection mode
         * @param menu          toolbar menu
         * @return true if it should be displayed, false otherwise
         */
        boolean onCreateSelectionMode(SelectionMode selectionMode, Menu menu);

        /**
         * Called when the selection mode is invalidated, allows dynamic menu updates.
         *
         * @param selectionMode selection mode
         * @param menu          toolbar menu
         */
        boolean onPrepareSelectionMode(SelectionMode selectionMode, Menu menu);

        /**
         * Called when an action item is clicked.
         * 
         * @param selectionMode selection mode
         * @param item          selected menu item
         */
        boolean onSelectionItemClicked(SelectionMode selectionMode, MenuItem item);

        /**
         * Called when the selection mode is finished. Helps prepare the clean up if necessary.
         * 
         * @param selectionMode selection mode
         */
        void onDestroySelectionMode(SelectionMode selectionMode);
    }
}
