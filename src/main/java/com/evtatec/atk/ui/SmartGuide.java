/*
 * Shows a floating toolbar over a recognized block inside the parent of a given view, with a
 * prompter strip of recognized words, a block-type button and a "more" button, plus popup menus
 * for shape candidates, word candidates and block tags. Each ISmartGuideComponentListener callback
 * reposts its work to a Handler on the context's main looper. That work maps the block extent
 * through the ViewTransform into mExtent, updates the prompter and block-type button, and then
 * recomputes the toolbar position. Clicks on words or the block-type button open a menu inside the
 * full-size mMenuWindow overlay, and choices there go back to the SmartGuideComponent or to the
 * host's ActionListener. A Timer can auto-hide the toolbar, and mIsAnimating makes clicks and menu
 * calls no-ops while a fade, expand or collapse is running. After delete() the handler is null, so
 * every later or still-queued callback returns without touching views.
 */
package com.evtatec.atk.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.ColorUtils;

import com.evtatec.atk.core.Extent;
import com.evtatec.atk.core.Point;
import com.evtatec.atk.core.ViewTransform;
import com.evtatec.atk.text.StyleType;
import com.evtatec.atk.ui.SmartGuideEvent.SmartGuideButtons;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The constructor adds the toolbar and the menu overlay to the parent of the given view, so that
 * view must already be attached to a ViewGroup parent.
 */
public class SmartGuide implements ISmartGuideComponentListener
{
  /**
   * Runs on the Timer's own thread, not the UI thread; it only calls changeVisibility, which posts
   * the animated hide onto the main handler.
   */
  class SmartGuideHideTask extends TimerTask
  {
    private SmartGuide mSmartGuide;

    SmartGuideHideTask(final SmartGuide smartGuide)
    {
      mSmartGuide = smartGuide;
    }

    @Override
    public void run()
    {
      mSmartGuide.changeVisibility(false, true);
    }
  }

  /**
   * Supplied by the host through setActionListener. hasSelection switches the toolbar between its
   * two heights and offsets, isProcessPendingOrRequired blocks the word menu, and the remaining
   * methods are invoked from the tag menu and the contextual menu.
   */
  public interface ActionListener
  {
    boolean isProcessPendingOrRequired();
    boolean hasSelection();
    void onTypesetTriggered(SmartGuideComponent smartGuideComponent);
    void onCopyTriggered(SmartGuideComponent smartGuideComponent);
    void onCutTriggered(SmartGuideComponent smartGuideComponent);
    void onDeleteTriggered(SmartGuideComponent smartGuideComponent);
    void onListify(SmartGuideComponent smartGuideComponent, String bullet);
    void onTextify(SmartGuideComponent smartGuideComponent);
    void onBlockTypeChanged(SmartGuideComponent smartGuideComponent, StyleType styleType);
    void onPowerPointExportTriggered(SmartGuideComponent smartGuideComponent);
  }

  private final Context mContext;
  private final Resources mResources;
  /**
   * Cleared by delete(); each posted runnable checks it both before posting and when it runs, so
   * work queued before delete() does nothing.
   */
  private Handler mMainHandler;
  private final LayoutInflater mInflater;
  private final ViewGroup mParentLayout;
  /**
   * Root of the inflated toolbar layout; it is positioned absolutely with setX/setY inside
   * mParentLayout.
   */
  private ViewGroup mSmartGuideWindow;
  private final View mSmartGuide;
  private final View mSmartGuideShadow;
  private final ImageView mBlockTypeButton;
  private final SmartGuideCapture mScrollView;

  /**
   * Kept so that showSmartGuide and a new fade can cancel a fade that is still running.
   */
  private ObjectAnimator mFadeOutAnimator;

  // Contextual menu controller
  private final SmartGuideContextualMenuController contextualMenuController;

  private final View mMoreButton;

  /**
   * Overlay the size of the parent that holds at most one menu view at a time; hideMenu collapses
   * its child at index 0.
   */
  private SmartGuideMenu mMenuWindow;
  /**
   * Target position of the next menu; the click handler computes it and showMenu clamps it to the
   * parent bounds.
   */
  private int mMenuWindowX;
  private int mMenuWindowY;
  private View mShapeMenuView;
  private View mTextMenuView;
  private View mTagMenuView;
  /**
   * The prompter word whose candidate menu is open; it stays highlighted until hideMenu runs or
   * another word is clicked.
   */
  private PrompterWordControl mSelectedWordControl;
  private int mSmartGuideWindowX;
  private int mSmartGuideWindowY;
  /**
   * Both heights are computed in setLineGap; the with-selection height is one border thickness
   * smaller, and getSmartGuideHeight picks between them.
   */
  private int mSmartGuideHeight;
  private int mSmartGuideHeightWithSelection;
  private int mBackgroundColor;
  private Timer mTimer;
  private SmartGuideHideTask mHideSmartGuideTask;
  /**
   * Prompters cached by prompter id, so switching back to an id reuses its Prompter instead of
   * inflating a new one.
   */
  private Map<String, Prompter> mPrompters;
  private Prompter mCurrentPrompter;
  private String mCurrentPrompterId;

  /**
   * Row indices of the tag menu; they are stored in each row's SmartGuideEvent, and in the
   * SELECT_TAG click branch the index also scales how far the tag menu is shifted upward.
   */
  private static final int H1_TAG = 0;
  private static final int H2_TAG = 1;
  private static final int P_TAG = 2;
  private static final int UNORDERED_LIST_TAG = 3;
  private static final int ORDERED_LIST_TAG = 4;
  private static final int CHECK_LIST_TAG = 5;

  /**
   * Set while a fade-out or a menu expand/collapse runs; the main button listener, showMenu,
   * hideMenu and dismissWithFade all return early while it is true.
   */
  private boolean mIsAnimating;
  /**
   * Line gap converted to view pixels by dividing by the transform's vertical scale.
   */
  private float mLineGap;
  private ViewTransform mTransform;
  /**
   * Guards reads and the teardown of mTransform between setExtent and delete.
   */
  private final Object mTransformLock = new Object();
  /**
   * Block bounds in view pixels, refreshed by setExtent and read by every positioning routine.
   */
  private final Rect mExtent = new Rect();
  /**
   * When true, the word candidate menu gets an extra "set as doodle" entry after the word
   * candidates.
   */
  private boolean mCandidateOptions;
  private PrompterBox mPrompterBox;
  private PrompterWord mPrompterWord;
  private SmartGuideComponent mSmartGuideComponent;
  private List<ShapeCandidate> mPrompterShapeCandidate;
  private PrompterShapeSupport mPrompterShape;
  private SmartGuideBlockType mSmartGuideType;
  /**
   * Scroll offset captured by the last updateSmartGuideWindow; onScrollTo moves the toolbar
   * relative to this value.
   */
  private int mInitialOffset = 0;
  private int mCurrentOffsetY;
  /**
   * True after a scroll pushed a shown toolbar out of view, so that onScrollTo shows it again once
   * the block comes back.
   */
  private boolean mSmartGuideOutside;
  private boolean mShowPrompter;
  private Typeface mCustomTypeface;
  private View.OnClickListener mMainButtonListener;
  private View.OnClickListener mShapeListener;
  private View.OnClickListener mTextListener;
  private ActionListener mActionListener;

