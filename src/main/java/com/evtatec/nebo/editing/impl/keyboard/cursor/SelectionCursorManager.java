/*
 * Keeps the text cursor and its drag handles over a document rendering view in step with the input
 * model. From the model's selection state and its graphical cursor positions, it chooses between
 * the pair of selection handles, the single insertion-point handle, or just the plain cursor.
 * Scroll and zoom callbacks hide the handles while the motion lasts and record whether any handle
 * was active, so they can be shown again when the motion ends. A handle drag wraps model changes
 * in a batch edit, and hiding handles also closes the contextual menu. The editing controller,
 * menu manager, drag handler and cursors view are held only weakly, so most uses first check
 * whether the reference is still alive.
 */
package com.evtatec.nebo.editing.impl.keyboard.cursor;

import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Magnifier;

import com.evtatec.android.utils.ScreenUtils;
import com.evtatec.atk.core.IntInterval;
import com.evtatec.atk.core.PointerInfo;
import com.evtatec.atk.core.ViewTransform;
import com.evtatec.nebo.editing.EditingController;
import com.evtatec.nebo.editing.R;
import com.evtatec.nebo.editing.impl.keyboard.InputModel;
import com.evtatec.nebo.editing.impl.keyboard.IntRange;
import com.evtatec.nebo.editing.impl.ui.ContextualMenuManager;
import com.evtatec.nebo.editing.impl.ui.DocumentRenderingView;
import com.evtatec.nebo.editing.impl.ui.DocumentTouchController;
import com.evtatec.snt.core.PageController;

import java.lang.ref.WeakReference;

/**
 * Registers itself in the constructor as the touch-mode and window-attach listener of the
 * rendering view's tree, and as the dragging listener of both handle controllers.
 */
public class SelectionCursorManager implements DocumentTouchController.ScrollListener, ViewTreeObserver.OnTouchModeChangeListener, ViewTreeObserver.OnWindowAttachListener, HandleView.IDraggingListener, DocumentTouchController.ZoomListener {

  private static final String TAG = "SelectionCursorManager";
  private static final boolean DBG = false;

  /**
   * In setCursorPosition only CURSOR_TYPE_LEFT selects the start cursor; every other value,
   * CURSOR_TYPE_NONE included, is treated as the end cursor.
   */
  public enum CursorType {CURSOR_TYPE_NONE, CURSOR_TYPE_LEFT, CURSOR_TYPE_RIGHT}

  /**
   * Passed to getCursorHeight; when the cursors are swapped, END is the position that receives the
   * start height.
   */
  public enum CursorPosition {START, END}

  /**
   * Default scroll margin of 5 millimetres, capped in getScrollMargin at 10 percent of the visible
   * rendering height.
   */
  private static final int SCROLL_MARGIN_DEFAULT_VALUE = 5;
  private static final float SCROLL_MARGIN_PERCENT = 10f;

  private final int mCursorWidth;

  /**
   * -1 means the millimetre margin has not yet been converted to pixels; the converted value is
   * cached after the first call.
   */
  private float mDefaultMargin = -1;

  private final WeakReference<EditingController> mEditingCtrlRef;

  private WeakReference<IDragHandleProvider> mDragHandlerRef = new WeakReference<>(null);

  private WeakReference<CursorsView> mCursorsViewRef = new WeakReference<CursorsView>(null);

  private final InputModel mInputModel;
  private final WeakReference<ContextualMenuManager> mContextualMenuManagerRef;

  private final InsertionPointCursorController mInsertionPointCursorController;
  private final SelectionModifierCursorController mSelectionModifierCursorController;

  /**
   * Stays true once any handle was active at any moment of a scroll or zoom gesture, and is
   * cleared when the gesture ends.
   */
  private boolean mIsHandleVisibleOnScrollOrZoom = false;
  /**
   * While true, updateCursorOrSelection keeps the plain cursor hidden.
   */
  private boolean mIsScrollingOrZooming = false;

  /**
   * Null below Android P, so every direct use checks for null.
   */
  MagnifierMotionAnimator mMagnifierAnimator;

