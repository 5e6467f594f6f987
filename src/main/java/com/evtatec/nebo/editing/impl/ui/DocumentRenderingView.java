/*
 * Displays a document through a RendererWrapper and forwards input to two collaborators, both held
 * by weak reference and checked for null at each use. Touch, wheel and scrollbar queries go to a
 * DocumentTouchController. Key events, the input connection and focus changes go to an
 * IKeyboardViewCallback. Invalidation requests are filtered to document and capture types and
 * turned into whole or partial posted redraws, and onDraw hands the canvas to the renderer. XML
 * attributes are read once in the constructor. On Android Q and later, a hover listener keeps a
 * band free of system gestures around the pointer, and release clears it.
 */
package com.evtatec.nebo.editing.impl.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Build;
import android.os.Build.VERSION;
import android.util.AttributeSet;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.PointerIcon;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evtatec.atk.core.Extent;
import com.evtatec.atk.core.InvalidateType;
import com.evtatec.atk.core.ui.IUpdatableRendering;
import com.evtatec.nebo.editing.EditingController;
import com.evtatec.nebo.editing.R;
import com.evtatec.nebo.editing.impl.keyboard.IKeyboardViewCallback;
import com.evtatec.nebo.editing.impl.keyboard.KeyboardListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * View to display a document and interact with it
 *
 * XML properties:
 * - text_fontSize: font size (float)
 * - text_lineHeight: line vertical spacing (float)
 * - interactionAllowed: if false, disable interactions (boolean)
 * - keyboardInputEnabled: if false, disable keyboard support (boolean)
 */

public class DocumentRenderingView extends View implements DocumentTouchController.ScrollListener, KeyboardListener.KeyboardVisibilityListener, IUpdatableRendering
{
  private static final String TAG = "DocumentRenderingView";
  private static final boolean DBG = false;  // To enable debug traces

  private final float mFontSize;
  private final float mLineHeight;
  public static final float DEFAULT_FONT_SIZE = 16.0f;
  public static final float DEFAULT_LINE_HEIGHT = 1.5f;
  private boolean mInteractionAllowed = true;
  private final boolean mKeyboardEnabled;

  private RendererWrapper mRendererWrapper;
  /**
   * Both references start empty, so lookups made before configuration return null and each caller
   * skips its work.
   */
  private WeakReference<IKeyboardViewCallback> mKeyboardHandlerRef = new WeakReference<>(null);
  private WeakReference<DocumentTouchController> mTouchControllerRef = new WeakReference<>(null);
  private EditingController mEditingController;
  private OnHoverListener mSecondaryHoverListener;
  /**
   * The list holds only the single reusable rectangle below, so each hover updates that rectangle
   * in place and then resubmits the same list.
   */
  private final List<Rect> mGestureExclusionRectangles = new ArrayList<>();
  private final Rect mGestureExclusionRectangle = new Rect();
  private OnResizeListener mResizeListener;
  private PointerIcon mHoverPointerIcon = null;

  public interface OnResizeListener
  {
    void onBeforeResize(int newWidth,int newHeight);
    void onResize(int newWidth,int newHeight);
  }

  public DocumentRenderingView(final Context context)
  {
    this(context, (AttributeSet) null);
  }

  public DocumentRenderingView(final Context context, final AttributeSet attrs)
  {
    this(context, attrs, 0, 0);
  }

  public DocumentRenderingView(final Context context, final AttributeSet attrs, final int defStyleAttr)
  {
    this(context, attrs, defStyleAttr, 0);
  }

  public DocumentRenderingView(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes)
  {
    super(context, attrs, defStyleAttr, defStyleRes);

    // The TypedArray is recycled in finally, even if a read throws.
    final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DocumentRenderingView, defStyleAttr, defStyleRes);

    try
    {
      mFontSize = a.getFloat(R.styleable.DocumentRenderingView_text_fontSize, DEFAULT_FONT_SIZE);
      mLineHeight = a.getFloat(R.styleable.DocumentRenderingView_text_lineHeight, DEFAULT_LINE_HEIGHT);
      mInteractionAllowed = a.getBoolean(R.styleable.DocumentRenderingView_interactionAllowed, true);
      mKeyboardEnabled = a.getBoolean(R.styleable.DocumentRenderingView_keyboardInputEnabled, true);
    }
    finally
    {
      a.recycle();
    }
    // In the layout editor preview only the attributes are read; focus setup and the hover and
    // layout listeners are skipped.
    if(isInEditMode())
    {
      return;
    }

    setFocusable(true);
    setClickable(true);
    setLongClickable(true);
    setFocusableInTouchMode(true);
    setDefaultFocusHighlightEnabled(false);

