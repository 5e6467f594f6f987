/*
 * Draws a draggable cursor or selection handle in its own popup window, keeps it placed under the
 * cursor position that subclasses report, and turns finger drags into cursor moves, edge
 * auto-scrolling and magnifier updates. The host's PositionListener calls updatePosition, which
 * runs positionAtCursorPosition to recompute mPositionX and mPositionY and then moves or opens the
 * popup; touch moves feed the same method with finger coordinates. mIsDragging and
 * mScrollingDirection are shared state: ACTION_DOWN starts a drag, ACTION_MOVE adds a scroll
 * direction when the finger nears an edge of the visible rendering area, and ACTION_UP or
 * ACTION_CANCEL stops each scroll, re-applies any ignored cursor position and ends the drag. A
 * family of offset helpers converts between host-window, scroll-adjusted and relative coordinates.
 */
package com.evtatec.nebo.editing.impl.keyboard.cursor;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Magnifier;
import android.widget.PopupWindow;

import com.evtatec.nebo.editing.R;
import com.evtatec.nebo.editing.impl.keyboard.IntRange;

import java.lang.ref.WeakReference;
import java.util.EnumSet;

/**
 * A HandleView is a draggable view located under the carret.
 */
public abstract class HandleView extends View implements PositionListener.TextViewPositionListener {

    private static final String TAG = "HandleView";

    private static final boolean DBG = false;

    /**
     * Popup whose content view is this handle; isShowing and setVisible both go through it.
     */
    private final PopupWindow mContainer;
    /**
     * Pixels from the handle's left edge to the point that sits on the cursor; set from
     * getHotspotX in updateDrawable and subtracted from the cursor x to get mPositionX.
     */
    protected int mHotspotX;
    /**
     * Gravity value from the subclass; getHorizontalOffset turns it into the drawable's x inside
     * the view.
     */
    protected int mHorizontalGravity;
    /**
     * Held weakly; methods that need the host return early, return false or return 0 once it has
     * been cleared.
     */
    protected WeakReference<View> mHostViewRef;
    /**
     * Drawable currently painted; updateDrawable sets it to mDrawableLtr.
     */
    protected Drawable mDrawable;
    protected final Drawable mDrawableLtr;
    protected final Drawable mDrawableRtl;
    /**
     * Lower bound for the preferred width and height, read from the text_handle_min_size
     * dimension.
     */
    private final int mMinSize;
    protected final PositionListener mPositionListener;
    /**
     * Negative y offset, 30% of the preferred height, added to the finger y while dragging so the
     * target lands above the finger; a preferred height of 60 gives -18.
     */
    private final float mTouchOffsetY;
    /**
     * Popup location last computed by positionAtCursorPosition or updateDrawable and applied by
     * updatePosition.
     */
    private int mPositionX;
    private int mPositionY;
    private boolean mIsDragging;
    /**
     * Last cursor coordinates and scroll positions seen by positionAtCursorPosition; starting at
     * -1 makes a first call count as a move.
     */
    protected float mPreviousPositionX = -1;
    protected float mPreviousPositionY = -1;
    private int mPreviousHorizontalScrollPos = -1;
    private int mPreviousVerticalScrollPos = -1;
    /**
     * When true, updatePosition moves or opens the popup even if the parent did not move; it is
     * cleared once that happens.
     */
    private boolean mPositionHasChanged = true;
    /**
     * Finger position inside the handle at ACTION_DOWN, subtracted during moves so the handle does
     * not jump to put its corner under the finger.
     */
    private final PointF mTouchPosition = new PointF();
    /**
     * Parent positions captured at ACTION_DOWN; moves and double taps use them to turn raw screen
     * coordinates into parent-relative ones.
     */
    private int mLastParentX;
    private int mLastParentY;
    private int mLastParentXOnScreen;
    private int mLastParentYOnScreen;
    /**
     * Auto-scroll directions active in the current drag; a non-empty set means isScrolling, which
     * stops onDraw from painting the drawable.
     */
    private EnumSet<ScrollingDirection> mScrollingDirection = EnumSet.noneOf(ScrollingDirection.class);
    final protected SelectionCursorManager mSelectionCursorManager;
    /**
     * Cursor whose position was left unapplied while scrolling, with its coordinates;
     * stopScrollHandleOutsideView re-applies it and resets the type to CURSOR_TYPE_NONE.
     */
    SelectionCursorManager.CursorType mLastIgnoredHandle = SelectionCursorManager.CursorType.CURSOR_TYPE_NONE;
    float mLastIgnoredX;
    float mLastIgnoredY;
    /**
     * Notified only when the dragging state actually changes.
     */
    IDraggingListener mDraggingListener;
    /**
     * Cleared on dismiss; in stopScrollHandleOutsideView it decides which cursor type counts as
     * the start cursor.
     */
    public boolean mSwapped = false;
    /**
     * Set by showContextualMenu and cleared by finishContextualMenu.
     */
    protected boolean mIsContextualMenuShown = false;
    protected boolean mWasContextualMenuShown = false;