  /**
   * Order matters here: the views and mTransform must be set before setLineGap, which reads both,
   * and the listeners must exist before any Prompter is created, since new prompters receive
   * mMainButtonListener.
   */
  public SmartGuide(final Context context, final View parentView, SmartGuideComponent smartGuideComponent, final ViewTransform transform, final float lineGap, final float offsetY)
  {
    mContext = context;
    mResources = context.getResources();
    mMainHandler = new Handler(context.getMainLooper());
    mInflater = LayoutInflater.from(mContext);

    mSmartGuideComponent = smartGuideComponent;

    mParentLayout = (ViewGroup) parentView.getParent();

    mMenuWindow = new SmartGuideMenu(mContext, this, mParentLayout);
    // Inflated without attaching; it is added explicitly with WRAP_CONTENT at the line below the
    // layout transition.
    mSmartGuideWindow = (ViewGroup) mInflater.inflate(R.layout.smartguide_layout, mParentLayout, false);
    // Starts hidden; only changeVisibility(true, ...) or a scroll back into view makes it visible.
    mSmartGuideWindow.setVisibility(View.GONE);

    mSmartGuide = mSmartGuideWindow.findViewById(R.id.smartguide_layout);
    mSmartGuideShadow = mSmartGuideWindow.findViewById(R.id.smartguide_shadow);
    mBlockTypeButton = mSmartGuideWindow.findViewById(R.id.block_type);
    
    // Menu views are inflated without a parent; showMenu adds one of them at a time into
    // mMenuWindow.
    mShapeMenuView = mInflater.inflate(R.layout.shape_menu_layout, null);
    mTextMenuView = mInflater.inflate(R.layout.text_menu_layout, null);
    mTagMenuView = mInflater.inflate(R.layout.tag_menu_layout, null);

    mScrollView = mSmartGuideWindow.findViewById(R.id.prompter_horizontal_scroll);
    mScrollView.setParentViews(this, parentView);

    // Children still animate when they appear or disappear, but with CHANGE_APPEARING disabled the
    // other children do not animate when one of them appears.
    final LayoutTransition transition = new LayoutTransition();
    transition.disableTransitionType(LayoutTransition.CHANGE_APPEARING);
    mSmartGuideWindow.setLayoutTransition(transition);

    mParentLayout.addView(mSmartGuideWindow, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    // Added after the toolbar, so the menu overlay is drawn above it.
    mParentLayout.addView(mMenuWindow);

    mPrompters = new HashMap<>();
    // The theme's colorBackground is the default fill until setBackgroundColor overrides it;
    // value.data holds the color when the attribute resolves to a color value.
    TypedValue value = new TypedValue();
    context.getTheme().resolveAttribute(android.R.attr.colorBackground,
                                        value, true);
    mBackgroundColor = value.data;
    mCandidateOptions = false;
    mShowPrompter = true;

    mTimer = null;
    mHideSmartGuideTask = null;

    mSmartGuideWindowX = 0;
    mSmartGuideWindowY = 0;
    mMenuWindowY = 0;
    mCurrentOffsetY = (int) offsetY;
    mTransform = transform;
    // Must come after mTransform is assigned; with a null transform setLineGap returns early and
    // both heights stay 0.
    setLineGap(lineGap);
    
    initMainButtonListener();
    initShapeButtonListener();
    initTextButtonListener();
    initTagMenuButtons();

    mMoreButton = mSmartGuideWindow.findViewById(R.id.more);
    mMoreButton.setOnClickListener(view -> showMoreMenu());
    contextualMenuController = new SmartGuideContextualMenuController();
  }

  /**
   * Applies only to prompters created and word menus built after this call; existing ones keep
   * their typeface.
   */
  public void setCustomTypeface(final Typeface customTypeface)
  {
    mCustomTypeface = customTypeface;
  }

  /**
   * A nonzero color has its alpha replaced by the smartguide_background_alpha integer, so with an
   * alpha of 128, 0xFF336699 is stored as 0x80336699; zero stays fully transparent. Draft blocks
   * only store the value, because their toolbar has no fill. Otherwise the fill animates from the
   * current ColorDrawable color, or is set directly when that color is 0 or the background is not
   * a ColorDrawable.
   */
  public void setBackgroundColor(final int color)
  {
    if (color != mBackgroundColor)
    {
      if (color != 0)
      {
        int alpha = mContext.getResources().getInteger(R.integer.smartguide_background_alpha);
        mBackgroundColor = ColorUtils.setAlphaComponent(color, alpha);
      }
      else
        mBackgroundColor = color;
      if (mSmartGuideType != SmartGuideBlockType.Draft)
      {
        int oldColor = 0;
        final Drawable background = mSmartGuide.getBackground();
        if (background instanceof ColorDrawable)
          oldColor = ((ColorDrawable) background).getColor();

        if (oldColor == 0)
          mSmartGuide.setBackgroundColor(mBackgroundColor);
        else
        {
          final ObjectAnimator animator = ObjectAnimator.ofArgb(mSmartGuide, "backgroundColor",
                                                                oldColor, mBackgroundColor);
          animator.start();
        }
      }
    }
  }

  /**
   * Null-safe because delete() clears the component.
   */
  private void innerMarkSmartGuideComponentUIReady(final boolean is_ready)
  {
    if (mSmartGuideComponent != null)
      mSmartGuideComponent.setIsUIReady(is_ready);
  }

  /**
   * One listener is shared by every prompter word control and by the block-type button; it
   * dispatches on the SmartGuideEvent stored in the view's tag and ignores clicks while an
   * animation is running.
   */
  private void initMainButtonListener()
  {
    mMainButtonListener = new OnClickListener()
    {
      @Override
      public void onClick(final View view)
      {
        if (!mIsAnimating)
        {
          final SmartGuideEvent event = (SmartGuideEvent)view.getTag();
          final SmartGuideButtons button = event.type;

          // The clicked view's window position is the default menu X; the shape and tag branches
          // replace it with the block's left edge.
          final int[] loc_int = new int[2];
          view.getLocationInWindow(loc_int);
          mMenuWindowX = loc_int[0];
          // Bottom edge of the toolbar, taken from its stored Y plus its measured height; the
          // shape and word menus open from this edge.
          final int bottom_y = mSmartGuideWindowY + mSmartGuideWindow.getMeasuredHeight();
          if (button == SmartGuideButtons.SELECT_SHAPE)
          {
            mMenuWindowX = mExtent.left - mShapeMenuView.getPaddingLeft();
            mMenuWindowY = bottom_y - mShapeMenuView.getPaddingTop();
            showShapeMenu();
          }
          else if (button == SmartGuideButtons.SELECT_TEXT)
          {
            // While the host reports pending processing, no word menu opens and the selected word
            // is left unchanged.
            if (mActionListener.isProcessPendingOrRequired())
              return;
            // Shifted left by both the menu padding and menu_button_padding, relative to the
            // clicked word.
            mMenuWindowX = loc_int[0] - mTextMenuView.getPaddingLeft() - (int)mResources.getDimension(R.dimen.menu_button_padding);
            mMenuWindowY = bottom_y - mTextMenuView.getPaddingTop();
            showTextMenu(event.index);
            if (null != mSelectedWordControl)
              mSelectedWordControl.unselect();
            mSelectedWordControl = (PrompterWordControl) view;
            mSelectedWordControl.select();
          }
          else if (button == SmartGuideButtons.SELECT_TAG && null != mPrompterBox && mSmartGuideType == SmartGuideBlockType.Text)
          {
            // Exact comparison against each style value; any combined or unknown value, including
            // a mixed list, falls back to the paragraph row.
            final int block_type = mPrompterBox.getTagType();

            int tag;
            if (block_type == StyleType.H1.swigValue())
              tag = H1_TAG;
            else if (block_type == StyleType.H2.swigValue())
              tag = H2_TAG;
            else if (block_type == StyleType.UNORDERED_LIST.swigValue())
              tag = UNORDERED_LIST_TAG;
            else if (block_type == StyleType.ORDERED_LIST.swigValue())
              tag = ORDERED_LIST_TAG;
            else if (block_type == StyleType.CHECK_LIST.swigValue())
              tag = CHECK_LIST_TAG;
            else
              tag = P_TAG;

            mMenuWindowX = mExtent.left - mTagMenuView.getPaddingLeft();
            // The menu rises by (tag + 1) toolbar heights. For an H2 block (tag 1) with height 48,
            // bottom_y 200 and top padding 8 it opens at 200 - 96 - 8 = 96; showMenu clamps a
            // negative result.
            mMenuWindowY = bottom_y - (tag + 1) * getSmartGuideHeight() - mTagMenuView.getPaddingTop();

            // This branch requires mPrompterBox to be non-null, so mixed_tag is true here and
            // p_tag holds exactly when no heading bit and no list bit is set.
            final boolean mixed_tag = null != mPrompterBox;
            final int block_style_value = null != mPrompterBox ? mPrompterBox.getTagType() : -1;
            // Unlike the exact mapping above, these are bit tests, so a combined style value can
            // mark several rows as selected at once.
            final boolean h1_tag = null != mPrompterBox && (block_style_value & StyleType.H1.swigValue()) != 0;
            final boolean h2_tag = null != mPrompterBox && (block_style_value & StyleType.H2.swigValue()) != 0;
            final boolean h1_h2_tag = h1_tag || h2_tag;
            final boolean unordered_list_tag = null != mPrompterBox && (block_style_value & StyleType.UNORDERED_LIST.swigValue()) != 0;
            final boolean ordered_list_tag = null != mPrompterBox && (block_style_value & StyleType.ORDERED_LIST.swigValue()) != 0;
            final boolean check_list_tag = null != mPrompterBox && (block_style_value & StyleType.CHECK_LIST.swigValue()) != 0;
            final boolean mixed_list_tag = null != mPrompterBox && (block_style_value & StyleType.MIXED_LIST.swigValue()) != 0;
            final boolean list_tag = unordered_list_tag || ordered_list_tag || mixed_list_tag || check_list_tag;
            final boolean p_tag = mixed_tag && !h1_h2_tag && !list_tag;
            mTagMenuView.findViewById(R.id.tag_h1).setSelected(h1_tag);
            mTagMenuView.findViewById(R.id.tag_h2).setSelected(h2_tag);
            mTagMenuView.findViewById(R.id.tag_p).setSelected(p_tag);
            mTagMenuView.findViewById(R.id.tag_unordered_list).setSelected(unordered_list_tag);
            mTagMenuView.findViewById(R.id.tag_ordered_list).setSelected(ordered_list_tag);
            mTagMenuView.findViewById(R.id.tag_check_list).setSelected(check_list_tag);
            showMenu(mTagMenuView);
          }
        }
      }
    };
  }

  /**
   * Handles rows of the shape menu. A SELECT_SHAPE index points into mPrompterShapeCandidate as
   * last fetched, and choosing a shape or doodle also hides the toolbar. The menu overlay is
   * hidden even when the component is already gone.
   */
  private void initShapeButtonListener()
  {
    mShapeListener = new OnClickListener()
    {
      @Override
      public void onClick(final View view)
      {
        final SmartGuideEvent event = (SmartGuideEvent)view.getTag();
        final SmartGuideButtons button = event.type;
        final SmartGuideComponent component = mSmartGuideComponent;

        if (null != component)
        {
          if (button == SmartGuideButtons.SELECT_SHAPE)
          {
            final int index = event.index;
            component.changeShapeCandidate(mPrompterShapeCandidate.get(index), index);
            mSmartGuideWindow.setVisibility(View.GONE);
          }
          else if (button == SmartGuideButtons.SELECT_DOODLE)
          {
            component.setAsDrawing();
            mSmartGuideWindow.setVisibility(View.GONE);
          }
        }
        mMenuWindow.setVisibility(View.GONE);
      }
    };
  }

  /**
   * Handles rows of the word menu. The index refers to the candidate list that
   * updateTextCandidates built for mPrompterWord, so that menu must have been filled for the same
   * word.
   */
  private void initTextButtonListener()
  {
    mTextListener = new OnClickListener()
    {
      @Override
      public void onClick(final View view)
      {
        final SmartGuideEvent event = (SmartGuideEvent)view.getTag();
        final SmartGuideButtons button = event.type;
        final SmartGuideComponent component = mSmartGuideComponent;

        if (null != component)
        {
          if (button == SmartGuideButtons.SELECT_TEXT)
          {
            final int index = event.index;
            component.changeTextCandidate(mPrompterWord, index);
          }
          else if (button == SmartGuideButtons.SELECT_DOODLE)
          {
            component.setAsDrawing();
            mSmartGuideWindow.setVisibility(View.GONE);
          }
          component.setIsUIReady(true);
        }
        mMenuWindow.setVisibility(View.GONE);
      }
    };
  }

  /**
   * Maps a tag row back to a style: headings go through onBlockTypeChanged, the three list rows
   * through onListify with their bullet strings, and the paragraph row through onTextify. The tag
   * type of mPrompterBox is then updated locally so the block-type icon changes without waiting
   * for the next component update. Unknown indices return before anything is touched.
   */
  private void onTagMenuClicked(final View view)
  {
    final SmartGuideEvent event = (SmartGuideEvent)view.getTag();
    final SmartGuideButtons button = event.type;

    if (button == SmartGuideButtons.SELECT_TAG)
    {
      final SmartGuideComponent component = mSmartGuideComponent;
      int tag_index = event.index;

      StyleType newType;
      switch (tag_index)
      {
        case H1_TAG:
          newType = StyleType.H1;
          if (null != component && mActionListener != null)
            mActionListener.onBlockTypeChanged(component, newType);
          break;
        case H2_TAG:
          newType = StyleType.H2;
          if (null != component && mActionListener != null)
            mActionListener.onBlockTypeChanged(component, newType);
          break;
        case UNORDERED_LIST_TAG:
          newType = StyleType.UNORDERED_LIST;
          if (null != component && mActionListener != null)
            mActionListener.onListify(component, "\u2022");
          break;
        case ORDERED_LIST_TAG:
          newType = StyleType.ORDERED_LIST;
          if (null != component && mActionListener != null)
            mActionListener.onListify(component, "1.");
          break;
        case CHECK_LIST_TAG:
          newType = StyleType.CHECK_LIST;
          if (null != component && mActionListener != null)
            mActionListener.onListify(component, "\u2610");
          break;
        case P_TAG:
          newType = StyleType.NORMAL;
          if (null != component && mActionListener != null)
            mActionListener.onTextify(component);
          break;
        default:
          return;
      }

      mPrompterBox.setTagType(newType.swigValue());
      updateBlockTypeButton();
      hideMenu();
    }
  }

  /**
   * Each row carries a SELECT_TAG event with its tag constant, which onTagMenuClicked switches on.
   */
  private void initTagMenuButtons()
  {
    View tagView = mTagMenuView.findViewById(R.id.tag_h1);
    tagView.setTag(new SmartGuideEvent(SmartGuideButtons.SELECT_TAG, H1_TAG));
    tagView.setOnClickListener(this::onTagMenuClicked);

    tagView = mTagMenuView.findViewById(R.id.tag_h2);
    tagView.setTag(new SmartGuideEvent(SmartGuideButtons.SELECT_TAG, H2_TAG));
    tagView.setOnClickListener(this::onTagMenuClicked);

    tagView = mTagMenuView.findViewById(R.id.tag_p);
    tagView.setTag(new SmartGuideEvent(SmartGuideButtons.SELECT_TAG, P_TAG));
    tagView.setOnClickListener(this::onTagMenuClicked);

    tagView = mTagMenuView.findViewById(R.id.tag_unordered_list);
    tagView.setTag(new SmartGuideEvent(SmartGuideButtons.SELECT_TAG, UNORDERED_LIST_TAG));
    tagView.setOnClickListener(this::onTagMenuClicked);

    tagView = mTagMenuView.findViewById(R.id.tag_ordered_list);
    tagView.setTag(new SmartGuideEvent(SmartGuideButtons.SELECT_TAG, ORDERED_LIST_TAG));
    tagView.setOnClickListener(this::onTagMenuClicked);

    tagView = mTagMenuView.findViewById(R.id.tag_check_list);
    tagView.setTag(new SmartGuideEvent(SmartGuideButtons.SELECT_TAG, CHECK_LIST_TAG));
    tagView.setOnClickListener(this::onTagMenuClicked);
  }

  /**
   * A cancelled java.util.Timer cannot be scheduled again, so each restart creates a fresh Timer;
   * the delay is the autohide_delay integer in milliseconds.
   */
  private void startSmartGuideHideTimer()
  {
    if (mTimer != null)
    {
      mTimer.cancel();
      mTimer.purge();
    }
    mTimer = new Timer();
    mHideSmartGuideTask = new SmartGuideHideTask(SmartGuide.this);
    mTimer.schedule(mHideSmartGuideTask, mResources.getInteger(R.integer.autohide_delay));
  }

  /**
   * Safe to call when no timer is running; afterwards both fields are null.
   */
  private void stopSmartGuideHideTimer()
  {
    if (mHideSmartGuideTask != null)
    {
      mHideSmartGuideTask.cancel();
      mHideSmartGuideTask = null;
    }
    if (mTimer != null)
    {
      mTimer.cancel();
      mTimer.purge();
      mTimer = null;
    }
  }

  /**
   * The menu overlay is hidden at once. In the animated path the method returns before marking the
   * component UI-ready, because the fade's end callback does that. When the toolbar is not shown,
   * it only marks the component ready.
   */
  private void dismiss(final boolean hasAnimation)
  {
    if (mMenuWindow != null && mMenuWindow.isShown())
      mMenuWindow.setVisibility(View.GONE);

    if (mSmartGuideWindow != null && mSmartGuideWindow.isShown())
    {
      if (hasAnimation)
      {
        dismissWithFade();
        return;
      }
      mSmartGuideWindow.setVisibility(View.GONE);
      mSmartGuideWindow.findViewById(R.id.block_type).setVisibility(View.GONE);
    }
    innerMarkSmartGuideComponentUIReady(true);
  }

  /**
   * Does nothing when the toolbar is hidden or another animation is running. Otherwise it fades
   * alpha from its current value to 0 over config_mediumAnimTime, then sets GONE and restores
   * alpha to 1 so that a later show is visible.
   */
  private void dismissWithFade()
  {
    if (mSmartGuideWindow.isShown() && !mIsAnimating)
    {
      if (null != mFadeOutAnimator)
        mFadeOutAnimator.cancel();

      mFadeOutAnimator = ObjectAnimator.ofFloat(mSmartGuideWindow, "alpha", mSmartGuideWindow.getAlpha(),
                                                0.0f);
      mFadeOutAnimator.setDuration(mResources.getInteger(R.integer.config_mediumAnimTime));
      mFadeOutAnimator.addListener(new AnimatorListenerAdapter()
      {
        @Override
        public void onAnimationStart(final Animator animation)
        {
          mIsAnimating = true;
        }

        @Override
        public void onAnimationEnd(final Animator animation)
        {
          mSmartGuideWindow.setVisibility(View.GONE);
          mBlockTypeButton.setVisibility(View.GONE);
          // to be able to reshow the smart guide we reset its alpha
          mSmartGuideWindow.setAlpha(1.0f);
          innerMarkSmartGuideComponentUIReady(true);
          mIsAnimating = false;
        }
      });
      mFadeOutAnimator.start();
    }
  }

  /**
   * Cancelling the fade still fires its onAnimationEnd, which sets GONE; this runs before
   * setVisibility(VISIBLE) so the toolbar ends up shown.
   */
  private void showSmartGuide()
  {
    if (mFadeOutAnimator != null)
      mFadeOutAnimator.cancel();

    updateSmartGuideWindow();

    clearAnimation();
    mSmartGuideWindow.setVisibility(View.VISIBLE);

    innerMarkSmartGuideComponentUIReady(true);
  }

  /**
   * Takes a snapshot of the scroll offset and places the toolbar above the block. For a non-draft
   * block with top 300, height 40, shadow 4, offset 0 and border 2: Y = 300 - 40 - 4 - 0 + 2 =
   * 258. A draft block sits at the block top with no shadow or fill.
   */
  private void updateSmartGuideWindow()
  {
    mInitialOffset = mCurrentOffsetY;

    final int item_height = getSmartGuideHeight();
    final int shadow_height = mResources.getDimensionPixelSize(R.dimen.smartguide_shadow_height);

    mSmartGuideWindowX = mExtent.left - mSmartGuideWindow.getPaddingLeft();

    if (mSmartGuideType != SmartGuideBlockType.Draft)
    {
      mSmartGuideWindowY = mExtent.top - item_height - shadow_height - mInitialOffset + getSmartGuideOffsetY();
      mSmartGuideShadow.setVisibility(View.VISIBLE);
      mSmartGuide.setBackgroundColor(mBackgroundColor);
    }
    else
    {
      mSmartGuideWindowY = mExtent.top - mInitialOffset - mSmartGuideWindow.getPaddingTop();
      mSmartGuideShadow.setVisibility(View.GONE);
      mSmartGuide.setBackgroundColor(0);
    }
      
    // Default menu Y is one line gap above the block top.
    mMenuWindowY = mExtent.top - (int)mLineGap;
    // When the toolbar would go above the parent, it is pinned at -shadow_height so only the
    // shadow is cut off, and the menu is placed just below the toolbar height.
    if (mSmartGuideWindowY < 0)
    {
      mSmartGuideWindowY = -shadow_height;
      mMenuWindowY = item_height;
    }

    // The width follows the block but never drops below the window's minimum width.
    final int min_width = mSmartGuideWindow.getMinimumWidth();
    final int width = mExtent.width() < min_width ? min_width : mExtent.width();

    final ViewGroup.LayoutParams params = mSmartGuide.getLayoutParams();
    params.width = width;
    params.height = item_height;
    mSmartGuide.setLayoutParams(params);

    mSmartGuideWindow.setX(mSmartGuideWindowX);
    mSmartGuideWindow.setY(mSmartGuideWindowY);
  }

  private int getSmartGuideHeight()
  {
    if (mActionListener != null && mActionListener.hasSelection())
      return mSmartGuideHeightWithSelection;
    else
      return mSmartGuideHeight;
  }

  /**
   * Returns the border thickness without a selection and 0 with one; this matches the two heights
   * differing by the same margin.
   */
  private int getSmartGuideOffsetY()
  {
    final int offset_y = mResources.getDimensionPixelSize(R.dimen.selection_border_thickness);
    if (mActionListener != null && mActionListener.hasSelection())
      return 0;
    else
      return offset_y;
  }

  /**
   * Turns the overlay into a full-parent frame at (0,0), measures the menu view and clamps its
   * position. Top and bottom overflow use the tag menu's paddings for whichever menu is shown:
   * with a parent height of 800, a menu height of 300 and Y 600, Y becomes 800 - 300 - bottom
   * padding.
   */
  private void showMenu(final View view)
  {
    if (mIsAnimating)
      return;
    stopSmartGuideHideTimer();

    view.setVisibility(View.VISIBLE);

    mMenuWindow.removeAllViews();
    final FrameLayout.LayoutParams window_params = new FrameLayout.LayoutParams(mParentLayout.getWidth(), mParentLayout.getHeight());
    mMenuWindow.setLayoutParams(window_params);
    mMenuWindow.setX(0);
    mMenuWindow.setY(0);
    mMenuWindow.setVisibility(View.VISIBLE);

    view.measure(mParentLayout.getMeasuredWidth(), mParentLayout.getMeasuredHeight());
    final int height = view.getMeasuredHeight();
    final int width = view.getMeasuredWidth();

    if (mMenuWindowY < 0)
      mMenuWindowY = -mTagMenuView.getPaddingTop();
    else if (mMenuWindowY + height > mParentLayout.getMeasuredHeight())
      mMenuWindowY = mParentLayout.getMeasuredHeight() - height - mTagMenuView.getPaddingBottom();
    if (mMenuWindowX + width > mParentLayout.getMeasuredWidth())
      mMenuWindowX = mParentLayout.getMeasuredWidth() - width - mTagMenuView.getPaddingEnd();

    final LinearLayout.LayoutParams menu_params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    view.setX(mMenuWindowX);
    view.setY(mMenuWindowY);
    mMenuWindow.addView(view, menu_params);

    // Expands over half of config_shortAnimTime; the listener sets mIsAnimating so other menu
    // calls are ignored until it ends or is cancelled.
    final ValueAnimator expandAnimation = SmartGuideUtils.expand(view, mResources.getInteger(R.integer.config_shortAnimTime) / 2);
    expandAnimation.addListener(new Animator.AnimatorListener()
    {
        @Override
        public void onAnimationStart(Animator animation)
        {
          mIsAnimating = true;
        }

        @Override
        public void onAnimationEnd(Animator animation)
        {
          mIsAnimating = false;
        }

        @Override
        public void onAnimationCancel(Animator animation)
        {
          mIsAnimating = false;
        }

        @Override
        public void onAnimationRepeat(Animator animation) {}
    });
    expandAnimation.start();

    mMenuWindow.setVisibility(View.VISIBLE);
  }

  private void showShapeMenu()
  {
    updateShapeCandidates();
    showMenu(mShapeMenuView);
  }

  /**
   * The vertical scrollbar stays off while the candidates are rebuilt and the menu is laid out,
   * and is turned on again afterwards.
   */
  private void showTextMenu(final int paragraph_id)
  {
    final ScrollView scroll = mTextMenuView.findViewById(R.id.text_menu_scrollview);
    scroll.setVerticalScrollBarEnabled(false);
    updateTextCandidates(paragraph_id);
    showMenu(mTextMenuView);
    scroll.setVerticalScrollBarEnabled(true);
  }

  /**
   * Does nothing without a component or an action listener, for example after delete().
   */
  private void showMoreMenu()
  {
    final SmartGuideComponent smartGuideComponent = mSmartGuideComponent;
    if (smartGuideComponent != null && mActionListener != null && this.mMoreButton != null)
      contextualMenuController.showMoreMenu(this.mMoreButton, smartGuideComponent, mActionListener);
  }

  /**
   * The overlay becomes GONE only when the collapse ends; if the collapse is cancelled it stays
   * visible. The word highlight is cleared in every case except when an animation is running or
   * the overlay has no child.
   */
  void hideMenu()
  {
    if (mIsAnimating)
      return;

    if (mMenuWindow.isShown())
    {
      final View contextMenuView = mMenuWindow.getChildAt(0);
      if (contextMenuView == null)
        return;

      final ValueAnimator collapseAnimation = SmartGuideUtils.collapse(contextMenuView, mResources.getInteger(R.integer.config_shortAnimTime) / 2);
      collapseAnimation.addListener(new Animator.AnimatorListener()
      {
          @Override
          public void onAnimationStart(Animator animation)
          {
            mIsAnimating = true;
          }

          @Override
          public void onAnimationEnd(Animator animation)
          {
            mIsAnimating = false;
            mMenuWindow.setVisibility(View.GONE);
          }

          @Override
          public void onAnimationCancel(Animator animation)
          {
            mIsAnimating = false;
          }

          @Override
          public void onAnimationRepeat(Animator animation) {}
      });
      collapseAnimation.start();
    }
    if (null != mSelectedWordControl)
    {
      mSelectedWordControl.unselect();
      mSelectedWordControl = null;
    }
  }

  /**
   * Refreshes the candidate list that the shape listener indexes into, but the menu itself gets
   * only the doodle entry, at position 0.
   */
  private void updateShapeCandidates()
  {
    final SmartGuideComponent smartGuideComponent = mSmartGuideComponent;
    if (null == smartGuideComponent)
      return;
    final LinearLayout shapes_linear_layout = mShapeMenuView.findViewById(R.id.shape_menu_linear_layout);
    shapes_linear_layout.removeAllViews();

    mPrompterShapeCandidate = smartGuideComponent.candidateLabelsForShape();

    final SmartGuideEvent event = new SmartGuideEvent(SmartGuideButtons.SELECT_DOODLE);
    final View view = createShapeCandidateButton(R.drawable.drawing_menu, mResources.getString(R.string.set_as_doodle), false, event);
    shapes_linear_layout.addView(view, 0);
  }

  /**
   * The image and label are made non-clickable so touches reach the container, which holds the
   * listener and the event tag. The side padding is the shape_menu_text_padding dimension in
   * pixels divided by density, and that value is then used as pixels.
   */
  private View createShapeCandidateButton(final int drawable_id, final String label, final boolean is_selected, final SmartGuideEvent event)
  {
    final float dpiScale = mResources.getDisplayMetrics().density;
    mResources.getDimension(R.dimen.shape_menu_drawable_padding);
    final float prompter_wrap_padding = mResources.getDimension(R.dimen.shape_menu_text_padding) / dpiScale;

    final LinearLayout.LayoutParams shape_menu_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    final ImageButton image = new ImageButton(mContext);
    image.setImageResource(drawable_id);
    image.setClickable(false);

    final Button button = (Button)mInflater.inflate(R.layout.text_menu_button, null);
    button.setAllCaps(false);
    button.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
    button.setPadding((int)prompter_wrap_padding, button.getPaddingTop(), (int)prompter_wrap_padding, button.getPaddingBottom());
    button.setText(label);
    button.setTextSize(TypedValue.COMPLEX_UNIT_PX, mResources.getDimension(R.dimen.prompter_text_size));
    button.setTypeface(null, is_selected ? Typeface.BOLD : Typeface.NORMAL);
    button.setSingleLine();
    button.setClickable(false);

    final LinearLayout view = new LinearLayout(mContext);
    view.setOrientation(LinearLayout.HORIZONTAL);
    view.setLayoutParams(shape_menu_params);
    view.setOnClickListener(mShapeListener);
    view.setTag(event);
    view.setClickable(true);

    view.addView(image, 0, shape_menu_params);
    view.addView(button, 1, shape_menu_params);

    return view;
  }

  /**
   * paragraph_id is a word index into the current prompter box; when it is out of range the method
   * returns and the previous menu content stays. Each button's event index equals its position,
   * and the candidate equal to the word's current label is drawn bold and pressed.
   */
  private void updateTextCandidates(final int paragraph_id)
  {
    final SmartGuideComponent smartGuideComponent = mSmartGuideComponent;
    if (smartGuideComponent == null || mPrompterBox == null)
      return;
    List<PrompterWord> words = mPrompterBox.getWords();

    if (paragraph_id >= words.size())
      return;

    mPrompterWord = words.get(paragraph_id);
    List<String> candidates = smartGuideComponent.candidateLabelsForWord(mPrompterWord);
    final LinearLayout menu_linear_layout = mTextMenuView.findViewById(R.id.text_menu_linear_layout);
    menu_linear_layout.removeAllViews();

    int count = 0;
    for (final String candidate: candidates)
    {
      final Button button = (Button)mInflater.inflate(R.layout.text_menu_button, null);
      final SmartGuideEvent event = new SmartGuideEvent(SmartGuideButtons.SELECT_TEXT, count);
      button.setTag(event);
      button.setOnClickListener(mTextListener);
      button.setText(candidate);

      menu_linear_layout.addView(button, count);
      final boolean is_current = mPrompterWord.label().equals(candidate);
      button.setTypeface(mCustomTypeface, is_current ? Typeface.BOLD : Typeface.NORMAL);
      if (is_current)
        button.setPressed(true);
      ++count;
    }
    if (mCandidateOptions)
    {
      final SmartGuideEvent event = new SmartGuideEvent(SmartGuideButtons.SELECT_DOODLE);
      final View view = createShapeCandidateButton(R.drawable.drawing_menu, mResources.getString(R.string.set_as_doodle), false, event);
      menu_linear_layout.addView(view, count);
    }
  }

  /**
   * Picks the cached Prompter for the id, or inflates one. When the prompter container is empty
   * and the prompter already has words, it only swaps that prompter in and caches it. Otherwise it
   * swaps the view when the id changed, records the id, copies the box's words and scrolls to each
   * New or Updated word in turn, so the last such word ends up in view.
   */
  private void updatePrompterTextButtons(final String prompter_id)
  {
    final ViewGroup parent_view = mSmartGuideWindow.findViewById(R.id.prompter);

    if (!prompter_id.equals(mCurrentPrompterId))
      mCurrentPrompter =  mPrompters.get(prompter_id);

    if (null == mCurrentPrompter)
    {
      mCurrentPrompter = (Prompter) mInflater.inflate(R.layout.prompter_layout, parent_view, false);
      mCurrentPrompter.setListener(mMainButtonListener);
      mCurrentPrompter.setMinimumWidth(mScrollView.getMeasuredWidth() - mScrollView.getPaddingLeft());
      mCurrentPrompter.setCustomTypeface(mCustomTypeface);
    }
    // An invisible prompter keeps its layout space; a GONE prompter would not.
    mCurrentPrompter.setVisibility(mShowPrompter ? View.VISIBLE : View.INVISIBLE);
    final List<PrompterWord> sourceWords = mCurrentPrompter.getWords();

    if (parent_view.getChildCount() == 0 && sourceWords.size() > 0)
    {
      replacePrompterLayout(parent_view, mCurrentPrompter);
      mCurrentPrompter.getAdapter().notifyDataSetChanged();
      mPrompters.put(prompter_id, mCurrentPrompter);
    }
    else
    {
      if (parent_view != mCurrentPrompter)
      {
        if (!prompter_id.equals(mCurrentPrompterId))
          replacePrompterLayout(parent_view, mCurrentPrompter);
      }

      mCurrentPrompterId = prompter_id;
      if (null != mPrompterBox)
      {
        final List<PrompterWord> words = mPrompterBox.getWords();
        mCurrentPrompter.setWords(words);

        int position = 0;
        for (final PrompterWord w : words)
        {
          final PrompterWordState state = w.state();
          if (state == PrompterWordState.New || state == PrompterWordState.Update)
            mCurrentPrompter.scrollToPosition(position);
          ++position;
        }
        mPrompters.put(prompter_id, mCurrentPrompter);
      }
    }
  }

  /**
   * Calls setVisibility only when the value changes.
   */
  private void setVisibility(final View view, final int visibility)
  {
    if (view.getVisibility() != visibility)
      view.setVisibility(visibility);
  }

  /**
   * old_view must be a direct child of the horizontal scroll container; the new view takes the
   * same index and fills the container.
   */
  private synchronized void replacePrompterLayout(final ViewGroup old_view, final ViewGroup new_view)
  {
    final ViewGroup parent_view = mSmartGuideWindow.findViewById(R.id.prompter_horizontal_scroll);
    final int childIndex = parent_view.indexOfChild(old_view);
    parent_view.removeViewAt(childIndex);
    parent_view.addView(new_view, childIndex, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
  }

  /**
   * Draft shapes use a placeholder candidate to choose an icon. Other shapes use the first
   * candidate marked selected, and with none selected the drawable stays -1 and the icon is left
   * as it was. Clicks on the drawing icon are disabled, and every other icon opens the shape menu
   * through the SELECT_SHAPE tag.
   */
  private void updatePrompterShapeButton()
  {
    if (null == mPrompterShape || mPrompterShape == PrompterShapeSupport.None)
      return;

    int drawable = -1;
    if (mPrompterShape == PrompterShapeSupport.DraftText || mPrompterShape == PrompterShapeSupport.DraftDrawing)
    {
      final ShapeCandidate shapeCandidate = new ShapeCandidate("", true);
      drawable = SmartGuideUtils.drawableFromPrompterShapeSupport(mPrompterShape, shapeCandidate);
    }
    else
    {
      mPrompterShapeCandidate = Collections.emptyList();
      if (null != mSmartGuideComponent)
        mPrompterShapeCandidate = mSmartGuideComponent.candidateLabelsForShape();
      for (final ShapeCandidate shapeCandidate : mPrompterShapeCandidate)
      {
        if (shapeCandidate.getSelected())
        {
          drawable = SmartGuideUtils.drawableFromPrompterShapeSupport(mPrompterShape, shapeCandidate);
          break;
        }
      }
    }
    if (drawable > 0)
      mBlockTypeButton.setImageDrawable(ResourcesCompat.getDrawable(mResources, drawable, mContext.getTheme()));
    // No menu for the drawing block type
    mBlockTypeButton.setOnClickListener(drawable == R.drawable.drawing ? null : mMainButtonListener);
    mBlockTypeButton.setTag(new SmartGuideEvent(SmartGuideButtons.SELECT_SHAPE, 0));
    mBlockTypeButton.setEnabled(true);
    mBlockTypeButton.setVisibility(View.VISIBLE);
  }

  /**
   * Text blocks get an enabled button that opens the tag menu, with the icon chosen by the first
   * bit match in the order H1, H2, NORMAL, unordered, ordered, check, mixed; a style with both the
   * H1 and a list bit therefore shows the H1 icon. NONE hides the button. Other block types get a
   * disabled button with no listener, and Draft hides it. With a null drawable the previous icon
   * stays visible.
   */
  private void updateBlockTypeButton()
  {
    if (mSmartGuideType == null)
      return;

    int drawable = 0;

    if (mSmartGuideType == SmartGuideBlockType.Text)
    {
      if (null != mPrompterBox)
      {
        final int block_style = mPrompterBox.getTagType();
        if (block_style == StyleType.NONE.swigValue())
        {
          setVisibility(mBlockTypeButton, View.GONE);
          return;
        }

        mBlockTypeButton.setTag(new SmartGuideEvent(SmartGuideButtons.SELECT_TAG));
        mBlockTypeButton.setOnClickListener(mMainButtonListener);
        mBlockTypeButton.setEnabled(true);

        if ((block_style & StyleType.H1.swigValue()) == StyleType.H1.swigValue())
          drawable = R.drawable.h1;
        else if ((block_style & StyleType.H2.swigValue()) == StyleType.H2.swigValue())
          drawable = R.drawable.h2;
        else if ((block_style & StyleType.NORMAL.swigValue()) == StyleType.NORMAL.swigValue())
          drawable = R.drawable.paragraph;
        else if ((block_style & StyleType.UNORDERED_LIST.swigValue()) == StyleType.UNORDERED_LIST.swigValue())
          drawable = R.drawable.ic_tag_listbullet;
        else if ((block_style & StyleType.ORDERED_LIST.swigValue()) == StyleType.ORDERED_LIST.swigValue())
          drawable = R.drawable.ic_tag_listnumber;
        else if ((block_style & StyleType.CHECK_LIST.swigValue()) == StyleType.CHECK_LIST.swigValue())
          drawable = R.drawable.ic_tag_listcheck;
        else if ((block_style & StyleType.MIXED_LIST.swigValue()) == StyleType.MIXED_LIST.swigValue())
          drawable = R.drawable.ic_tag_listmixed;
      }
    }
    else
    {
      mBlockTypeButton.setEnabled(false);
      
      if (mSmartGuideType == SmartGuideBlockType.Draft)
      {
        setVisibility(mBlockTypeButton, View.GONE);
        return;
      }
      else if (mSmartGuideType == SmartGuideBlockType.Diagram)
        drawable = R.drawable.diagram;
      else if (mSmartGuideType == SmartGuideBlockType.Math)
        drawable = R.drawable.math;
      else if (mSmartGuideType == SmartGuideBlockType.Sketch)
        drawable = R.drawable.sketch;
      mBlockTypeButton.setOnClickListener(null);
    }

    if (drawable != 0)
      mBlockTypeButton.setImageDrawable(ResourcesCompat.getDrawable(mResources, drawable, mContext.getTheme()));
    mBlockTypeButton.setVisibility(View.VISIBLE);
  }

  private void textCandidateOptions(final boolean candidateOptions)
  {
    mCandidateOptions = candidateOptions;
  }

  /**
   * Touches the view only when its visibility actually changes.
   */
  private void showOrHideMoreButton(boolean visible)
  {
    final int visibility = visible ? View.VISIBLE : View.GONE;
    if (visibility != this.mMoreButton.getVisibility())
      this.mMoreButton.setVisibility(visibility);
  }

  ////////////////////////////////////////////////////////////////////////////
  //
  // ISmartGuideComponentListener implementation
  //
  @Override
  public void smartGuideTextUpdated(Extent              extent,
                                    PrompterBox         box,
                                    PrompterWord        not_word,
                                    boolean             has_option,
                                    boolean             more_btn_visible,
                                    boolean             is_prompter_visible,
                                    boolean             should_hide)
  {
    // The handler is captured before posting and checked again inside the runnable, since delete()
    // may run in between. The steps run in this order: prompter visibility, extent, box, block
    // type and button, menu options, prompter words, then position. updatePrompterTextButtons
    // reads mPrompterBox, so the box passed in must be non-null.
    final Handler handler = mMainHandler;
    if (handler == null)
      return;
    handler.post(() -> {
        if (mMainHandler == null)
          return;
        mShowPrompter = is_prompter_visible;
        // This posts another runnable, so the prompter show/hide happens after the rest of this
        // update.
        smartGuidePrompterChanged(is_prompter_visible);
        setExtent(extent);
        showOrHideMoreButton(more_btn_visible);
        mPrompterBox = box;
        mSmartGuideType = SmartGuideBlockType.Text;
        updateBlockTypeButton();
        textCandidateOptions(has_option);
        updatePrompterTextButtons(mPrompterBox.getPrompterId());
        // Only repositions; whether the toolbar is visible is decided by changeVisibility.
        updateSmartGuideWindow();

        if (should_hide)
          startSmartGuideHideTimer();
        else
          stopSmartGuideHideTimer();
      });
  }

  @Override
  public void smartGuideBlockTypeUpdated(final String                  prefered_transcription,
                                         final Extent                  extent,
                                         final SmartGuideBlockType     type,
                                         boolean                       more_btn_visible,
                                         final boolean                 should_hide)
  {
    // For Text blocks only the type, extent, scrollbar and button are updated here; position, the
    // more button and the hide timer are left to smartGuideTextUpdated.
    final Handler handler = mMainHandler;
    if (handler == null)
      return;
    handler.post(() -> {
        if (mMainHandler == null)
          return;

        setExtent(extent);
        mSmartGuideType = type;
        mScrollView.setHorizontalScrollBarEnabled(type == SmartGuideBlockType.Text);
        updateBlockTypeButton();
        if (mSmartGuideType != SmartGuideBlockType.Text)
        {
          updateSmartGuideWindow();
          showOrHideMoreButton(more_btn_visible);
          if (should_hide)
            startSmartGuideHideTimer();
          else
            stopSmartGuideHideTimer();
        }
      });
  }

  @Override
  public void smartGuideModelShapeUpdated(Extent                      extent,
                                          PrompterShapeSupport        shape,
                                          boolean                     more_btn_visible,
                                          boolean                     not_show_prompter,
                                          boolean                     not_offset,
                                          final boolean               should_hide)
  {
    // In this path mShowPrompter can only go from shown to hidden; a later text update sets it
    // back from its own flag.
    final Handler handler = mMainHandler;
    if (handler == null)
      return;
    handler.post(() -> {
        if (mMainHandler == null)
          return;
        setExtent(extent);
        mPrompterShape = shape;
        updatePrompterShapeButton();
        showOrHideMoreButton(more_btn_visible);
        mShowPrompter = mShowPrompter && !not_show_prompter;
        smartGuidePrompterChanged(mShowPrompter);
        updateSmartGuideWindow();

        if (should_hide)
          startSmartGuideHideTimer();
        else
          stopSmartGuideHideTimer();
      });
  }

  @Override
  public void clearSmartGuide()
  {
    // Drops the box, word, shape and candidates. The toolbar is dismissed without animation and
    // the prompter cache emptied only when a prompter was ever created.
    final Handler handler = mMainHandler;
    if (handler == null)
      return;
    handler.post(() -> {
        if (mMainHandler == null)
          return;

        mPrompterBox = null;
        mPrompterWord = null;
        mPrompterShape = PrompterShapeSupport.None;
        mPrompterShapeCandidate = null;
        mSmartGuideType = null;
        stopSmartGuideHideTimer();
        if (null != mCurrentPrompter)
        {
          dismiss(false);
          mCurrentPrompter.clear();
          mPrompters.clear();
        }
        innerMarkSmartGuideComponentUIReady(true);
      });

  }

  @Override
  public void clearSmartGuide(final String prompter_id)
  {
    // clearPrompter posts its own runnable, so the prompter container is hidden after this
    // runnable removes the cached prompter and hides the toolbar.
    final Handler handler = mMainHandler;
    if (handler == null)
      return;
    handler.post(() -> {
        if (mMainHandler == null)
          return;
        clearPrompter();

        final Prompter prompter = mPrompters.get(prompter_id);
        if (prompter != null)
          prompter.clear();
        mPrompters.remove(prompter_id);

        changeVisibility(false, false);
      });
  }

  @Override
  public void clearPrompter()
  {
    // The component is marked UI-ready at once on the calling thread, before the posted hide has
    // run.
    final Handler handler = mMainHandler;
    if (handler == null)
      return;
    handler.post(() -> {
        if (mMainHandler == null)
          return;

        final Prompter prompter_word_view = mSmartGuideWindow.findViewById(R.id.prompter);
        prompter_word_view.setVisibility(View.INVISIBLE);
      });
    innerMarkSmartGuideComponentUIReady(true);
  }

  @Override
  public void changeVisibility(final boolean visible, final boolean has_animation)
  {
    // Hiding also clears mSmartGuideOutside, so a later scroll back does not bring the toolbar
    // back.
    final Handler handler = mMainHandler;
    if (handler == null)
      return;
    handler.post(() -> {
        if (mMainHandler == null)
          return;
        if (visible)
          showSmartGuide();
        else
        {
          mSmartGuideOutside = false;
          dismiss(has_animation);
        }

        innerMarkSmartGuideComponentUIReady(true);
      });
  }

  /**
   * Only the view change is posted; mShowPrompter is set when the post runs, and the component is
   * marked ready right away.
   */
  private void smartGuidePrompterChanged(boolean visible)
  {
    if (mMainHandler == null)
      return;
    mMainHandler.post(() ->
      {
        if (mMainHandler == null)
          return;
        final View prompter_word_view = mSmartGuideWindow.findViewById(R.id.prompter);
        mShowPrompter = visible;
        if (visible)
        {
          mScrollView.setHorizontalScrollBarEnabled(true);
          prompter_word_view.setVisibility(View.VISIBLE);
        }
        else
        {
          mScrollView.setHorizontalScrollBarEnabled(false);
          prompter_word_view.setVisibility(View.INVISIBLE);
        }
    });
    innerMarkSmartGuideComponentUIReady(true);
  }

  /**
   * Maps the min and max corners through the transform and truncates them to int pixels. After
   * delete() the transform is null and mExtent keeps its last value.
   */
  private void setExtent(final Extent extent)
  {
    final ViewTransform viewTransform;
    synchronized (mTransformLock)
    {
      viewTransform = mTransform;
    }

    if (viewTransform == null)
      return;

    Point start = viewTransform.map(extent.getXMin(), extent.getYMin());
    Point end = viewTransform.map(extent.getXMax(), extent.getYMax());
    mExtent.set((int)start.getX(), (int)start.getY(), (int)end.getX(), (int)end.getY());
  }

  ////////////////////////////////////////////////////////////////////////////
  //
  // Others public
  //
  public void delete()
  {
    // Teardown order: the timer is stopped, the handler is nulled and its queue emptied so pending
    // posts stop, then the component, box, word and transform are deleted. The transform is
    // deleted under the lock used by setExtent.
    stopSmartGuideHideTimer();
    if (null != mMainHandler)
    {
      mMainHandler.removeCallbacksAndMessages(null);
      mMainHandler = null;
    }

    final SmartGuideComponent smartGuideComponent = mSmartGuideComponent;
    mSmartGuideComponent = null;
    if (smartGuideComponent != null)
      smartGuideComponent.delete();

    if (mPrompterBox != null)
    {
      mPrompterBox.delete();
      mPrompterBox = null;
    }

    if (mPrompterWord != null)
    {
      mPrompterWord.delete();
      mPrompterWord = null;
    }

    synchronized (mTransformLock)
    {
      if (mTransform != null)
      {
        mTransform.delete();
        mTransform = null;
      }
    }
  }

  /**
   * With lineGap 60 and scaleY 1.5, mLineGap is 40; with a margin of 2 the height is max(minimum,
   * 44) and the with-selection height is that minus 2. The new height is applied to the toolbar
   * immediately.
   */
  public void setLineGap(final float lineGap)
  {
    if (mTransform == null)
      return;

    final int margin = mResources.getDimensionPixelSize(R.dimen.selection_border_thickness);
    mLineGap = lineGap / mTransform.scaleY();
    mSmartGuideHeight = Math.max(mSmartGuide.getMinimumHeight(), (int)mLineGap + 2 * margin);
    mSmartGuideHeightWithSelection = mSmartGuideHeight - margin;
    final View v = mSmartGuideWindow.findViewById(R.id.smartguide_layout);
    final ViewGroup.LayoutParams params = v.getLayoutParams();
    params.height = getSmartGuideHeight();
    v.setLayoutParams(params);
  }

  /**
   * Runs directly on the calling thread; only the fade-out is posted. height_delta is the scroll
   * change since the last updateSmartGuideWindow, and posY is the block bottom minus that change
   * and the toolbar height. With bottom 100, initial offset 0, y 80 and height 40: 100 - 0 - 80 -
   * 40 = -20, so the toolbar fades out and is flagged as outside.
   */
  public void onScrollTo(final int y)
  {
    mCurrentOffsetY = y;
    final int height_delta = y - mInitialOffset;
    final int sgShadowHeight = mSmartGuideShadow.isShown() ? mSmartGuideShadow.getMeasuredHeight() : 0;
    final int posY = mExtent.bottom - mInitialOffset - height_delta - mSmartGuide.getMeasuredHeight();

    if (posY < 0)
    {
      // hide SmartGuide when scrolled out of view
      if (mSmartGuideWindow.isShown())
      {
        if (mMainHandler == null)
          return;
        mMainHandler.post(() ->
          {
            if (mMainHandler == null)
              return;
            dismissWithFade();
          });

        mSmartGuideOutside = true;
      }
    }
    else
    {
      // Shows the toolbar again only if it was this method that hid it.
      if (mSmartGuideOutside)
      {
        clearAnimation();

        mSmartGuideWindow.setVisibility(View.VISIBLE);
        mSmartGuideWindow.findViewById(R.id.block_type).setVisibility(View.VISIBLE);
        mSmartGuideOutside = false;
      }
    }

    // Same placement as updateSmartGuideWindow, but shifted by the scroll delta and using the
    // shadow's measured height.
    mSmartGuideWindowX = mExtent.left - mSmartGuideWindow.getPaddingLeft();
    final int item_height = getSmartGuideHeight();
    if (mSmartGuideType != SmartGuideBlockType.Draft)
      mSmartGuideWindowY = mExtent.top - mInitialOffset - item_height - mSmartGuideShadow.getMeasuredHeight() - height_delta + getSmartGuideOffsetY();
    else
      mSmartGuideWindowY = mExtent.top - mInitialOffset - height_delta;

    // hide the smartguide shadow
    mSmartGuideWindowY = Math.max(-sgShadowHeight, mSmartGuideWindowY);

    final int min_width = mSmartGuideWindow.getMinimumWidth();
    final int width = mExtent.width() < min_width ? min_width : mExtent.width();

    
    final ViewGroup.LayoutParams params = mSmartGuide.getLayoutParams();
    params.width = width;
    params.height = item_height;
    mSmartGuide.setLayoutParams(params);

    mSmartGuideWindow.setX(mSmartGuideWindowX);
    mSmartGuideWindow.setY(mSmartGuideWindowY);

    innerMarkSmartGuideComponentUIReady(true);
  }

  /**
   * Drops any view Animation with its listener and clears mIsAnimating, so clicks and menus work
   * again even if an animator callback has not fired.
   */
  private void clearAnimation()
  {
    final Animation animation = mSmartGuideWindow.getAnimation();
    if (null != animation)
      animation.setAnimationListener(null);
    mSmartGuideWindow.clearAnimation();
    mIsAnimating = false;
  }
  
  public void setActionListener(final ActionListener actionListener)
  {
    mActionListener = actionListener;
  }

  @Override
  public void conversionPreviewSettingChanged(final boolean flag)
  {
    // nothing to do for the smart guide.
  }

  // Asks the contextual menu controller to dismiss its menu, if present
  public boolean requestActionMenuDismiss()
  {
    // Returns whatever the contextual menu controller reports from finish().
    return contextualMenuController.finish();
  }
}