    if(VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
    {
      //Here we disable the autoHandwritingEnabled in Android 13 or up
      setAutoHandwritingEnabled(false);
    }

    // This height sets the size of the band around the pointer that is kept free of system
    // gestures.
    final int gestureZoneHeight = getResources().getDimensionPixelSize(R.dimen.gesture_exclusion_zone_height);
    mGestureExclusionRectangles.add(mGestureExclusionRectangle);

    if(VERSION.SDK_INT >= Build.VERSION_CODES.Q)
    {
      // when the user hovers this canvas, exclude system gestures around the pointer
      this.setOnHoverListener((v, event) -> {
        // The band spans the full width and is centered on the pointer's y, with integer halving
        // of the height; a height of 100 and y of 300 give top 250 and bottom 350.
        mGestureExclusionRectangle.set(0, (int)(event.getY() - gestureZoneHeight / 2), this.getWidth(),
          (int)(event.getY() + gestureZoneHeight / 2));
        setSystemGestureExclusionRects(mGestureExclusionRectangles);
        // Returning true consumes the hover event.
        return true;
      });
    }

    // Only a change of width or height triggers a redraw; a move such as (0,0,100,200) to
    // (10,0,110,200) keeps both sizes and posts nothing.
    addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
      final Rect oldRect = new Rect(oldLeft, oldTop, oldRight, oldBottom);
      final Rect newRect = new Rect(left, top, right, bottom);
      if(newRect.width() != oldRect.width() || newRect.height() != oldRect.height())
      {
        postInvalidate();
      }
    });
  }

  public void setHoverPointerIcon(@Nullable PointerIcon pointerIcon)
  {
    mHoverPointerIcon = pointerIcon;
  }

  @Nullable
  @Override
  public PointerIcon onResolvePointerIcon(@NonNull MotionEvent event, int pointerIndex)
  {
    // Uses the icon set by setHoverPointerIcon when there is one, and the default resolution
    // otherwise.
    return mHoverPointerIcon != null ? mHoverPointerIcon : super.onResolvePointerIcon(event, pointerIndex);
  }

  public boolean isInteractionAllowed()
  {
    return mInteractionAllowed;
  }

  public float getDefaultFontSize()
  {
    return mFontSize;
  }

  public float getDefaultLineHeight()
  {
    return mLineHeight;
  }

  public void setEditingController(final EditingController editingController)
  {
    mEditingController = editingController;
  }

  public void setSecondaryHoverListener(final OnHoverListener secondaryHoverListener)
  {
    mSecondaryHoverListener = secondaryHoverListener;
  }

  @Override
  public boolean dispatchGenericMotionEvent(final MotionEvent event)
  {
    // The secondary listener only observes hover enter, move and exit; its result is ignored, and
    // the event always continues to the superclass.
    if(mSecondaryHoverListener != null)
    {
      final int action = event.getAction();
      if(action == MotionEvent.ACTION_HOVER_ENTER ||
          action == MotionEvent.ACTION_HOVER_MOVE ||
          action == MotionEvent.ACTION_HOVER_EXIT)
      {
        mSecondaryHoverListener.onHover(this, event);
      }
    }
    return super.dispatchGenericMotionEvent(event);
  }

  public EditingController getEditingController()
  {
    return mEditingController;
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh)
  {
    // The resize listener is told before and after the superclass handles the size change, and is
    // skipped entirely while a hardware layer is in use.
    if (mResizeListener != null && getLayerType() != View.LAYER_TYPE_HARDWARE)
    {
      mResizeListener.onBeforeResize(w, h);
    }
    super.onSizeChanged(w, h, oldw, oldh);
    if (mResizeListener != null && getLayerType() != View.LAYER_TYPE_HARDWARE)
    {
      mResizeListener.onResize(w, h);
    }
  }

  /**
   * With zero latency, pointer events are delivered as they come rather than batched per frame.
   */
  public void requestUnbufferedDispatch(boolean unbuffered)
  {
    // Only a true argument on Android R or later has an effect; false leaves the dispatch mode
    // unchanged.
    if (unbuffered && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
    {
      requestUnbufferedDispatch(InputDevice.SOURCE_CLASS_POINTER);
    }
  }

  public void setResizeListener(final OnResizeListener listener)
  {
    mResizeListener = listener;
  }

  public void setDocumentTouchController(final DocumentTouchController controller)
  {
    mTouchControllerRef = new WeakReference<>(controller);
  }

  public void setRenderingThread(RendererWrapper rd)
  {
    mRendererWrapper = rd;
  }

  /**
   * The bitmask of DOCUMENT and CAPTURE is used both to filter invalidations and as the type
   * passed to the renderer when drawing.
   */
  private int validInvalidateType()
  {
    return InvalidateType.DOCUMENT.swigValue() | InvalidateType.CAPTURE.swigValue();
  }

  @Override
  protected void onDraw(Canvas canvas)
  {
    // On Android 15 or later, a high frame rate category is requested while the controller reports
    // writing, before the frame is rendered.
    if(VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM)
    {
      var controller = mTouchControllerRef.get();
      if (controller != null && controller.isWriting())
      {
        setRequestedFrameRate(REQUESTED_FRAME_RATE_CATEGORY_HIGH);
      }
    }
    if (mRendererWrapper != null)
    {
      // Without a renderer wrapper, nothing is drawn.
      mRendererWrapper.handleRenderingRequest(canvas, validInvalidateType());
    }
  }

  @Override
  public void invalidate(int invalidateType)
  {
    if (mRendererWrapper != null)
    {
      if((invalidateType & validInvalidateType()) != 0)
      {
        postInvalidate();
      }
    }
  }

  @Override
  public void invalidate(Extent updatedClip, int invalidateType)
  {
    // If the extent converts to a view rectangle, only its part inside the view is redrawn, and
    // nothing is redrawn if that part is empty; for example (-10,-10,50,50) in a 100 by 100 view
    // becomes (0,0,50,50). If the conversion fails, the whole view is redrawn.
    if (mRendererWrapper != null)
    {
      if((invalidateType & validInvalidateType()) != 0)
      {
        Rect rect = new Rect();
        if (mRendererWrapper.extentToViewRect(updatedClip, rect))
        {
          if (rect.intersect(0, 0, getWidth(), getHeight()))
          {
            postInvalidate(rect.left, rect.top, rect.right, rect.bottom);
          }
        }
        else
        {
          postInvalidate();
        }
      }
    }
  }

  /**
   * Clears the exclusion band and, on Q and later, submits the empty list so the system drops any
   * earlier exclusion.
   */
  public void release()
  {
    mGestureExclusionRectangle.setEmpty();
    mGestureExclusionRectangles.clear();
    if(VERSION.SDK_INT >= Build.VERSION_CODES.Q)
    {
      setSystemGestureExclusionRects(mGestureExclusionRectangles);
    }
    invalidate();
  }

  @SuppressLint("ClickableViewAccessibility")
  @Override
  public boolean onTouchEvent(MotionEvent event)
  {
    // While interaction is disallowed, the view returns false without reaching the controller.
    if(!mInteractionAllowed)
    {
      return false;
    }

    boolean result = false;
    // The result is true only when the controller reports that it consumed the event.
    if( !isInEditMode() && isAttachedToWindow())
    {
      DocumentTouchController controller = mTouchControllerRef.get();
      if( controller != null && controller.manageTouchEvent(event) )
      {
          result = true;
      }
      // Disable event batching while writing
      int actionEvent = event.getAction();
      // Unbuffered dispatch is requested again on each move event while writing, using View's
      // MotionEvent overload.
      if(controller != null && controller.isWriting() && actionEvent == MotionEvent.ACTION_MOVE)
      {
        requestUnbufferedDispatch(event);
      }
    }
    return result;
  }

  public void setInteractionAllowed(boolean interactionAllowed)
  {
    mInteractionAllowed = interactionAllowed;
  }

  @Override
  public boolean onGenericMotionEvent(MotionEvent event)
  {
    // mouse wheel or similar scroll: zoom when CTRL is pressed, scroll otherwise
    if((event.getSource() & InputDevice.SOURCE_CLASS_POINTER) != 0 && event.getAction() == MotionEvent.ACTION_SCROLL)
    {
      final DocumentTouchController controller = mTouchControllerRef.get();
      if(controller != null)
      {
        // Mouse wheel zoom
        if ((event.getMetaState() & KeyEvent.META_CTRL_ON) != 0)
        {
          // For zoom, the raw vertical wheel value is passed along with the pointer position as
          // the focus.
          return controller.onWheelZoom(event.getAxisValue(MotionEvent.AXIS_VSCROLL), event.getX(), event.getY());
        }
        else
        {
          // For scrolling, the wheel value is scaled by 40; one notch of 1.0 becomes 40.
          return controller.onWheel(event.getAxisValue(MotionEvent.AXIS_VSCROLL) * 40f);
        }
      }
    }
    // This is reached for non-pointer sources, for other actions, or when the controller is gone.
    return super.onGenericMotionEvent(event);
  }

  @Override
  public void onScrollTo(int scrollX, int scrollY)
  {
    // Only wakes the scrollbars; their geometry comes from the compute methods below.
    awakenScrollBars();
  }

  @Override
  public void onHorizontalScrollDisabledChanged(boolean horizontalScrollDisabled)
  {
    this.setHorizontalScrollBarEnabled(!horizontalScrollDisabled);
  }

  @Override
  protected int computeHorizontalScrollExtent()
  {
    // Extent is the view size, range is the controller's scroll limit, and offset is its overall
    // scroll, which lets View place the scrollbars; in edit mode or without a controller, extent
    // and range drop to 0.
    return isInEditMode() ? 0 : getWidth();
  }

  @Override
  protected int computeVerticalScrollExtent()
  {
    return isInEditMode() ? 0 : getHeight();
  }

  @Override
  protected int computeHorizontalScrollRange()
  {
    final DocumentTouchController controller = mTouchControllerRef.get();
    return isInEditMode() || controller == null ? 0 : controller.getHorizontalScrollLimitInViewRange();
  }

  @Override
  protected int computeVerticalScrollRange()
  {
    final DocumentTouchController controller = mTouchControllerRef.get();
    return isInEditMode() || controller == null ? 0 : controller.getVerticalScrollLimitInViewRange();
  }

  @Override
  protected int computeHorizontalScrollOffset()
  {
    // Without a controller, the offset is 0, so a scrollbar would sit at its start.
    DocumentTouchController controller = mTouchControllerRef.get();
    return controller != null ? controller.getOverallHorizontalScrollPx() : 0;
  }

  @Override
  protected int computeVerticalScrollOffset()
  {
    DocumentTouchController controller = mTouchControllerRef.get();
    return controller != null ? controller.getOverallVerticalScrollPx() : 0;
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // While the view is enabled and a keyboard callback exists, the callback's result is returned
    // and the superclass is not called.
    if(isEnabled())
    {
      final IKeyboardViewCallback callback = mKeyboardHandlerRef.get();
      if(callback != null)
      {
        return callback.doKeyDown(keyCode, event);
      }
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event)
  {
    if(isEnabled())
    {
      final IKeyboardViewCallback callback = mKeyboardHandlerRef.get();
      if(callback != null)
      {
        return callback.doKeyMultiple(keyCode, repeatCount, event);
      }
    }
    return super.onKeyMultiple(keyCode, repeatCount, event);
  }

  @Override
  public boolean onKeyUp(int keyCode, KeyEvent event)
  {
    if(isEnabled())
    {
      final IKeyboardViewCallback callback = mKeyboardHandlerRef.get();
      if(callback != null)
      {
        return callback.doKeyUp(keyCode, event);
      }
    }
    return super.onKeyUp(keyCode, event);
  }

  /**
   * Nothing happens at the end of a scroll; only onScrollTo reacts.
   */
  @Override
  public void onScrollEnd(final int scrollX, final int scrollY)
  {

  }

  /**
   * When keyboardInputEnabled is false, no handler is stored, so onCheckIsTextEditor stays false
   * and key events reach the superclass.
   */
  public void configureKeyboardSupport(final IKeyboardViewCallback keyboardHandler)
  {
    if(!mKeyboardEnabled)
    {
      return;
    }
    mKeyboardHandlerRef = new WeakReference<>(keyboardHandler);
    // The listener reads the weak reference on each focus change, so it does nothing once the
    // handler is collected.
    this.setOnFocusChangeListener((v, hasFocus) -> {
      final IKeyboardViewCallback callback = mKeyboardHandlerRef.get();
      if(callback != null)
      {
        callback.onFocusChanged(v, hasFocus);
      }
    });
  }

  @Override
  public boolean onCheckIsTextEditor()
  {
    // The view reports itself as a text editor only while the keyboard handler is still reachable.
    return mKeyboardHandlerRef.get() != null;
  }

  @Override
  public InputConnection onCreateInputConnection(EditorInfo outAttrs)
  {
    // Extra space for the keyboard is added on every call, even when no handler exists and the
    // superclass creates the connection.
    final DocumentTouchController controller = mTouchControllerRef.get();
    if(controller != null)
    {
      controller.addExtraSpaceForKeyboard();
    }
    IKeyboardViewCallback keyboardHandler = mKeyboardHandlerRef.get();
    return keyboardHandler != null
           ? keyboardHandler.onCreateInputConnection(outAttrs)
           : super.onCreateInputConnection(outAttrs);
  }

  @Override
  public void onKeyboardHidden()
  {
    // Focus-lost processing is enabled first. If the view has focus, clearFocus triggers the focus
    // listener, which notifies the callback. Otherwise the callback is notified directly here and
    // the extra keyboard space is removed.
    IKeyboardViewCallback callback = mKeyboardHandlerRef.get();
    if(callback != null)
    {
      callback.enableFocusLostProcessing(true);
      if(hasFocus())
      {
        clearFocus();
      }
      else
      {
        callback.onFocusChanged(this,  false);
        final DocumentTouchController controller = mTouchControllerRef.get();
        if(controller != null)
        {
          controller.removeExtraSpaceForKeyboard();
        }
      }
    }
  }
}