    /**
     * The drawables must be stored before updateDrawable, and updateDrawable must run before
     * mTouchOffsetY, because getPreferredHeight reads mDrawable. The popup has clipping disabled,
     * so it may be placed partly off-screen, and it wraps this view's measured size.
     */
    HandleView(View hostView, Drawable drawableLtr, Drawable drawableRtl, int id, SelectionCursorManager selectionCursorManager) {
        super(hostView.getContext());
        setId(id);
        mHostViewRef = new WeakReference<>(hostView);
        mSelectionCursorManager = selectionCursorManager;
        mPositionListener = new PositionListener(hostView);
        mContainer = new PopupWindow(getContext(), null, android.R.attr.textSelectHandleWindowStyle);
        mContainer.setSplitTouchEnabled(true);
        mContainer.setClippingEnabled(false);
        mContainer.setWindowLayoutType(WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL);
        mContainer.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mContainer.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mContainer.setContentView(this);

        mDrawableLtr = drawableLtr;
        mDrawableRtl = drawableRtl;
        mMinSize = getContext().getResources().getDimensionPixelSize(R.dimen.text_handle_min_size);
        // Not dragging and not showing yet, so this only assigns the drawable, hotspot and
        // gravity.
        updateDrawable();
        mTouchOffsetY = -getPreferredHeight() * 0.3f;
        setOnTouchListener(new OnTouchListener() {
            // Forwards double taps on the handle to the selection cursor manager
            private final GestureDetector gestureDetector = new GestureDetector(getContext(),
                    new GestureDetector.SimpleOnGestureListener() {
                        @Override
                        public boolean onDoubleTap(MotionEvent event) {
                            // The magnifier is closed before the tap is forwarded.
                            dismissMagnifier();
                            // Half the cursor height is subtracted from y below so the forwarded
                            // point lands mid-line rather than at the cursor bottom.
                            float halfCursorHeight = mSelectionCursorManager.getCursorHeight(getCursorPosition()) / 2.0f;
                            // position of the handle of view in viewport coordinate
                            float directOffsetXInViewportCoordinate = event.getRawX() - mLastParentXOnScreen + mLastParentX ;
                            // Raw screen y minus the parent's screen y plus its position, the same
                            // mapping used for drag moves.
                            float directOffsetYInViewportCoordinate = event.getRawY() - mLastParentYOnScreen + mLastParentY ;
                            // contentToViewport* subtracts the host window location and adds the
                            // scroll: for raw y 500, parent screen y 200, parent y 40, window y
                            // 100, scroll 300 and cursor height 30 the result is 340 - 100 + 300 -
                            // 15 = 525.
                            float offsetXInContentCoordinate = contentToViewportHorizontalOffset(Math.round(directOffsetXInViewportCoordinate));
                           float offsetYInContentCoordinate = contentToViewportVerticalOffset(Math.round(directOffsetYInViewportCoordinate)) - halfCursorHeight;

                            // A synthetic event carrying the converted coordinates but the
                            // original timing, action and meta state.
                            MotionEvent newEvent = MotionEvent.obtain(event.getDownTime(), event.getEventTime(),
                                    event.getAction(), offsetXInContentCoordinate, offsetYInContentCoordinate,
                                    event.getMetaState());

                            mSelectionCursorManager.onHandleDoubleTap(newEvent);
                            return true;
                        }
                    });

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Every touch goes through the detector first; only when it reports the event
                // handled, as the double tap does, is onTouchEvent skipped, so dragging still
                // reaches onTouchEvent.
                return gestureDetector.onTouchEvent(event);
            }
        });
    }

    /**
     * Called from positionAtCursorPosition only when the position or scroll has changed.
     */
    abstract protected void updateSelection(float cursorHorizontalPosition, float cursorBottomPosition);

    abstract protected float getHorizontal();

    /**
     * Used by the magnifier code to hide or restore the other handle; null is allowed.
     */
    abstract HandleView getOtherSelectionHandle();

    protected abstract SelectionCursorManager.CursorPosition getCursorPosition();

    /**
     * Subtracts half a pixel, truncates, then adds the host window x and removes the horizontal
     * scroll: getHorizontal 100.7 with window x 20 and scroll 5 gives 100 + 20 - 5 = 115, while
     * 100.4 gives 99 + 15 = 114.
     */
    int getCursorHorizontalPosition() {
        return viewportToContentHorizontalOffset(getHorizontal() - 0.5f);
    }

    protected abstract int getHotspotX(Drawable drawable, boolean isRtlRun);

    protected abstract int getHorizontalGravity(boolean isRtlRun);

    /**
     * Default used unless a subclass overrides it.
     */
    protected boolean isStartHandle() {
        return true;
    }

    /**
     * Updates the handle drawable and its hotspot.
     */
    protected void updateDrawable() {
        // The drawable and hotspot are left alone mid-drag so the handle does not shift under the
        // finger; ACTION_UP calls this again after the drag has ended.
        if (mIsDragging) {
            return;
        }

        final Drawable oldDrawable = mDrawable;
        mDrawable = mDrawableLtr;
        mHotspotX = getHotspotX(mDrawable, false);
        mHorizontalGravity = getHorizontalGravity(false);

        // Repositioning runs only when the drawable reference changed, such as its first
        // assignment or after a subclass replaced mDrawable, and the popup is visible.
        if (oldDrawable != mDrawable && isShowing()) {
            mPositionX = getCursorHorizontalPosition() - mHotspotX - getHorizontalOffset();
            mPositionX = viewportToContentHorizontalOffset(mPositionX);
            mPositionHasChanged = true;
            // Reuses the parent position captured at the last ACTION_DOWN.
            updatePosition(mLastParentX, mLastParentY, false, false);
            postInvalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measured size ignores the parent's specs and is always the preferred size.
        setMeasuredDimension(getPreferredWidth(), getPreferredHeight());
    }

    @Override
    public void invalidate() {
        // Besides redrawing, every invalidate recomputes the handle position with
        // shouldUpdateSelection true; the popup itself moves on the next updatePosition.
        super.invalidate();
        PointF position = getCurrentCursorPosition();
        if (isShowing() && position != null) {
            positionAtCursorPosition(position.x, position.y, true);
        }
    }

    /**
     * This method forces the handle to be repaint.
     */
    public void forceRepaint() {
        // Redraws without the repositioning done by invalidate.
        super.invalidate();
    }

    public int getPreferredWidth() {
        // An intrinsic width of 20 with a minimum of 48 gives 48, so small drawables still get a
        // large touch target.
        return Math.max(mDrawable.getIntrinsicWidth(), mMinSize);
    }

    public int getPreferredHeight() {
        return Math.max(mDrawable.getIntrinsicHeight(), mMinSize);
    }

    /**
     * Shows the handle.
     */
    public void show() {
        // The popup is not opened here; subscribing makes the PositionListener call
        // updatePosition, which opens it with showAtLocation.
        if (!isShowing()) {
            mPositionListener.addSubscriber(this);
            PointF position = getCurrentCursorPosition();
            if (position != null) {
                positionAtCursorPosition(position.x, position.y, true);
            }
        }
    }

    /**
     * Ends any drag (notifying the listener if one was in progress), closes the popup and runs the
     * onDetached hook; the position subscription stays, so a later updatePosition can open the
     * popup again.
     */
    protected void dismiss() {
        mSwapped = false;
        setDraggingState(false);
        mContainer.dismiss();
        onDetached();
    }

    public void hide() {
        dismiss();

        // Unlike dismiss, also stops position updates.
        mPositionListener.removeSubscriber(this);
    }

    public boolean isShowing() {
        return mContainer.isShowing();
    }

    /**
     * True only when the whole on-screen handle rectangle lies inside the visible rendering area;
     * false when that area is null or the handle is not VISIBLE, because getHandleOverallRect then
     * returns null.
     */
    private boolean isHandleOnVisibleVisibleArea() {
        boolean result = false;
        Rect visibleRenderingArea = mSelectionCursorManager.getVisibleRenderingArea();
        if (visibleRenderingArea != null) {
            RectF handleRect = getHandleOverallRect();
            if (handleRect != null) {
                Rect handleRectInt = new Rect();
                handleRect.round(handleRectInt);
                result = visibleRenderingArea.contains(handleRectInt);
            }
        }
        return result;
    }

    /**
     * The passed coordinates only drive updateSelection; the handle location itself comes from the
     * subclass cursor, with x from getCursorHorizontalPosition and y from cursorPos read at the
     * top, before updateSelection runs.
     */
    protected void positionAtCursorPosition(float cursorPositionX, float cursorPositionY, boolean shouldUpdateSelection) {
        PointF cursorPos = getCurrentCursorPosition();
        if (cursorPos == null) {
            return;
        }

        // A scroll change counts as a move even when the cursor coordinates are unchanged.
        boolean cursorHasMoved = (cursorPositionX != mPreviousPositionX || cursorPositionY != mPreviousPositionY ||
                mPreviousHorizontalScrollPos != mSelectionCursorManager.getHorizontalScrollPos() ||
                mPreviousVerticalScrollPos != mSelectionCursorManager.getVerticalScrollPos());
        // shouldUpdateSelection alone recomputes the handle location without calling
        // updateSelection.
        if (cursorHasMoved || shouldUpdateSelection) {
            mPreviousPositionX = cursorPositionX;
            mPreviousPositionY = cursorPositionY;
            mPreviousHorizontalScrollPos = mSelectionCursorManager.getHorizontalScrollPos();
            mPreviousVerticalScrollPos = mSelectionCursorManager.getVerticalScrollPos();

            if (cursorHasMoved) {
                updateSelection(cursorPositionX, cursorPositionY);
            }


            mPositionX = getCursorHorizontalPosition() - mHotspotX - getHorizontalOffset();
            mPositionY = viewportToContentVerticalOffset(cursorPos.y);

            mPositionHasChanged = true;
        }
    }

    /**
     * Called by PositionListener. parentScrolled is passed as shouldUpdateSelection, so a scroll
     * always recomputes the handle location before the popup is moved.
     */
    @Override
    public void updatePosition(int parentPositionX, int parentPositionY,
            boolean parentPositionChanged, boolean parentScrolled) {

        final View view = mHostViewRef.get();

        if (view == null) {
            return;
        }
        PointF cursorPos = getCurrentCursorPosition();

        if (cursorPos == null) {
            return;
        }

        positionAtCursorPosition(cursorPos.x, cursorPos.y, parentScrolled);

        // Works out true only when the handle is VISIBLE but not fully inside the visible area; a
        // handle that is not VISIBLE makes both sides false.
        boolean handleMustBeHidden = (getVisibility() == View.VISIBLE) != isHandleOnVisibleVisibleArea();

        if (parentPositionChanged || mPositionHasChanged || handleMustBeHidden) {
            // Hook for subclasses, called only mid-drag.
            if (mIsDragging) {
                onHandleMoved();
            }

            // The hotspot and gravity offset are added and then taken off again, so coords[0] ends
            // equal to mPositionX: 120 with hotspot 10 and offset 4 goes 134, then 120.
            final int[] coords = new int[2];
            coords[0] = mPositionX + mHotspotX + getHorizontalOffset();
            coords[1] = mPositionY;
            coords[0] = coords[0] - (mHotspotX + getHorizontalOffset());

            if (isShowing()) {
                // x is clamped at 0; y is not, and -1 keeps the current width and height.
                mContainer.update(Math.max(coords[0], 0), coords[1], -1, -1);
            } else {
                // If showing throws IllegalStateException the popup stays closed, and the flag
                // below is still cleared.
                try {
                    mContainer.showAtLocation(view, 0, Math.max(coords[0], 0), coords[1]);
                } catch (IllegalStateException e) {
                }
            }
            mPositionHasChanged = false;
        }
    }

    public void onDetached() {}

    @Override
    protected void onDraw(Canvas c) {
        // The view keeps its measured size; the drawable sits at the gravity offset and is skipped
        // while it is not fully inside the visible area or while auto-scrolling.
        final int drawWidth = mDrawable.getIntrinsicWidth();
        final int drawHeight = mDrawable.getIntrinsicHeight();
        final int left = getHorizontalOffset();
        mDrawable.setBounds(left, 0, left + drawWidth, drawHeight);

        if (isHandleOnVisibleVisibleArea() && !isScrolling()) {
            mDrawable.draw(c);
        }
    }

    /**
     * Example with preferred width 48 and drawable width 20: LEFT gives 0, RIGHT gives 28 and
     * anything else centres at 14; combined gravity flags fall to the centred case.
     */
    private int getHorizontalOffset() {
        final int width = getPreferredWidth();
        final int drawWidth = mDrawable.getIntrinsicWidth();
        final int handleWidth;
        switch (mHorizontalGravity) {
            case Gravity.LEFT:
                handleWidth = 0;
                break;
            case Gravity.RIGHT:
                handleWidth = width - drawWidth;
                break;
            default:
                handleWidth = (width - drawWidth) / 2;
        }
        return handleWidth;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Without the host no coordinate mapping is possible, so the event is not consumed.
        View hostView = mHostViewRef.get();
        if (hostView == null) {
            return false;
        }

        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                // Snapshots the parent position on screen and in its own space, used by every
                // later move of this gesture.
                mLastParentX = mPositionListener.getPositionX();
                mLastParentY = mPositionListener.getPositionY();
                mLastParentXOnScreen = mPositionListener.getPositionXOnScreen();
                mLastParentYOnScreen = mPositionListener.getPositionYOnScreen();
                final int[] coordinatesOnScreen = new int[2];
                getLocationOnScreen(coordinatesOnScreen);
                // Finger offset inside the handle: raw 310 with the handle at 300 on screen gives
                // x 10.
                float x = ev.getRawX() - coordinatesOnScreen[0];
                float y = ev.getRawY() - coordinatesOnScreen[1];
                mTouchPosition.set(x, y);

                // Notifies the dragging listener and blocks updateDrawable until the drag ends.
                setDraggingState(true);
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                // Offsets the touch point in order to leave some space between the finger(gesture) & the cursors.

                float rawX = ev.getRawX() - mLastParentXOnScreen + mLastParentX;
                // rawX and rawY put the finger into the parent's coordinate space using the
                // ACTION_DOWN snapshot.
                float rawY = ev.getRawY() - mLastParentYOnScreen + mLastParentY;


                int[] coordinatesOnScreen = new int[2];
                hostView.getLocationOnScreen(coordinatesOnScreen);
                // dx and dy reduce to the finger position relative to the parent's screen
                // position: raw y 850 with parent screen y 100 gives dy 750.
                float dx = rawX - mLastParentX;
                float dy = rawY - mLastParentY;

                Rect visibleRenderingArea = mSelectionCursorManager.getVisibleRenderingArea();

                // With no visible area the move is ignored entirely.
                if (visibleRenderingArea != null) {
                    // The touch offset is removed, the result goes through contentToViewport*, and
                    // the hotspot and gravity offset are added back; y gets mTouchOffsetY so the
                    // cursor target is above the finger.
                    int newPosX = Math.round(contentToViewportHorizontalOffset(Math.round(rawX - mTouchPosition.x))) + mHotspotX + getHorizontalOffset();
                    int newPosY = Math.round(contentToViewportVerticalOffset(Math.round(rawY - mTouchPosition.y)) + mTouchOffsetY);
                    // false means the selection only updates when these coordinates or the scroll
                    // positions differ from the last call.
                    positionAtCursorPosition(
                            newPosX,
                            newPosY, false);

                    float scrollMargin = mSelectionCursorManager.getScrollMargin();
                    // Edge scrolling needs room for both margins: height 100 with margin 60 fails
                    // (100 > 120 is false), so any scroll stops and the drag ends.
                    if (visibleRenderingArea.height() > 2 * scrollMargin) {

                        // Checks run top, bottom, left, right and only the first match adds a
                        // direction, so vertical scrolling wins over horizontal at corners.
                        if (dy <= scrollMargin) {
                            // scroll up when the handle is dragged near the top edge
                            if (isDragging()) {
                                mScrollingDirection.add(ScrollingDirection.SCROLLING_TOP);
                                // Distance past the top edge, or 0 while still inside the margin
                                // band: dy -15 gives 15, dy 10 gives 0.
                                float scrollingDistance = (-dy > 0 ? -dy : 0);
                                IDragHandleProvider dragHandleProvider = mSelectionCursorManager.getDragHandler();
                                if (dragHandleProvider != null) {
                                    dragHandleProvider.handleScrollUp(scrollingDistance);
                                }
                            }
                        } else {
                            if (dy >= visibleRenderingArea.height() - scrollMargin) {
                                // scroll down when the handle is dragged near the bottom edge
                                if (isDragging()) {
                                    // Distance past the bottom edge: with height 800 and margin
                                    // 40, dy 780 scrolls with 0 and dy 830 with 30.
                                    float scrollingDistance = (dy - visibleRenderingArea.height() > 0 ? dy - visibleRenderingArea.height() : 0);
                                    mScrollingDirection.add(ScrollingDirection.SCROLLING_BOTTOM);
                                    IDragHandleProvider dragHandleProvider = mSelectionCursorManager.getDragHandler();
                                    if (dragHandleProvider != null) {
                                        dragHandleProvider.handleScrollDown(scrollingDistance);
                                    }
                                }
                            } else {
                                if (dx <= scrollMargin) {
                                    // scroll left when the handle is dragged near the left edge
                                    if (isDragging()) {
                                        mScrollingDirection.add(ScrollingDirection.SCROLLING_LEFT);
                                        // Same rule as the top edge, using dx.
                                        float scrollingDistance = (-dx > 0 ? -dx : 0);
                                        IDragHandleProvider dragHandleProvider = mSelectionCursorManager.getDragHandler();
                                        if (dragHandleProvider != null) {
                                            dragHandleProvider.handleScrollLeft(scrollingDistance);
                                        }
                                    }
                                } else {
                                    if (dx >= visibleRenderingArea.width() - scrollMargin) {
                                        // scroll right when the handle is dragged near the right edge
                                        if (isDragging()) {
                                            // Same rule as the bottom edge, using the area width.
                                            float scrollingDistance = (dx - visibleRenderingArea.width() > 0 ? dx - visibleRenderingArea.width() : 0);
                                            mScrollingDirection.add(ScrollingDirection.SCROLLING_RIGHT);
                                            IDragHandleProvider dragHandleProvider = mSelectionCursorManager.getDragHandler();
                                            if (dragHandleProvider != null) {
                                                dragHandleProvider.handleScrollRight(scrollingDistance);
                                            }
                                        }
                                    } else {
                                        // Back in the middle band: any active scroll is stopped,
                                        // the directions are cleared and a magnifier update is
                                        // posted if an animator exists.
                                        if (isDragging()) {
                                            if (!mScrollingDirection.isEmpty()) {
                                                IDragHandleProvider dragHandleProvider = mSelectionCursorManager.getDragHandler();
                                                if (dragHandleProvider != null) {
                                                    dragHandleProvider.handleStopScroll();
                                                }
                                                mScrollingDirection = EnumSet.noneOf(ScrollingDirection.class);
                                                if (mSelectionCursorManager.mMagnifierAnimator != null) {
                                                    post(mSelectionCursorManager.mUpdateMagnifierRunnable);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        if (!mScrollingDirection.isEmpty()) {
                            IDragHandleProvider dragHandleProvider = mSelectionCursorManager.getDragHandler();
                            if (dragHandleProvider != null) {
                                dragHandleProvider.handleStopScroll();
                            }
                            mScrollingDirection = EnumSet.noneOf(ScrollingDirection.class);
                        }
                        // Too small an area ends the drag even though the finger is still down.
                        setDraggingState(false);
                    }

                }
            }
            break;

        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            // Stops scrolling and ends the drag before updateDrawable, which would otherwise
            // return early while mIsDragging is set.
            stopScrollHandleOutsideView();
            updateDrawable();
            break;

        }

        // Every action is consumed, so the handle keeps receiving the rest of the gesture.
        return true;
    }

    /**
     * May return null; positioning methods then return without changes.
     */
    public abstract PointF getCurrentCursorPosition();

    public void setDraggingListener(IDraggingListener draggingListener) {
        mDraggingListener = draggingListener;
    }

    /**
     * Repeated calls with the same state neither change anything nor notify.
     */
    private void setDraggingState(boolean draggingState) {
        if (mIsDragging != draggingState) {
            mIsDragging = draggingState;
            if (mDraggingListener != null) {
                mDraggingListener.onDraggingStateChanged(this);
            }
        }
    }

    public boolean isDragging() {
        return mIsDragging;
    }

    void onHandleMoved() {}

    /**
     * True while any edge scroll direction is recorded for this drag.
     */
    public boolean isScrolling() {
        return !mScrollingDirection.isEmpty();
    }

    /**
     * Runs only mid-drag. Each recorded direction stops its scroll and re-applies the ignored
     * cursor; mLastIgnoredHandle is reset after the first direction that uses it, so with several
     * directions only the first in top, bottom, left, right order re-applies it.
     */
    private void stopScrollHandleOutsideView() {
        if (isDragging()) {
            if (mScrollingDirection.contains(ScrollingDirection.SCROLLING_TOP)) {
                IDragHandleProvider dragHandleProvider = mSelectionCursorManager.getDragHandler();
                if (dragHandleProvider != null) {
                    dragHandleProvider.handleStopScroll();
                }
                mScrollingDirection.remove(ScrollingDirection.SCROLLING_TOP);

                if (mLastIgnoredHandle != SelectionCursorManager.CursorType.CURSOR_TYPE_NONE) {
                    // re-apply the cursor position that was ignored while scrolling
                    RectF rectHandle = getHandlePositionOverallRect();
                    if (rectHandle != null) {
                        // The window y added here is removed again by the conversion, leaving
                        // handle height plus vertical scroll: height 40, window y 100, scroll 250
                        // gives 140, then 290.
                        float cursorBottom = contentToViewportVerticalOffset(viewportToViewportAbsoluteVerticalOffset(Math.round(rectHandle.height())));
                        mSelectionCursorManager.setCursorPosition(mLastIgnoredX, cursorBottom, mLastIgnoredHandle);
                    }
                    mLastIgnoredHandle = SelectionCursorManager.CursorType.CURSOR_TYPE_NONE;
                }
            }
            if (mScrollingDirection.contains(ScrollingDirection.SCROLLING_BOTTOM)) {
                IDragHandleProvider dragHandleProvider = mSelectionCursorManager.getDragHandler();
                if (dragHandleProvider != null) {
                    dragHandleProvider.handleStopScroll();
                }
                mScrollingDirection.remove(ScrollingDirection.SCROLLING_BOTTOM);

                if (mLastIgnoredHandle != SelectionCursorManager.CursorType.CURSOR_TYPE_NONE) {
                    // re-apply the cursor position that was ignored while scrolling
                    RectF rectHandle = getHandlePositionOverallRect();
                    Rect visibleArea = mSelectionCursorManager.getVisibleRenderingArea();
                    if (rectHandle != null && visibleArea != null) {
                        // The start cursor height is used when the ignored cursor is LEFT (or
                        // RIGHT while swapped); otherwise the end cursor height.
                        float cursorHeight = mSelectionCursorManager.getCursorHeight(
                                mLastIgnoredHandle == (mSwapped ? SelectionCursorManager.CursorType.CURSOR_TYPE_RIGHT : SelectionCursorManager.CursorType.CURSOR_TYPE_LEFT)
                                        ? SelectionCursorManager.CursorPosition.START
                                        : SelectionCursorManager.CursorPosition.END);

                        // Visible bottom minus handle height minus cursor height, then converted:
                        // bottom 900, height 40, cursor 30, window y 100, scroll 250 gives 830 -
                        // 100 + 250 = 980.
                        float cursorBottom = contentToViewportVerticalOffset(Math.round(visibleArea.bottom - Math.round(rectHandle.height()) - Math.round(cursorHeight)));
                        mSelectionCursorManager.setCursorPosition(mLastIgnoredX, cursorBottom, mLastIgnoredHandle);
                    }
                    mLastIgnoredHandle = SelectionCursorManager.CursorType.CURSOR_TYPE_NONE;
                }
            }
            if (mScrollingDirection.contains(ScrollingDirection.SCROLLING_LEFT)) {
                IDragHandleProvider dragHandleProvider = mSelectionCursorManager.getDragHandler();
                if (dragHandleProvider != null) {
                    dragHandleProvider.handleStopScroll();
                }
                mScrollingDirection.remove(ScrollingDirection.SCROLLING_LEFT);

                if (mLastIgnoredHandle != SelectionCursorManager.CursorType.CURSOR_TYPE_NONE) {
                    // re-apply the cursor position that was ignored while scrolling
                    RectF rectHandle = getHandlePositionOverallRect();
                    // With handle width 30, window x 16 and scroll 12 the cursor x becomes 46 - 16
                    // + 12 = 42; y keeps mLastIgnoredY.
                    if (rectHandle != null) {
                        // Re-applies the ignored cursor horizontally at the handle width offset by
                        // the host's window x. The right branch uses the visible area's right edge.
                        float cursorRight = contentToViewportHorizontalOffset(viewportToViewportAbsoluteHorizontalOffset(Math.round(rectHandle.width())));
                        mSelectionCursorManager.setCursorPosition(cursorRight, mLastIgnoredY, mLastIgnoredHandle);
                    }
                    mLastIgnoredHandle = SelectionCursorManager.CursorType.CURSOR_TYPE_NONE;
                }
            }
            if (mScrollingDirection.contains(ScrollingDirection.SCROLLING_RIGHT)) {
                IDragHandleProvider dragHandleProvider = mSelectionCursorManager.getDragHandler();
                if (dragHandleProvider != null) {
                    dragHandleProvider.handleStopScroll();
                }
                mScrollingDirection.remove(ScrollingDirection.SCROLLING_RIGHT);

                if (mLastIgnoredHandle != SelectionCursorManager.CursorType.CURSOR_TYPE_NONE) {
                    // re-apply the cursor position that was ignored while scrolling
                    RectF rectHandle = getHandlePositionOverallRect();
                    Rect visibleArea = mSelectionCursorManager.getVisibleRenderingArea();
                    if (rectHandle != null && visibleArea != null) {
                        // Visible right minus the handle width, converted: right 700, width 30,
                        // window x 16, scroll 12 gives 670 - 16 + 12 = 666.
                        float cursorRight = contentToViewportHorizontalOffset(Math.round(visibleArea.right - Math.round(rectHandle.width())));
                        mSelectionCursorManager.setCursorPosition(cursorRight, mLastIgnoredY, mLastIgnoredHandle);
                    }
                    mLastIgnoredHandle = SelectionCursorManager.CursorType.CURSOR_TYPE_NONE;
                }
            }

            // Ending the drag here is what lets the following updateDrawable call in ACTION_UP
            // run.
            setDraggingState(false);
            mSelectionCursorManager.setCursorsSwapped(false);

            mSelectionCursorManager.updateCursorOrSelection(true);
        }
    }

    /**
     * Compares the taller cursor with twice the magnifier's content height, its height divided by
     * its zoom and rounded: height 48 at zoom 1.25 gives 38, so a line height of 80 (> 76) is too
     * large.
     */
    private boolean tooLargeTextForMagnifier() {
        if (mSelectionCursorManager.mMagnifierAnimator == null) {
            return false;
        }

        Magnifier magnifier = mSelectionCursorManager.mMagnifierAnimator.getMagnifier();
        final float magnifierContentHeight = Math.round(
                magnifier.getHeight() / magnifier.getZoom());

        final float lineHeight = Math.max(
                mSelectionCursorManager.getCursorHeight(SelectionCursorManager.CursorPosition.START),
                mSelectionCursorManager.getCursorHeight(SelectionCursorManager.CursorPosition.END));
        return lineHeight > magnifierContentHeight * 2;
    }

    /**
     * Gets the coordinates at which the magnifier should be shown.
     */
    private boolean obtainMagnifierShowCoordinates(
            final PointF showPosInView,
            final SelectionCursorManager.CursorPosition cursorPosition) {
        // Returns true in every case. x is the handle's cursor point minus the host window x; y is
        // mPositionY minus the window y and half the cursor height: 400 with window y 100 and
        // cursor height 30 gives 285.
        final float verticalOffset = mSelectionCursorManager.getCursorHeight(cursorPosition) / 2.0f;
        int[] coordinates = new int[2];
        coordinates[0] = mPositionX + mHotspotX + getHorizontalOffset();
        coordinates[1] = mPositionY;
        coordinates[0] = Math.round(viewportToViewportRelativeHorizontalOffset(coordinates[0]));
        coordinates[1] = Math.round(viewportToViewportRelativeVerticalOffset(coordinates[1]) - verticalOffset);
        showPosInView.x = coordinates[0];
        showPosInView.y = coordinates[1];
        return true;
    }

    /**
     * Both rectangles are relative to the host on screen; if the host is gone its offset stays 0
     * and screen coordinates are used. Rectangles that only touch do not count as overlapping.
     */
    private boolean handleOverlapsMagnifier(HandleView handle, Rect magnifierRect) {
        final PopupWindow window = handle.mContainer;
        final int[] coords = new int[2];
        window.getContentView().getLocationOnScreen(coords);
        final int[] hostCoords = new int[2];
        final View hostView = mHostViewRef.get();
        if (hostView != null) {
            hostView.getLocationOnScreen(hostCoords);
        }
        final int handleLeft = coords[0] - hostCoords[0];
        final int handleTop = coords[1] - hostCoords[1];
        final Rect handleRect = new Rect(handleLeft, handleTop,
                handleLeft + window.getContentView().getWidth(),
                handleTop + window.getContentView().getHeight());
        return Rect.intersects(handleRect, magnifierRect);
    }

    private void updateVisibility(final float showPosX, final float showPosY) {
        final Point showPosPoint = new Point(Math.round(showPosX), Math.round(showPosY));
        if (mSelectionCursorManager.mMagnifierAnimator == null) {
            return;
        }
        final Magnifier magnifier = mSelectionCursorManager.mMagnifierAnimator.getMagnifier();
        // A square of the magnifier's width centred on the show point: width 100 at (200, 300)
        // gives (150, 250, 250, 350).
        final Rect magnifierRect = new Rect(
                showPosPoint.x - magnifier.getWidth() / 2, showPosPoint.y - magnifier.getWidth() / 2,
                showPosPoint.x + magnifier.getWidth() / 2, showPosPoint.y + magnifier.getWidth() / 2);
        // Each handle under the magnifier is made invisible, which also keeps it out of
        // isHandleOnVisibleVisibleArea.
        setVisible(!handleOverlapsMagnifier(this, magnifierRect));
        final HandleView otherHandle = getOtherSelectionHandle();
        if (otherHandle != null) {
            otherHandle.setVisible(!handleOverlapsMagnifier(otherHandle, magnifierRect));
        }
    }

    protected final void updateMagnifier(SelectionCursorManager.CursorPosition type) {
        // android.widget.Magnifier exists from API 28, so older devices skip this.
        if (Build.VERSION.SDK_INT < 28 || mSelectionCursorManager.mMagnifierAnimator == null) {
            return;
        }

        final PointF showPosition = new PointF();

        // Falls back to dismissing when the line is too tall to magnify.
        if (!tooLargeTextForMagnifier() && obtainMagnifierShowCoordinates(showPosition, type)) {
            mSelectionCursorManager.mMagnifierAnimator.show(showPosition.x, showPosition.y);
            updateVisibility(showPosition.x, showPosition.y);
        } else {
            dismissMagnifier();
        }
    }

    protected final void dismissMagnifier() {
        if (Build.VERSION.SDK_INT < 28 || mSelectionCursorManager.mMagnifierAnimator == null) {
            return;
        }
        mSelectionCursorManager.mMagnifierAnimator.dismiss();
        // Restores both handles that updateVisibility may have hidden.
        setVisible(true);
        HandleView otherHandle = getOtherSelectionHandle();
        if (otherHandle != null) {
            otherHandle.setVisible(true);
        }
    }

    private void setVisible(final boolean visible) {
        // The content view is this handle; INVISIBLE keeps its size and popup location.
        mContainer.getContentView().setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Built from the cursor position minus the scroll and hotspot, not from the popup; null when
     * not VISIBLE or there is no cursor. stopScrollHandleOutsideView reads only its width and
     * height.
     */
    RectF getHandlePositionOverallRect() {
        if (getVisibility() == VISIBLE) {
            PointF cursorPosition = getCurrentCursorPosition();
            if (cursorPosition == null) {
                return null;
            }
            int left = contentToViewPortRelativeHorizontalOffset(cursorPosition.x) - mHotspotX;
            int top = contentToViewPortRelativeVerticalOffset(cursorPosition.y);
            int right = left + getWidth();
            int bottom = top + getHeight();
            return new RectF(left, top, right, bottom);
        } else {
            return null;
        }
    }

    /**
     * Screen coordinates of the handle, or null when it is not VISIBLE.
     */
    RectF getHandleOverallRect() {
        if (getVisibility() == VISIBLE) {
            int[] coordinatesOnScreen = new int[2];
            getLocationOnScreen(coordinatesOnScreen);
            int left = coordinatesOnScreen[0];
            int top = coordinatesOnScreen[1];
            int right = left + getWidth();
            int bottom = top + getHeight();
            return new RectF(left, top, right, bottom);
        } else {
            return null;
        }
    }

    /**
     * The same rectangle is used to show the menu and then to invalidate it.
     */
    protected void showContextualMenu() {
        RectF rangeRect = computeSelectionRect();
        mSelectionCursorManager.showContextualMenu(rangeRect);
        mIsContextualMenuShown = true;
        mSelectionCursorManager.invalidateContextualMenu(rangeRect);
    }

    protected void finishContextualMenu() {
        mSelectionCursorManager.finishContextualMenu();
        mIsContextualMenuShown = false;
    }

    /**
     * Without a start cursor an empty rect at the origin is returned. Left is start x and top is
     * start y minus the start cursor height; with no selection right and bottom repeat them,
     * giving a zero-size rect at the cursor top.
     */
    private RectF computeSelectionRect() {
        PointF selectionStart = mSelectionCursorManager.getInputModel().getGraphicalCursorStart();
        PointF selectionEnd = mSelectionCursorManager.getInputModel().getGraphicalCursorEnd();
        if (selectionStart == null) {
            return new RectF(0, 0, 0, 0);
        }
        boolean hasSelection = mSelectionCursorManager.getInputModel().hasSelection() && selectionEnd != null;
        float cursorHeight = mSelectionCursorManager.getCursorHeight(SelectionCursorManager.CursorPosition.START);
        float rangeLeft = selectionStart.x;
        float rangeBottom = selectionStart.y - cursorHeight;
        float rangeRight = hasSelection ? selectionEnd.x : rangeLeft;
        float rangeTop = hasSelection ? selectionEnd.y : rangeBottom;

        return new RectF(rangeLeft, rangeBottom, rangeRight, rangeTop);
    }

    /**
     * A missing start cursor falls back to the origin, so y becomes minus the cursor height.
     */
    protected PointF positionFromStartTop() {
        PointF position = mSelectionCursorManager.getInputModel().getGraphicalCursorStart();
        if (position == null) {
            position = new PointF(0, 0);
        }
        float cursorHeight = mSelectionCursorManager.getCursorHeight(SelectionCursorManager.CursorPosition.START);
        float x = position.x;
        float y = position.y - cursorHeight;

        PointF pointF = new PointF(x, y);

        return pointF;
    }

    /**
     * Same as positionFromStartTop for the end cursor and its own height.
     */
    protected PointF positionFromEndTop() {
        PointF position = mSelectionCursorManager.getInputModel().getGraphicalCursorEnd();
        if (position == null) {
            position = new PointF(0, 0);
        }
        float cursorHeight = mSelectionCursorManager.getCursorHeight(SelectionCursorManager.CursorPosition.END);
        float x = position.x;
        float y = position.y - cursorHeight;

        PointF pointF = new PointF(x, y);

        return pointF;
    }

    /**
     * Host location in its window, or null once the host is gone; every offset helper below
     * returns 0 in that case.
     */
    private Point getLocationInWindow() {
        View hostView = mHostViewRef.get();
        if (hostView == null) {
            return null;
        }
        int[] location = new int[2];
        hostView.getLocationInWindow(location);
        return new Point(location[0], location[1]);
    }

    /**
     * Subtracts the window x and adds the scroll: 150 with window x 20 and scroll 30 gives 160.
     */
    float contentToViewportHorizontalOffset(int pos) {
        Point locationInWindow = getLocationInWindow();
        if (locationInWindow == null) {
            return 0;
        }
        return pos - locationInWindow.x + mSelectionCursorManager.getHorizontalScrollPos();
    }

    float contentToViewportVerticalOffset(int pos) {
        Point locationInWindow = getLocationInWindow();
        if (locationInWindow == null) {
            return 0;
        }
        return pos - locationInWindow.y + mSelectionCursorManager.getVerticalScrollPos();
    }
    //TODO: just temp method for tunning
    float contentToViewportVerticalOffsetTemp(float pos) {
        Point locationInWindow = getLocationInWindow();
        if (locationInWindow == null) {
            return 0;
        }
        return pos - locationInWindow.y;
    }

    /**
     * Reverse of contentToViewportHorizontalOffset after truncation: 160.9 with window x 20 and
     * scroll 30 gives 160 + 20 - 30 = 150.
     */
    int viewportToContentHorizontalOffset(float pos) {
        Point locationInWindow = getLocationInWindow();
        if (locationInWindow == null) {
            return 0;
        }
        return (int) pos + locationInWindow.x - mSelectionCursorManager.getHorizontalScrollPos();
    }

    int viewportToContentVerticalOffset(float pos) {
        Point locationInWindow = getLocationInWindow();
        if (locationInWindow == null) {
            return 0;
        }
        return (int) pos + locationInWindow.y - mSelectionCursorManager.getVerticalScrollPos();
    }

    /**
     * The relative and absolute helpers only subtract or add the window location, ignoring scroll.
     */
    int viewportToViewportRelativeHorizontalOffset(int pos) {
        Point locationInWindow = getLocationInWindow();
        if (locationInWindow == null) {
            return 0;
        }
        return pos - locationInWindow.x;
    }

    int viewportToViewportRelativeVerticalOffset(int pos) {
        Point locationInWindow = getLocationInWindow();
        if (locationInWindow == null) {
            return 0;
        }
        return pos - locationInWindow.y;
    }

    int viewportToViewportAbsoluteHorizontalOffset(int pos) {
        Point locationInWindow = getLocationInWindow();
        if (locationInWindow == null) {
            return 0;
        }
        return pos + locationInWindow.x;
    }

    int viewportToViewportAbsoluteVerticalOffset(int pos) {
        Point locationInWindow = getLocationInWindow();
        if (locationInWindow == null) {
            return 0;
        }
        return pos + locationInWindow.y;
    }

    /**
     * Only the scroll is removed; the window location serves just as the null check.
     */
    int contentToViewPortRelativeHorizontalOffset(float pos) {
        Point locationInWindow = getLocationInWindow();
        if (locationInWindow == null) {
            return 0;
        }
        return ((int) pos) - mSelectionCursorManager.getHorizontalScrollPos();
    }

    int contentToViewPortRelativeVerticalOffset(float pos) {
        Point locationInWindow = getLocationInWindow();
        if (locationInWindow == null) {
            return 0;
        }
        return ((int) pos) - mSelectionCursorManager.getVerticalScrollPos();
    }

    /**
     * -1 when the input model has no selection.
     */
    protected int getSelectionStart() {
        IntRange nativeSelection = mSelectionCursorManager.getInputModel().getSelection();
        if (nativeSelection != null) {
            return nativeSelection.start;
        } else {
            return -1;
        }
    }

    protected int getSelectionEnd() {
        IntRange nativeSelection = mSelectionCursorManager.getInputModel().getSelection();
        if (nativeSelection != null) {
            return nativeSelection.end;
        } else {
            return -1;
        }
    }

    /**
     * More than one direction can be recorded in the same drag, since only the middle band clears
     * them.
     */
    private enum ScrollingDirection {
        SCROLLING_TOP, SCROLLING_BOTTOM, SCROLLING_LEFT, SCROLLING_RIGHT
    }

    /**
     * Called on each change of dragging state; the listener can read isDragging from the handle
     * passed in.
     */
    public interface IDraggingListener {
        void onDraggingStateChanged(HandleView handleView);
    }
}
