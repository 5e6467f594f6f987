/*
 * A horizontally scrolling strip of icon buttons, one per step, bound to a ViewPager whose adapter
 * must implement CustomIconPagerAdapter. setViewPager registers the strip as a page-change
 * listener and builds the icons through notifyDataSetChanged. onPageSelected marks the selected
 * icon and dims the others. setCurrentItem sets the selected state and schedules a scroll that
 * centers the chosen icon. That scroll runs as a posted Runnable kept in mIconSelector, which is
 * cancelled on detach and posted again on attach. Only unlocked icons get click handlers, and each
 * one reports its own index to the listener.
 */
package com.evtatec.nebo.tutorial.indicators;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.evtatec.nebo.tutorial.R;

/**
 * The indicator icons for {@link CustomIconPagerAdapter}s.
 */
public class CustomPageIndicator extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    /**
     * Interface for clicking on indicator icons.
     */
    public interface OnIndicatorClickedListener {
        void onIndicatorClicked(int position);
    }

    /**
     * The pending centering scroll, or null when none is waiting; at most one is kept at a time.
     */
    private Runnable mIconSelector;
    /**
     * The last selected step. It is kept across rebuilds and clamped in notifyDataSetChanged.
     */
    private int mSelectedIndex;

    /**
     * Holds one icon button per step, so child index equals step index.
     */
    private final CustomPageIndicatorLayout mIconsLayout;
    private ViewPager mViewPager;

    private OnIndicatorClickedListener mListener;

    public CustomPageIndicator(Context context) {
        this(context, null);
    }

    public CustomPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);

        setHorizontalScrollBarEnabled(false);

        // The icons layout is wrapped in a styled container that centers it.
        LinearLayout centeringLayout = new LinearLayout(context, null, R.attr.customIconPrevNextIndicatorLayoutStyle);

        mIconsLayout = new CustomPageIndicatorLayout(context, R.attr.customIconPageIndicatorLayoutStyle);
        // The icons row wraps its content width and is centered inside the container.
        LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        centeringLayout.addView(mIconsLayout, lp);
        addView(centeringLayout);
    }

    private void animateToIcon(final int position) {
        final View iconView = mIconsLayout.getChildAt(position);
        // Cancels any earlier pending scroll so that only the latest selection's scroll runs.
        if (mIconSelector != null) {
            removeCallbacks(mIconSelector);
        }
        mIconSelector = new Runnable() {
            @Override
            public void run() {
                // Centers the icon: with left 400, icon width 60 and strip width 300, scrollPos is
                // 400 - 120 = 280, and 280 + 150 = 430, the icon's center.
                final int scrollPos = iconView.getLeft() - (getWidth() - iconView.getWidth()) / 2;
                smoothScrollTo(scrollPos, 0);
                // Cleared so that a later attach does not post a scroll that has already run.
                mIconSelector = null;
            }
        };
        // Deferred, so icon positions are read when the runnable runs rather than now.
        post(mIconSelector);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Posts again the pending scroll that onDetachedFromWindow removed.
        if (mIconSelector != null) {
            // Re-post the selector we saved
            post(mIconSelector);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only removes the callback; the field is kept so onAttachedToWindow can post it again.
        if (mIconSelector != null) {
            removeCallbacks(mIconSelector);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        setCurrentItem(position);
        for (int i = 0; i < mIconsLayout.getChildCount(); i++) {
            final ImageButton iconView = (ImageButton) mIconsLayout.getChildAt(i);
            if (i == position) {
                // The selected icon is drawn fully opaque. Every other icon, before or after it,
                // gets 127, about half opacity.
                iconView.setImageAlpha(255);
            } else if (i > position) {
                iconView.setImageAlpha(127);
            } else {
                iconView.setImageAlpha(127);
            }
        }
    }

    /**
     * Sets the {@link CustomPageIndicator.OnIndicatorClickedListener}
     * that will receive callbacks when an indicator icon has been clicked.
     *
     * @param listener The listener to set.
     */
    public void setOnIndicatorClickedListener(OnIndicatorClickedListener listener) {
        mListener = listener;
    }

    public void setViewPager(ViewPager view) {
        // Passing the same pager again does nothing, which avoids registering this listener twice.
        if (mViewPager == view) {
            return;
        }
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(this);
        }
        // view must not be null and must already have an adapter, otherwise this throws.
        final PagerAdapter adapter = view.getAdapter();
        if (adapter == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }

        mViewPager = view;
        view.addOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        // Rebuilds every icon from scratch, dropping the old buttons and their click handlers.
        mIconsLayout.removeAllViews();
        // Needs setViewPager to have run first, and the adapter must implement
        // CustomIconPagerAdapter or the cast fails.
        final CustomIconPagerAdapter adapter = (CustomIconPagerAdapter) mViewPager.getAdapter();
        final int count = adapter.getTotalStepsCount();
        final int countEnabled = adapter.getUnlockedStepsCount();
        for (int i = 0; i < count; i++) {
            final ImageButton view = new ImageButton(getContext(), null, R.attr.customIconPageIndicatorStyle);

            // For example, with 5 total steps and 3 unlocked, icons 0 to 2 are clickable and icons
            // 3 and 4 have no handler.
            if (i < countEnabled) {
                final int index = i;
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The click listener is optional; without one, clicks are ignored.
                        if (mListener != null) {
                            mListener.onIndicatorClicked(index);
                        }
                    }
                });
            }

            final int iconResId = adapter.getIconResId(i);
            view.setImageResource(iconResId);
            mIconsLayout.addView(view);
        }

        // Make sure we reflect the currently set ViewPager item
        if (mSelectedIndex >= count) {
            // A stale selection is clamped, for example 6 becomes 3 when count is 4. With count 0
            // it becomes -1, so no icon is selected.
            mSelectedIndex = count - 1;
        }
        setCurrentItem(mSelectedIndex);

        requestLayout();
    }

    public void setCurrentItem(int item) {
        // Stored even when out of range. Icon alpha is left alone here and is only changed in
        // onPageSelected.
        mSelectedIndex = item;

        final int tabCount = mIconsLayout.getChildCount();
        for (int i = 0; i < tabCount; i++) {
            final View child = mIconsLayout.getChildAt(i);
            final boolean isSelected = i == item;
            child.setSelected(isSelected);
            if (isSelected) {
                animateToIcon(item);
            }
        }
    }
}
