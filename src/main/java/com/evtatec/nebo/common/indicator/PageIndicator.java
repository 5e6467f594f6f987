/*
 * Shows a horizontally scrolling row of bullet images that follows a ViewPager's pages.
 * setViewPager registers the indicator as the pager's page listener and builds one bullet per
 * adapter page. A click on a bullet moves the pager to the page index stored in that bullet's tag.
 * When the pager selects a page, the selected state moves from the old bullet to the new one, and
 * every pager callback is then passed on to the listener set with setPageChangeListener, if there
 * is one.
 */
package com.evtatec.nebo.common.indicator;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager.widget.ViewPager.OnPageChangeListener;

import com.evtatec.nebo.common.R;

public class PageIndicator extends HorizontalScrollView implements OnPageChangeListener
{
  private ViewPager mViewPager;
  private OnPageChangeListener mListener;

  private LinearLayout mIndicatorList;
  private int mImagePadding;

  /**
   * Index of the bullet in the selected state; setCurrentItem reads it to clear that bullet before
   * replacing it.
   */
  private int mCurrentItem;

  /**
   * Template for the bullets; each bullet gets its own drawable made from this one's constant
   * state.
   */
  private Drawable mItemDrawable;

  private OnClickListener mClickListener;

  public PageIndicator(Context context)
  {
    super(context);
    init(context, null);
  }

  public PageIndicator(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    init(context, attrs);
  }

  public PageIndicator(Context context, AttributeSet attrs, int defStyleAttr)
  {
    super(context, attrs, defStyleAttr);
    init(context, attrs);
  }

  public PageIndicator(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
  {
    super(context, attrs, defStyleAttr, defStyleRes);
    init(context, attrs);
  }

  private void init(@NonNull Context context, @Nullable AttributeSet attrs)
  {
    mIndicatorList = new LinearLayout(context);
    mIndicatorList.setOrientation(LinearLayout.HORIZONTAL);
    // The list is the scroll view's only child, and its wrap_content width lets it grow wider than
    // the view so the row can scroll.
    addView(mIndicatorList, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));

    mImagePadding = (int)context.getResources().getDimension(R.dimen.pager_indicator_padding);
    mCurrentItem = 0;
    mItemDrawable = null;

    if(attrs != null)
    {
      TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PageIndicator);
      mItemDrawable = a.getDrawable(R.styleable.PageIndicator_bullet_drawable);
      // The styled padding replaces the dimension-resource value only when the attribute is set;
      // otherwise that value is passed back unchanged.
      mImagePadding = (int)a.getDimension(R.styleable.PageIndicator_bullet_padding, mImagePadding);
      a.recycle();
    }

    // Used when no attributes were given or the bullet_drawable attribute is absent.
    if(mItemDrawable == null)
    {
      mItemDrawable = ContextCompat.getDrawable(context, R.drawable.ic_pager_indicator_default);
    }
  }

  public void setViewPager(ViewPager viewPager)
  {
    mViewPager = viewPager;
    mViewPager.addOnPageChangeListener(this);

    mClickListener = v -> {
      if(isClickable())
      {
        // The tag is the bullet's index, set when the bullet was created.
        mViewPager.setCurrentItem((int) v.getTag());
      }
    };

    setStepCount();
  }

  private void setStepCount()
  {
    // The current page is read before the rebuild so that the matching bullet comes out selected.
    mCurrentItem = mViewPager.getCurrentItem();
    int size = mViewPager.getAdapter().getCount();
    setStepCount(size, size);
  }

  /**
   * Reuses existing children by index and creates only the missing ones. Children at or beyond
   * nbSteps are left as they are. Example: nbSteps 5 and nbStepsEnabled 3 give bullets 0 to 2
   * enabled and bullets 3 and 4 disabled.
   */
  public void setStepCount(int nbSteps, int nbStepsEnabled)
  {
    Context context = getContext();
    for(int i = 0; i < nbSteps; ++i)
    {
      boolean isActif = i == mCurrentItem;
      ImageView imageView = (ImageView) mIndicatorList.getChildAt(i);
      if(imageView == null)
      {
        imageView = new ImageView(context);
        // A separate drawable instance lets each bullet keep its own selected and enabled state.
        imageView.setImageDrawable(mItemDrawable.getConstantState().newDrawable());
        imageView.setPadding(mImagePadding, mImagePadding, mImagePadding, mImagePadding);
        imageView.setTag(i);
        imageView.setOnClickListener(mClickListener);
        mIndicatorList.addView(imageView);
      }
      imageView.setSelected(isActif);
      imageView.setEnabled(i < nbStepsEnabled);
    }
  }

  public void setCurrentItem(int index)
  {
    // getChildAt returns null for an index out of range, so a bad index skips the update, but
    // mCurrentItem is still set.
    ImageView oldView = (ImageView) mIndicatorList.getChildAt(mCurrentItem);
    if(oldView != null)
    {
      oldView.setSelected(false);
    }

    ImageView newView = (ImageView) mIndicatorList.getChildAt(index);
    if(newView != null)
    {
      newView.setSelected(true);
    }

    mCurrentItem = index;
  }

  public void setPageChangeListener(OnPageChangeListener listener)
  {
    mListener = listener;
  }

  /**
   * this is a callback from viewpager
   */
  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
  {
    if(mListener != null)
    {
      mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }
  }

  /**
   * this is a callback from viewpager
   */
  @Override
  public void onPageSelected(int position)
  {
    // The bullets are updated before the listener is called, so the listener sees the new
    // selection.
    setCurrentItem(position);

    if(mListener != null)
    {
      mListener.onPageSelected(position);
    }
  }

  /**
   * this is a callback from viewpager
   */
  @Override
  public void onPageScrollStateChanged(int state)
  {
    if(mListener != null)
    {
      mListener.onPageScrollStateChanged(state);
    }
  }
}