  /**
   * Main-thread handler that posts the showing and hiding of the selection handles, so those steps
   * run in posting order.
   */
  private Handler mHandler = new Handler(Looper.getMainLooper());
  /**
   * Posted from the draw callback, so the magnifier update runs on the view's message queue after
   * the current draw pass.
   */
  final Runnable mUpdateMagnifierRunnable = new Runnable() {
    @Override
    public void run() {
      mMagnifierAnimator.update();
    }
  };
  /**
   * Added only while the window is attached and a magnifier exists; it schedules a magnifier
   * refresh after every draw.
   */
  private final ViewTreeObserver.OnDrawListener mMagnifierOnDrawListener = new ViewTreeObserver.OnDrawListener() {
    @Override
    public void onDraw() {
      View renderingView = getRenderingView();
      if (mMagnifierAnimator != null && renderingView != null) {
        renderingView.post(mUpdateMagnifierRunnable);
      }
    }
  };

  /**
   * The rendering view must be non-null because it is dereferenced here; the cursors view may be
   * null, in which case no back link is set.
   */
  public SelectionCursorManager(EditingController editingCtrl, DocumentRenderingView renderingView, InputModel keyboardModel, ContextualMenuManager contextualMenuManager, IDragHandleProvider dragHandler, CursorsView cursorsView) {
    mEditingCtrlRef = new WeakReference<>(editingCtrl);
    mInputModel = keyboardModel;
    mContextualMenuManagerRef = new WeakReference<>(contextualMenuManager);
    mDragHandlerRef = new WeakReference<>(dragHandler);
    mCursorsViewRef = new WeakReference<>(cursorsView);
    if (cursorsView != null) {
      cursorsView.setCursorManager(this);
    }

    // Full cursor width in pixels; getCursorRegion centres the cursor on its x position using half
    // of this width.
    mCursorWidth = renderingView.getContext().getResources().getDimensionPixelSize(R.dimen.keyboard_cursor_width);

    ViewTreeObserver viewTreeObserver = renderingView.getViewTreeObserver();
    viewTreeObserver.addOnTouchModeChangeListener(this);
    viewTreeObserver.addOnWindowAttachListener(this);

    mInsertionPointCursorController = new InsertionPointCursorController(renderingView, this);
    mInsertionPointCursorController.setDraggingListener(this);

    mSelectionModifierCursorController = new SelectionModifierCursorController(renderingView, this);
    mSelectionModifierCursorController.setDraggingListener(this);

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      mMagnifierAnimator = new MagnifierMotionAnimator(new Magnifier(renderingView), this);
    }
  }

  /**
   * Resolved through the editing controller on every call instead of being stored; returns null
   * once that controller has been collected.
   */
  private DocumentRenderingView getRenderingView() {
    EditingController editingCtrl = mEditingCtrlRef.get();
    if (editingCtrl == null) {
      return null;
    }
    return editingCtrl.getRenderingView();
  }

  public Rect getVisibleRenderingArea() {
    EditingController editingCtrl = mEditingCtrlRef.get();
    if (editingCtrl == null) {
      return null;
    }
    return editingCtrl.getVisibleRenderingArea();
  }

  public IDragHandleProvider getDragHandler() {
    return mDragHandlerRef.get();
  }

  /**
   * Adds the draw listener only when a magnifier exists and the tree is still alive, because an
   * observer that is no longer alive throws on registration.
   */
  @Override
  public void onWindowAttached() {
    if (mMagnifierAnimator != null) {
      View renderingView = getRenderingView();
      if (renderingView != null) {
        ViewTreeObserver viewTreeObserver = renderingView.getViewTreeObserver();
        if (viewTreeObserver.isAlive()) {
          viewTreeObserver.addOnDrawListener(mMagnifierOnDrawListener);
        }
      }
    }
  }

  /**
   * Removes the draw, touch-mode and attach listeners from a live tree, detaches all three handles
   * and closes any open contextual menu.
   */
  @Override
  public void onWindowDetached() {
    View renderingView = getRenderingView();
    if (renderingView != null) {
      ViewTreeObserver viewTreeObserver = renderingView.getViewTreeObserver();

      if (viewTreeObserver.isAlive()) {
        if (mMagnifierAnimator != null) {
          viewTreeObserver.removeOnDrawListener(mMagnifierOnDrawListener);
        }
        viewTreeObserver.removeOnTouchModeChangeListener(this);
        viewTreeObserver.removeOnWindowAttachListener(this);
      }
    }
    mInsertionPointCursorController.getHandle().onDetached();
    mSelectionModifierCursorController.getStartHandle().onDetached();
    mSelectionModifierCursorController.getEndHandle().onDetached();
    finishContextualMenu();
  }

  /**
   * Leaving touch mode, for example when navigating with a keyboard, hides both kinds of handle.
   */
  @Override
  public void onTouchModeChanged(boolean isInTouchMode) {
    if (!isInTouchMode) {
      hideInsertionPointCursorController();
      hideSelectionModifierCursorController();
    }
  }

  /**
   * Closes the menu first and passes on whether a menu was actually closed; the insertion handle
   * is hidden at once.
   */
  void hideInsertionPointCursorController() {
    final boolean finishedMenu = finishContextualMenu();
    mInsertionPointCursorController.hide(finishedMenu);
  }

  /**
   * The menu is closed immediately and the result captured, but the selection handles are hidden
   * later on the handler, in order with posted show calls.
   */
  void hideSelectionModifierCursorController() {
    final boolean finishedMenu = finishContextualMenu();
    mHandler.post(() -> mSelectionModifierCursorController.hide(finishedMenu));
  }

  /**
   * Passing false hides the handles during the scroll; the OR keeps a true value recorded earlier
   * in the same gesture.
   */
  @Override
  public void onScrollTo(int scrollX, int scrollY) {
    mIsHandleVisibleOnScrollOrZoom |=
        mSelectionModifierCursorController.isActive()
            || mInsertionPointCursorController.isActive();
    mIsScrollingOrZooming = true;
    updateCursorOrSelection(false);
  }

  /**
   * Handles the final position as a normal scroll step, then ends the gesture. For example, if
   * selection handles were active when the scroll began, the flag is true, so
   * updateCursorOrSelection(true) shows them again.
   */
  @Override
  public void onScrollEnd(int scrollX, int scrollY) {
    onScrollTo(scrollX, scrollY);
    mIsScrollingOrZooming = false;
    updateCursorOrSelection(mIsHandleVisibleOnScrollOrZoom);
    mIsHandleVisibleOnScrollOrZoom = false;
  }

  /**
   * Intentionally empty; horizontal scroll changes do not affect the cursors.
   */
  @Override
  public void onHorizontalScrollDisabledChanged(boolean disabled) {
  }

  /**
   * Empty; zoom handling is driven by onZoomStarted, onZoomEnded and onZoomAt.
   */
  @Override
  public void onZoom(float viewX, float viewY, float delta, boolean restore) {
  }

  @Override
  public void onZoom(float normalizedScale, DocumentTouchController.ZoomListener.ZoomFromReference zoomRef, boolean restore) {
  }

  /**
   * Same bookkeeping as onScrollTo: handle visibility is recorded and the handles are hidden while
   * the zoom lasts.
   */
  @Override
  public void onZoomStarted() {
    mIsHandleVisibleOnScrollOrZoom |=
        mSelectionModifierCursorController.isActive()
            || mInsertionPointCursorController.isActive();
    mIsScrollingOrZooming = true;
    updateCursorOrSelection(false);
  }

  /**
   * Unlike onZoomAt, this does not refresh graphical positions; it only ends the gesture and
   * restores the handles if any were active.
   */
  @Override
  public void onZoomEnded() {
    mIsScrollingOrZooming = false;
    updateCursorOrSelection(mIsHandleVisibleOnScrollOrZoom);
    mIsHandleVisibleOnScrollOrZoom = false;
  }

  /**
   * Refreshes the model's graphical cursor positions before the update so the handles follow the
   * zoomed layout; the scrolling flag is left unchanged.
   */
  @Override
  public void onZoomAt(int x, int y, float delta, boolean restore) {
    mInputModel.refreshGraphicalCursorsPosition();
    updateCursorOrSelection(mIsHandleVisibleOnScrollOrZoom);
  }

  /**
   * Uses the handles of the selection controller when the model has a selection, otherwise the
   * single insertion handle; getEndHandleHeight follows the same rule.
   */
  public float getStartHandleHeight() {
    return mInputModel.hasSelection() ? mSelectionModifierCursorController.getStartHandle().getPreferredHeight(): mInsertionPointCursorController.getHandle().getPreferredHeight();
  }

  public float getEndHandleHeight() {
    return mInputModel.hasSelection() ? mSelectionModifierCursorController.getEndHandle().getPreferredHeight(): mInsertionPointCursorController.getHandle().getPreferredHeight();
  }
  
  // HandleView.IDraggingListener implementation
  // starts a batch edit on the model while a handle is dragged.
  @Override
  public void onDraggingStateChanged(HandleView draggingHandle) {
    // Every begin is paired with an end when the handle reports that dragging stopped; handles of
    // both controllers report here.
    if (draggingHandle.isDragging()) {
      mInputModel.beginBatchEdit(true, false);
    } else {
      mInputModel.endBatchEdit();
    }
  }

  /**
   * Asks only the controller for the current mode, so while a selection exists a drag on the
   * insertion handle is not reported.
   */
  public boolean isDraggingHandle() {
    if (mInputModel.hasSelection())
    {
      return mSelectionModifierCursorController.isDraggingHandle();
    }
    else
    {
      return mInsertionPointCursorController.isDraggingHandle();
    }
  }

  boolean isScrollingUsingHandle() {
    if (mInputModel.hasSelection())
    {
      return mSelectionModifierCursorController.isScrollingUsingHandle();
    } else
    {
      return mInsertionPointCursorController.isScrollingUsingHandle();
    }
  }

  /**
   * Returns 0 when the view or controller is gone. Example: 5 mm at 320 dpi is about 63 px; with a
   * visible height of 500 px the cap is 50, so 50 is returned.
   */
  float getScrollMargin() {
    EditingController editingController = mEditingCtrlRef.get();
    View renderingView = getRenderingView();
    if (renderingView == null || editingController == null) {
      return 0;
    }

    if (mDefaultMargin == -1) {
      mDefaultMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, SCROLL_MARGIN_DEFAULT_VALUE,
          ScreenUtils.getFixedDisplayMetrics(renderingView.getContext()));
    }

    final float margin = mDefaultMargin;
    float validMargin = margin;

    Rect visibleRenderingArea = editingController.getVisibleRenderingArea();
    if (visibleRenderingArea != null) {
      // Without a visible area the uncapped millimetre margin is used.
      validMargin = Math.min(margin, (visibleRenderingArea.height() * SCROLL_MARGIN_PERCENT) / 100);
    }

    return validMargin;
  }

  /**
   * Shows nothing unless both weak references are alive, the model has a selection range and the
   * rendering view exists; the range is copied into an IntInterval with the same bounds.
   */
  void showContextualMenu(RectF cursorRegion) {
    ContextualMenuManager contextualMenuManager = mContextualMenuManagerRef.get();
    EditingController editingCtrl = mEditingCtrlRef.get();
    if (contextualMenuManager != null && editingCtrl != null) {
      IntRange range = mInputModel.getSelection();
      if (range != null) {
        DocumentRenderingView renderingView = editingCtrl.getRenderingView();
        if (renderingView != null) {
          contextualMenuManager.showContextualMenu(renderingView, cursorRegion, new IntInterval(range.start, range.end), mInputModel.getText());
        }
      }
    }
  }

  /**
   * Same as showContextualMenu but does not need the rendering view.
   */
  void invalidateContextualMenu(RectF cursorRegion) {
    ContextualMenuManager contextualMenuManager = mContextualMenuManagerRef.get();
    if (contextualMenuManager != null) {
      IntRange range = mInputModel.getSelection();
      if (range != null) {
        contextualMenuManager.invalidateContextualMenu(cursorRegion, new IntInterval(range.start, range.end), mInputModel.getText());
      }
    }
  }

  /**
   * True only when the manager is alive and reports that it closed a menu; the hide methods pass
   * this result on.
   */
  public boolean finishContextualMenu() {
    ContextualMenuManager contextualMenuManager = mContextualMenuManagerRef.get();
    return contextualMenuManager != null && contextualMenuManager.finishContextualMenu();
  }

  /**
   * Both scroll positions fall back to 0 when the controller is gone, so regions computed then are
   * not offset by scrolling.
   */
  int getHorizontalScrollPos() {
    int scrollPos = 0;
    EditingController editingCtrl = mEditingCtrlRef.get();
    if (editingCtrl != null) {
      scrollPos = editingCtrl.getTouchFeatureImpl().getHorizontalScrollPos();
    }
    return scrollPos;
  }

  int getVerticalScrollPos() {
    int scrollPos = 0;
    EditingController editingCtrl = mEditingCtrlRef.get();
    if (editingCtrl != null) {
      scrollPos = editingCtrl.getTouchFeatureImpl().getVerticalScrollPos();
    }
    return scrollPos;
  }

  InputModel getInputModel() {
    return mInputModel;
  }

  /**
   * Swapping and the swapped flag only take effect with a selection; without one, cursorsSwapped
   * is always false.
   */
  public void swapCursors() {
    if (mInputModel.hasSelection()) {
      mSelectionModifierCursorController.swapCursors();
    }
  }

  public boolean cursorsSwapped() {
    return mInputModel.hasSelection() && mSelectionModifierCursorController.cursorsSwapped();
  }

  void setCursorsSwapped(boolean swapped) {
    if (mInputModel.hasSelection()) {
      mSelectionModifierCursorController.setCursorsSwapped(swapped);
    }
  }

  /**
   * Forwards a double tap on a handle to the drag handler if it still exists.
   */
  void onHandleDoubleTap(MotionEvent event) {
    IDragHandleProvider dragHandler = getDragHandler();
    if (dragHandler != null) {
      dragHandler.onDoubleTap(event);
    }
  }

  /**
   * A second height of -1 means there is no separate end height, so the start height is used. The
   * start height goes to START normally, or to END when swapped. The result is the model height
   * divided by the vertical view scale: 40 px at scaleY 2 gives 20. It is 0 without a page
   * controller.
   */
  public float getCursorHeight(CursorPosition cursor) {
    Pair<Float, Float> cursorHeights = mInputModel.getGraphicalCursorHeights();
    float startHeight = cursorHeights.first;
    float endHeight = cursorHeights.second == -1 ? cursorHeights.first : cursorHeights.second;
    float cursorHeightPixels = cursor == (cursorsSwapped() ? CursorPosition.END : CursorPosition.START) ? startHeight : endHeight;

    float lineHeightPx;

    EditingController editingController = mEditingCtrlRef.get();
    PageController pageController = null;
    if (editingController != null)
    {
      pageController = editingController.getPageControllerNewRef();
    }

    // try-with-resources closes the new page controller reference and the transform; resources
    // that are null are skipped rather than closed.
    try (PageController closeablePageController = pageController;
         ViewTransform viewTransform = pageController != null ? pageController.getViewTransform() : null) {
      lineHeightPx = viewTransform != null ? cursorHeightPixels / viewTransform.scaleY() : 0;
    }
    return lineHeightPx;
  }

  /**
   * Moves the start cursor (index 0) or end cursor (index 1) through the page controller, with the
   * pointer placed 0.1875 above the given bottom y.
   */
  void setCursorPosition(float startCursorPosX, float bottomCursorPosY, CursorType cursorType) {
    boolean isStartCursor = cursorType == CursorType.CURSOR_TYPE_LEFT;
    boolean isEndCursor = !isStartCursor;
    float topCursorPosY = bottomCursorPosY - 0.1875f;

    EditingController editingController = mEditingCtrlRef.get();
    PageController pageController = null;
    if (editingController != null) {
      pageController = editingController.getPageControllerNewRef();
    }
    if (pageController != null) {
      try (PageController closeablePageController = pageController) {
        PointF currentCursorPos = isStartCursor ? mInputModel.getGraphicalCursorStart() : mInputModel.getGraphicalCursorEnd();
        // The move is sent only when the model has no position for this cursor or the exact float
        // coordinates differ, which avoids repeated identical updates.
        if (currentCursorPos == null || currentCursorPos.x != startCursorPosX || currentCursorPos.y != bottomCursorPosY) {
          closeablePageController.setCursorPosition(isEndCursor ? 1 : 0, new PointerInfo(startCursorPosX, topCursorPosY), true);
        }
      }
    }
  }

  // updates the selection displayed according to the input model
  public void updateCursorOrSelection(boolean forceShowHandle) {
    View renderingView = getRenderingView();
    if (renderingView == null) {
      return;
    }

    // while a handle is dragged, it must remain visible
    forceShowHandle |= isDraggingHandle();

    // Handles are only ever shown in touch mode, even while dragging.
    boolean displayHandle = forceShowHandle & renderingView.isInTouchMode();

    // there is a start cursor at least.
    boolean noEndCursor = mInputModel.hasSelection() && mInputModel.getGraphicalCursorEnd() == null;
    // A selection whose end cursor has no graphical position shows no handles and falls through to
    // the single-cursor branch.
    displayHandle &= !noEndCursor;
    // In selection mode the plain cursor and insertion handle are hidden, and the selection
    // handles change only when their desired state differs from the active one.
    if (mInputModel.hasSelection() && !noEndCursor) {
      hideCursor();

      // at this point, no cursor is displayed
      if (displayHandle != mSelectionModifierCursorController.isActive()) {
          if (displayHandle) {
            hideInsertionPointCursorController();
            // Posted so that it runs after any hide already queued by
            // hideSelectionModifierCursorController.
            mHandler.post(mSelectionModifierCursorController::show);
          } else {
            hideSelectionModifierCursorController();
          }
        }
    }
    else // even with a selection, when there is no end cursor a simple cursor is displayed instead of handles
    {
      // at this point, no handle is displayed
      if (mSelectionModifierCursorController.isActive()) {
        hideSelectionModifierCursorController();
      }
      // The insertion handle is toggled only on a change; showing it first queues a hide of the
      // selection handles.
      if (displayHandle != mInsertionPointCursorController.isActive()) {
          if (displayHandle) {
            hideSelectionModifierCursorController();
            mInsertionPointCursorController.show();
          } else {
            hideInsertionPointCursorController();
          }
        }

      // The plain cursor is shown only when the model has a position, no handle is being dragged
      // and no scroll or zoom is in progress; the decision is posted to the cursors view's queue.
      if (mInputModel.hasPosition()) {
        boolean displayCursor = !isDraggingHandle() && !mIsScrollingOrZooming;

        CursorsView cursorsView = mCursorsViewRef.get();
        if (cursorsView != null) {
          final boolean finalDisplayCursor = displayCursor;
          cursorsView.post(() -> cursorsView.showCursor(finalDisplayCursor));
        }
      }
    }
  }

  /**
   * Hides the insertion handle and plain cursor, and if selection handles were active also hides
   * them and redraws their area.
   */
  public void hideCursorOrSelection() {
    hideCursor();
    if (mSelectionModifierCursorController.isActive()) {
      hideSelectionModifierCursorController();
      invalidateCursor();
    }
  }

  // invalidate the cursor view for redrawing of handles
  private void invalidateCursor() {
    CursorsView cursorsView = mCursorsViewRef.get();
    if (cursorsView != null) {
      RectF redrawRect = getCursorOrSelectionRegion();
      if (redrawRect != null) {
        Rect invalidateRect = new Rect();
        redrawRect.roundOut(invalidateRect);
        cursorsView.invalidate(invalidateRect);
      }
    }
  }

  // calculate the simple cursor region based on the currently updated inputModel and scroll pos
  RectF getCursorRegion() {
    PointF cursors = mInputModel.getGraphicalCursorStart();
    if (cursors != null) {
      final float left = Math.round(cursors.x - getHorizontalScrollPos());
      final float bottom = Math.round(cursors.y - getVerticalScrollPos());
      final float top = bottom - getCursorHeight(CursorPosition.START);
      final float cursorWidth = mCursorWidth / 2.f;
      return new RectF(left - cursorWidth, top, left + cursorWidth, bottom);
    } else {
      return null;
    }
  }

  /**
   * can return null if the graphical cursors are not available
   */
  public RectF getCursorOrSelectionRegion() {
    if (mInputModel.hasSelection()) {
      PointF cursorStart = mInputModel.getGraphicalCursorStart();
      PointF cursorEnd = mInputModel.getGraphicalCursorEnd();
      if (cursorStart != null && cursorEnd != null) {
        int hPos = getHorizontalScrollPos();
        int vPos = getVerticalScrollPos();
        float startCursorHeight = getCursorHeight(CursorPosition.START);

        // Spans the leftmost to rightmost cursor x, from the start cursor's top to the end
        // cursor's bottom; unlike getCursorRegion it is not rounded.
        return new RectF(Math.min(cursorStart.x, cursorEnd.x) - hPos, cursorStart.y - startCursorHeight - vPos, Math.max(cursorStart.x, cursorEnd.x) - hPos, cursorEnd.y - vPos);
      }
    } else if (mInputModel.hasPosition()) {
      return getCursorRegion();
    }
    return null;
  }

  /**
   * The insertion handle is hidden directly, while hiding the plain cursor is posted to the
   * cursors view.
   */
  private void hideCursor() {
    if (mInsertionPointCursorController.isActive()) {
      hideInsertionPointCursorController();
    }

    CursorsView cursorsView = mCursorsViewRef.get();
    if (cursorsView != null) {
      cursorsView.post(cursorsView::hideCursor);
    }
  }

  /**
   * Delegates to the cursors view's release when that view is still referenced.
   */
  public void cancelMessages() {
    final CursorsView cursorsView = mCursorsViewRef.get();
    if (cursorsView != null) {
      cursorsView.release();
    }
  }

  /**
   * Returns a boxed value, but it is never null here; it is false whenever no magnifier exists.
   */
  public Boolean isMagnifierShowing() {
    return (mMagnifierAnimator != null && mMagnifierAnimator.isShowing());
  }
}
