/*
 * Connects a rendering view that has no text widget of its own to the Android input method and to
 * hardware keys. Input method sessions get a NeboInputConnection built on this handler. Hardware
 * keys either become KeyboardAction calls on the PageController or are typed by TextKeyListener
 * into a small buffer that is then committed to the InputModel. An invisible full-height popup
 * that resizes with the input method tells when the keyboard opens or closes, so the cursor can be
 * scrolled back into view. InputModel callbacks keep the cursor overlay, the input method's
 * selection and accessibility in step, and gesture callbacks decide when to focus the view and
 * show the keyboard.
 */
package com.evtatec.nebo.editing.impl.keyboard;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.TextKeyListener;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.ExtractedTextRequest;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;

import com.evtatec.atk.core.ContentTypes;
import com.evtatec.atk.core.KeyboardAction;
import com.evtatec.atk.core.PointerInfo;
import com.evtatec.nebo.editing.impl.keyboard.cursor.SelectionCursorManager;
import com.evtatec.nebo.editing.impl.ui.DocumentTouchController;
import com.evtatec.snt.core.PageController;
import com.evtatec.snt.core.ToolType;

import java.lang.ref.WeakReference;

/**
 * Registers itself as the InputModel listener in the constructor and stays registered until
 * unbind, which must be called to detach it, hide the popup and release its PageController
 * reference.
 */
public class RenderingViewKeyboardHandler implements InputModel.InputModelListener,
        ViewTreeObserver.OnGlobalLayoutListener,
        DocumentTouchController.GestureListener,
        IKeyboardViewCallback
{
    private static final String TAG = RenderingViewKeyboardHandler.class.getSimpleName();
    private static final boolean DBG = false;

    /**
     * The view, touch controller and other collaborators are held weakly, so every use re-reads
     * the reference and quietly does nothing once it has been collected.
     */
    private WeakReference<View> mTargetViewRef;
    private final WeakReference<DocumentTouchController> mTouchControllerRef;
    private final InputModel mInputModel;
    private SelectionCursorManager mSelectionCursorManager;
    private PageController mPageController;
    private final InputMethodManager mIMM;
    /**
     * When false, losing focus does not tear down input; the keyboard is instead shown again on
     * the next layout.
     */
    private boolean mProcessFocusLost = true;
    private Handler mLayoutHandler;
    /**
     * Tags only the posted layout checks so onGlobalLayout can cancel earlier ones without
     * removing other tasks posted on mLayoutHandler.
     */
    private final Object mLayoutCheckToken = new Object();
    /**
     * Set when focus is lost while focus-loss processing is off, and cleared once showSoftInput
     * succeeds; while set, each popup layout asks for the keyboard again.
     */
    private boolean mShowIMOnNewLayout = false;
    private Handler mIMDisplayHandler;
    /**
     * Visible height last seen by the popup; a change means the input method opened, closed or
     * resized.
     */
    private int mCurrentWindowHeight = 0;
    private PopupWindow mPopupWindow;
    private View mPopupView;
    private boolean mIsKeyboardShown = false;
    /**
     * True from onSingleTapConfirmedPre until the task posted by onSingleTapConfirmed runs, so a
     * bare cursor position is drawn only when a tap placed it.
     */
    private boolean mSingleTapTransaction = false;
    private boolean mIgnoreSingleTap = false;
    /**
     * Cursor ends seen by the last ensureCursorVisible call; null forces the next call to treat
     * the cursor as moved and scroll to it.
     */
    private PointF mLastCursorStart = null;
    private PointF mLastCursorEnd = null;

    // Buffer receiving the keys handled by the TextKeyListener before they are merged into the text
    private Editable mKeyEditable = new SpannableStringBuilder();
    /**
     * Document range the buffer's own selection was mapped to by mergeKeyToText;
     * onSelectionChanged keeps the buffer only while the document selection still equals it.
     */
    private IntRange mKeyEditableSelection;

    /**
     * Set when the graphical cursor moves, so the next layout with an unchanged window height
     * still checks the cursor.
     */
    private boolean mNeedToCheckCursorVisibility = false;

    public RenderingViewKeyboardHandler(View targetView,
                                        PageController pageController,
                                        InputModel inputModel,
                                        SelectionCursorManager cursorManager,
                                        DocumentTouchController touchController)
    {
        mInputModel = inputModel;
        mInputModel.setInputModelListener(this);
        mTargetViewRef = new WeakReference<>(targetView);
        mPageController = PageController.newRef(pageController);
        mSelectionCursorManager = cursorManager;
        mTouchControllerRef = new WeakReference<>(touchController);

        // The input method service is required; construction fails rather than leaving mIMM null.
        final InputMethodManager imm = (InputMethodManager) targetView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            throw new RuntimeException("Unable to find InputMethodService");
        }
        mIMM = imm;
        // Both handlers run on the main looper, so queued work always touches views from the UI
        // thread.
        mLayoutHandler = new Handler(Looper.getMainLooper());
        mIMDisplayHandler = new Handler(Looper.getMainLooper());

        // Invisible popup used to detect the IM layout changes
        mPopupWindow = new PopupWindow(targetView.getContext(), null, 0);
        mPopupWindow.setTouchable(false);
        // ADJUST_RESIZE makes the popup window shrink to the space above the input method, which
        // is what getVisibleRenderingArea and onGlobalLayout measure; zero width and no touch keep
        // it out of sight and out of input.
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mPopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        mPopupView = new View(targetView.getContext(), null, 0);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupView.setLayoutParams(layoutParams);
        mPopupWindow.setContentView(mPopupView);
        mPopupWindow.setWidth(0);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Walks down the ContextWrapper chain recursively until an Activity is found; returns null for
     * a null context or a chain with no Activity.
     */
    static public Activity getActivity(Context context)
    {
        if (context == null)
            return null;
        else if (context instanceof Activity)
            return (Activity) context;
        else if (context instanceof ContextWrapper)
            return getActivity(((ContextWrapper)context).getBaseContext());
        return null;
    }

    /**
     * Shows the detection popup and starts listening to its layouts, or stops listening and
     * dismisses it; showing is skipped when the activity is gone, finishing or destroyed, or has
     * no content view to anchor to.
     */
    private void enableIMDetection(boolean enable)
    {
        if (enable)
        {
            Activity activity = getActivity(mPopupView.getContext());
            if (activity == null || activity.isFinishing() || activity.isDestroyed())
                return;
            final View attachedView = activity.findViewById(android.R.id.content);
            if (attachedView != null)
            {
                mPopupView.getViewTreeObserver().addOnGlobalLayoutListener(this);
                mPopupWindow.showAtLocation(attachedView, Gravity.NO_GRAVITY, 0, 0);
            }
        }
        else
        {
            mPopupView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            mPopupWindow.dismiss();
        }
    }

    @Override
    public void onFocusChanged(final View v, final boolean hasFocus)
    {
        // Focus changes may arrive off the main thread, so they are reposted to the main looper
        // before any view or handler state is touched.
        if (Looper.myLooper() != Looper.getMainLooper())
        {
            // Post on main thread
            mLayoutHandler.post(() -> onFocusChanged(v, hasFocus));
            return;
        }

        // Check targetView
        View targetView = mTargetViewRef.get();
        // Ignores callbacks about other views, matched by view id.
        if (targetView == null || targetView.getId() != v.getId())
            return;

        if (!hasFocus)
        {
            if (mProcessFocusLost)
            {
                // Full teardown: the input model, cursor overlay, contextual menu, engine keyboard
                // state, pending show requests, popup and soft keyboard are all reset.
                mInputModel.clear();
                mSelectionCursorManager.hideCursorOrSelection();
                mSelectionCursorManager.finishContextualMenu();
                // The CLOSE action is sent only if a show succeeded earlier, so repeated focus
                // losses send it once.
                if (mPageController != null && mIsKeyboardShown)
                {
                    mPageController.keyboardAction(KeyboardAction.CLOSE);
                    mIsKeyboardShown = false;
                }
                mIMDisplayHandler.removeCallbacksAndMessages(null);
                enableIMDetection(false);
                mIMM.hideSoftInputFromWindow(targetView.getWindowToken(), 0);
                mLastCursorStart = null;
                mLastCursorEnd = null;
            }
            else
            {
                mShowIMOnNewLayout = true;
            }
        }
        else
        {
            // Forgets the last cursor so the first check after focus returns scrolls to it even if
            // it has not moved.
            mLastCursorStart = null;
            mLastCursorEnd = null;
            requestShowIM(0);
        }
    }

    // Called by the IMM when a new input session is started
    @Override
    public InputConnection onCreateInputConnection(EditorInfo editorInfo)
    {
        // A new input session also requests the keyboard, as long as the view still exists.
        View targetView = mTargetViewRef.get();
        if (targetView != null)
            requestShowIM(0);

        NeboInputConnection inputConnection = new NeboInputConnection(this);

        {
            // The IM is told the selection starts at 0; the real positions reach it later through
            // updateSelection in onSelectionChanged.
            editorInfo.initialSelStart = 0;
            editorInfo.initialSelEnd = 0;

            // Multi-line capitalised text with no enter action and no fullscreen or extract UI, so
            // the keyboard always leaves the document visible.
            editorInfo.inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_TEXT_FLAG_MULTI_LINE;
            editorInfo.imeOptions = EditorInfo.IME_FLAG_NO_ENTER_ACTION
                                    | EditorInfo.IME_FLAG_NO_EXTRACT_UI
                                    | EditorInfo.IME_FLAG_NO_FULLSCREEN;

            // Private option for LG keyboards
            editorInfo.privateImeOptions = "com.lge.android.editmode.noContent";

            // No caps mode is forced when the session starts.
            editorInfo.initialCapsMode = 0;
        }

        return inputConnection;
    }

    /**
     * Fires when the popup's layout changes, which happens when the IM opens, closes or resizes.
     * Removing pending layout checks folds a burst of layouts into one check. Other tasks queued
     * on mLayoutHandler are kept.
     */
    @Override
    public void onGlobalLayout()
    {
        // Post on main thread
        mLayoutHandler.removeCallbacksAndMessages(mLayoutCheckToken);
        // Posted at the current time so it runs after this layout pass, when the popup's visible
        // frame holds its new size.
        mLayoutHandler.postAtTime(() -> {
            Rect r = new Rect();
            mPopupView.getWindowVisibleDisplayFrame(r);
            // Same height: nothing changed on the keyboard side, so the cursor is checked only if
            // it moved meanwhile. Different height: the keyboard opened, closed or resized, so the
            // view jumps without animation and a selection is aligned on its end.
            if (mCurrentWindowHeight == r.height())
            {
                if (mNeedToCheckCursorVisibility)
                {
                    ensureCursorVisible(true, true);
                }
            }
            else
            {
                mCurrentWindowHeight = r.height();
                ensureCursorVisible(false, true);
            }
        }, mLayoutCheckToken, SystemClock.uptimeMillis());
        // After a focus loss with processing disabled, each new layout retries showing the
        // keyboard after 100 ms until a show succeeds.
        if (mShowIMOnNewLayout)
        {
            requestShowIM(100);
        }
    }

    /**
     * Enables detection first so the popup can report the resize, then replaces any pending show
     * with one after delay ms; the soft input is requested only while the view still has focus.
     */
    private void requestShowIM(int delay)
    {
        enableIMDetection(true);
        mIMDisplayHandler.removeCallbacksAndMessages(null);
        mIMDisplayHandler.postDelayed(() -> {
            View serviceView = mTargetViewRef.get();
            if (serviceView != null)
            {
                if (serviceView.hasFocus()) {
                    // showSoftInput if hasFocus
                    if (mIMM.showSoftInput(serviceView, 0)) {
                        mIsKeyboardShown = true;
                        DocumentTouchController touchController = mTouchControllerRef.get();
                        if (touchController != null)
                            touchController.addExtraSpaceForKeyboard();
                        mShowIMOnNewLayout = false;
                    }
                }
            }
        }, delay);
    }

    // Called when cursorStart or cursorEnd are changed
    @Override
    public void onGraphicalCursorChanged()
    {
        // Handles and cursor are shown only for non-empty text, and a bare position only during a
        // single tap transaction; a selection is always shown.
        boolean hasSelection = mInputModel.hasSelection();
        boolean hasPosition = mInputModel.hasPosition();

        // Show : our cursors manager
        mSelectionCursorManager.updateCursorOrSelection(!mInputModel.getText().isEmpty() && ((hasPosition && mSingleTapTransaction) || hasSelection));

        // The flag covers a layout that lands before the posted check; both paths call
        // ensureCursorVisible, which clears the flag.
        mNeedToCheckCursorVisibility = true;
        mLayoutHandler.post(() -> ensureCursorVisible(true, false));
    }

    /**
     * Returns the on-screen part of the view not hidden by the input method, in screen
     * coordinates, or null when the view is gone or lies fully outside the visible frame.
     */
    public Rect getVisibleRenderingArea()
    {
        View targetView = mTargetViewRef.get();
        if (targetView != null)
        {
            Rect visibleRenderingArea = new Rect();
            // Check the IMVisibility first
            targetView.getWindowVisibleDisplayFrame(visibleRenderingArea);
            // The window frame alone may not reflect the keyboard, so while the popup is up its
            // top and bottom, which shrink above the keyboard, replace the vertical bounds.
            if (mPopupWindow.isShowing())
            {
                Rect popupRect = new Rect();
                mPopupView.getWindowVisibleDisplayFrame(popupRect);
                visibleRenderingArea.top = popupRect.top;
                visibleRenderingArea.bottom = popupRect.bottom;
            }

            // Defines the intersection with the view size
            int[] screenPosition = new int[2];
            targetView.getLocationOnScreen(screenPosition);
            Rect viewRenderingArea = new Rect(screenPosition[0],
                    screenPosition[1],
                    screenPosition[0] + targetView.getWidth(),
                    screenPosition[1] + targetView.getHeight());

            // intersect changes viewRenderingArea in place to the overlap and returns false when
            // there is none.
            if (viewRenderingArea.intersect(visibleRenderingArea))
                return viewRenderingArea;
        }
        return null;
    }

    /**
     * Scrolls the document so the cursor or the moved end of a selection stays inside the visible
     * area; smooth animates the scroll and toBottom aligns an unchanged selection on its end.
     */
    private void ensureCursorVisible(boolean smooth, boolean toBottom)
    {
        mNeedToCheckCursorVisibility = false;
        // While a handle is being dragged no scrolling is done, and the remembered cursor is
        // cleared so the next check scrolls to wherever the drag ended.
        if (mSelectionCursorManager.isDraggingHandle())
        {
            // clear saved selection to force scrolling
            // the cursor on next view layout if needed
            mLastCursorStart = null;
            mLastCursorEnd = null;
            return;
        }

        View targetView = mTargetViewRef.get();

        if (!(mInputModel.hasSelection() || mInputModel.hasPosition()))
            return;

        Rect visibleRect = getVisibleRenderingArea();
        if (visibleRect == null)
            return;

        // Moves the visible area into view-relative coordinates, the space the cursor region is
        // compared in.
        Rect relVisibleRect = new Rect(visibleRect);
        int[] screenPosition = new int[2];
        targetView.getLocationOnScreen(screenPosition);
        relVisibleRect.offset(-screenPosition[0], -screenPosition[1]);

        RectF rectCursor = mSelectionCursorManager.getCursorOrSelectionRegion();
        if (rectCursor == null)
            return;

        PointF lastScrollUp = null;
        float bottomMargin = 0;

        PointF cursorStart = mInputModel.getGraphicalCursorStart();
        PointF cursorEnd = mInputModel.getGraphicalCursorEnd();

        // The taller of the two cursors sizes the margin, so both ends fit.
        float cursorHeight = Math.max(mSelectionCursorManager.getCursorHeight(SelectionCursorManager.CursorPosition.START),
                mSelectionCursorManager.getCursorHeight(SelectionCursorManager.CursorPosition.END));

        // A moved start wins and is shown near the top with the start handle below it; otherwise a
        // moved end, or toBottom, shows the end with the end handle below it. With nothing moved
        // and toBottom false no scroll happens.
        if (mInputModel.hasSelection())
        {
            if (cursorStart != null && !cursorStart.equals(mLastCursorStart))
            {
                // Scroll on top
                lastScrollUp = new PointF(rectCursor.right, rectCursor.top);
                // Example: cursor 40 px tall and start handle 30 px give a margin of max(16, 70) =
                // 70, so 70 px below the cursor top must stay visible.
                bottomMargin = Math.max(16, cursorHeight + mSelectionCursorManager.getStartHandleHeight());
            }
            else if (cursorEnd != null && !cursorEnd.equals(mLastCursorEnd) || toBottom)
            {
                // Scroll on bottom
                lastScrollUp = new PointF(rectCursor.right, rectCursor.bottom - cursorHeight);
                bottomMargin = Math.max(16, cursorHeight + mSelectionCursorManager.getEndHandleHeight());
            }
        }
        else if (mInputModel.hasPosition())
        {
            // Scroll on top
            lastScrollUp = new PointF(rectCursor.right, rectCursor.top);
            bottomMargin = Math.max(16, cursorHeight + mSelectionCursorManager.getStartHandleHeight());
        }

        // Remembered before scrolling so the next call sees only later moves; a missing end falls
        // back to the start.
        mLastCursorStart = cursorStart;
        mLastCursorEnd = cursorEnd != null ? cursorEnd : cursorStart;

        if (lastScrollUp != null)
        {
            // Bounds of the cursor area that must stay visible
            RectF boundCursor = new RectF(rectCursor.left, lastScrollUp.y - 16, lastScrollUp.x + 16, lastScrollUp.y + bottomMargin);


            Integer scrollToDeltaHeight = null;
            Integer scrollToDeltaWidth = null;

            // Check vertical
            if (boundCursor.height() >= relVisibleRect.height())
                scrollToDeltaHeight = Math.round(boundCursor.centerY() + relVisibleRect.centerY());
            else if (boundCursor.top < relVisibleRect.top)
                scrollToDeltaHeight = Math.round(boundCursor.top);
            else if (boundCursor.bottom > relVisibleRect.bottom)
                scrollToDeltaHeight = Math.round(boundCursor.bottom);

            // Check horizontal
            if (boundCursor.width() >= relVisibleRect.width())
                scrollToDeltaWidth = Math.round(boundCursor.centerX() + relVisibleRect.centerX());
            else if (boundCursor.left < relVisibleRect.left)
                scrollToDeltaWidth = Math.round(boundCursor.left);
            else if (boundCursor.right > relVisibleRect.right)
                scrollToDeltaWidth = Math.round(boundCursor.right);

            // Vertical and horizontal corrections are sent to the touch controller in separate
            // calls, each with the matching visible edge.
            if (scrollToDeltaHeight != null)
            {
                DocumentTouchController touchController = mTouchControllerRef.get();
                if (touchController != null)
                    touchController.scrollDelta(scrollToDeltaHeight, relVisibleRect.bottom, smooth, true);
            }

            if (scrollToDeltaWidth != null)
            {
                DocumentTouchController touchController = mTouchControllerRef.get();
                if (touchController != null)
                    touchController.scrollDelta(scrollToDeltaWidth, relVisibleRect.right, smooth, false);
            }
        }

    }

    // Called by InputModel
    @Override
    public void onTextChanged()
    {
        // Redraw only; postInvalidate may be called from any thread.
        View targetView = mTargetViewRef.get();
        if (targetView != null)
            targetView.postInvalidate();
    }

    /**
     * Modifiers are set just for this one action and then reset, so later actions never see a
     * stale Alt, Shift or Ctrl.
     */
    private void keyboardActionOnPageController(KeyboardAction kbAction, KeyEvent msg)
    {
        if (mPageController == null)
            return;
        mPageController.updateKeyboardModifiers(msg.isAltPressed(), msg.isShiftPressed(), msg.isCtrlPressed());
        mPageController.keyboardAction(kbAction);
        mPageController.updateKeyboardModifiers(false, false, false);
    }

    /**
     * Maps navigation, deletion, enter and tab keys to KeyboardAction ordinals, converted back by
     * swigToEnum; -1 means the key is typed as text instead.
     */
    private int getKeyAction(int keyCode)
    {
        switch (keyCode)
        {
            case KeyEvent.KEYCODE_DPAD_LEFT:
                return KeyboardAction.LEFT.ordinal();
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                return KeyboardAction.RIGHT.ordinal();
            case KeyEvent.KEYCODE_DPAD_DOWN:
                return KeyboardAction.DOWN.ordinal();
            case KeyEvent.KEYCODE_DPAD_UP:
                return KeyboardAction.UP.ordinal();
            case KeyEvent.KEYCODE_MOVE_HOME:
                return KeyboardAction.HOME.ordinal();
            case KeyEvent.KEYCODE_MOVE_END:
                return KeyboardAction.END.ordinal();
            case KeyEvent.KEYCODE_FORWARD_DEL:
                return KeyboardAction.DEL.ordinal();
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_NUMPAD_ENTER:
                return KeyboardAction.ENTER.ordinal();
            case KeyEvent.KEYCODE_DEL:
                return KeyboardAction.BACKSPACE.ordinal();
            case KeyEvent.KEYCODE_TAB:
                return KeyboardAction.TABULATION.ordinal();
        }
        return -1;
    }

    /**
     * Android's Selection marks its start with an intermediate point-point span and its end with a
     * point-point span; the loop reads positions from those flags, uses the end as start when no
     * start is found, and returns null when no such span exists.
     */
    private IntRange getKbEditableSelection()
    {
        int selStart = -1;
        int selEnd = -1;
        for(Object obj : mKeyEditable.getSpans(0, mKeyEditable.length(), Object.class))
        {
            if ((mKeyEditable.getSpanFlags(obj)&(Spanned.SPAN_INTERMEDIATE|Spanned.SPAN_POINT_POINT)) == (Spanned.SPAN_INTERMEDIATE|Spanned.SPAN_POINT_POINT))
                selStart = mKeyEditable.getSpanStart(obj);
            if ((mKeyEditable.getSpanFlags(obj)&Spanned.SPAN_POINT_POINT) == Spanned.SPAN_POINT_POINT)
            {
                selEnd = mKeyEditable.getSpanStart(obj);
                if (selStart == -1)
                    selStart = selEnd;
            }
        }

        if (selStart == -1)
            return null; // None

        return new IntRange(selStart, selEnd);
    }

    /**
     * Commits the buffer typed by TextKeyListener into the document inside one batch edit, closing
     * any composing text first; the batch is ended even if a step throws.
     */
    private void mergeKeyToText()
    {
        if (mKeyEditable.length() == 0)
            return;

        {
            try {
                NeboInputConnection.beginBatchEdit(this, true);

                NeboInputConnection.finishComposingText(this);

                // Commit
                NeboInputConnection.commitText(this, mKeyEditable, 1);

                // Get the Selection
                IntRange kbEditableSelection = getKbEditableSelection();
                // Without a real range inside the buffer the buffer is emptied after committing;
                // with one, the buffer is kept and its range is carried into the document.
                if (kbEditableSelection == null || kbEditableSelection.start == kbEditableSelection.end)
                {
                    mKeyEditable.clear();
                }
                else
                {
                    IntRange selection = mInputModel.getSelection();

                    if (selection != null)
                    {
                        // After the commit the document selection ends at the end of the inserted
                        // text, so subtracting the buffer length gives its start. Example: buffer
                        // "ab" with range 0..2 committed so the selection ends at 12 maps to
                        // 10..12.
                        mKeyEditableSelection = kbEditableSelection.offset(selection.end - mKeyEditable.length());
                        NeboInputConnection.setSelection(this, mKeyEditableSelection.start, mKeyEditableSelection.end);
                    }
                }
            } finally {
                NeboInputConnection.endBatchEdit(this);
            }
        }
    }

    private boolean shouldHandleKey(int keyCode)
    {
        // Deletion keys are always handled
        return  keyCode == KeyEvent.KEYCODE_DEL
                || keyCode == KeyEvent.KEYCODE_FORWARD_DEL
                || acceptsTyping();
    }

    /**
     * Text is accepted when the keyboard tool is active or the InputModel reports a valid cursor;
     * deletion keys skip this check in shouldHandleKey.
     */
    boolean acceptsTyping()
    {
        return isKeyboardToolSelected()
                || mInputModel.isCursorValid();
    }

    private boolean isKeyboardToolSelected()
    {
        return mPageController != null && mPageController.currentToolType() == ToolType.Keyboard;
    }

    /**
     * Mapped keys go straight to the PageController; any other key goes through TextKeyListener
     * into the buffer and is committed at once.
     */
    @Override
    public boolean doKeyDown(int keyCode, KeyEvent event)
    {
        View targetView = mTargetViewRef.get();
        if (targetView == null)
            return false;

        if (!shouldHandleKey(keyCode))
            return false; // Not our business

        int aKbAction = getKeyAction(keyCode);
        if (aKbAction != -1)
        {
            keyboardActionOnPageController(KeyboardAction.swigToEnum(aKbAction), event);
            return true;
        }

        // Send Key to TextKeyListener.onKeyDown
        boolean res = getTextKeyListener().onKeyDown(targetView, mKeyEditable, keyCode, event);

        mergeKeyToText();

        return res;
    }

    /**
     * Mapped keys are consumed with no action, since they already acted on key down.
     */
    @Override
    public boolean doKeyUp(int keyCode, KeyEvent event)
    {
        View targetView = mTargetViewRef.get();
        if (targetView == null)
            return false;

        if (!shouldHandleKey(keyCode))
            return false; // Not our business

        int aKbAction = getKeyAction(keyCode);
        if (aKbAction != -1)
        {
            return true; // Just consume the Action
        }

        // When the buffer was empty before key up, whatever TextKeyListener leaves in it is
        // cleared again, so key up alone never leaves pending content.
        boolean isEmpty = mKeyEditable.length() == 0;
        boolean res = getTextKeyListener().onKeyUp(targetView, mKeyEditable, keyCode, event);
        if (isEmpty)
            mKeyEditable.clear();
        return res;
    }

    @Override
    public boolean doKeyMultiple(int keyCode, int repeatCount, KeyEvent event)
    {
        View targetView = mTargetViewRef.get();
        if (targetView == null)
            return false;

        if (!shouldHandleKey(keyCode))
            return false; // Not our business

        // Repeated mapped keys act once, inside a batch edit that is ended even if the action
        // throws.
        int aKbAction = getKeyAction(keyCode);
        if (aKbAction != -1)
        {
            try {
                NeboInputConnection.beginBatchEdit(this, false);
                keyboardActionOnPageController(KeyboardAction.swigToEnum(aKbAction), event);
            } finally {
                NeboInputConnection.endBatchEdit(this);
            }
            return true;
        }
        else
        {

            TextKeyListener listener = getTextKeyListener();
            boolean success = false;
            try
            {
                // onKeyOther can throw AbstractMethodError from listeners that do not implement
                // it, and IndexOutOfBoundsException from a buffer out of step, which is cleared;
                // both fall back to replaying the key.
                success = listener.onKeyOther(targetView, mKeyEditable, event);
            }
            catch (AbstractMethodError e)
            {
                // onKeyOther is not implemented by this listener
                success = false;
            }
            catch(IndexOutOfBoundsException e)
            {

                mKeyEditable.clear();
                success = false;
            }
            if (!success)
            {
                KeyEvent down = KeyEvent.changeAction(event, KeyEvent.ACTION_DOWN);
                KeyEvent up = KeyEvent.changeAction(event, KeyEvent.ACTION_UP);

                // The pre-decrement runs the loop repeatCount - 1 times; for a repeat count of 3,
                // two down and up pairs are replayed.
                while (--repeatCount > 0) {
                    listener.onKeyDown(targetView, mKeyEditable, keyCode, down);
                    listener.onKeyUp(targetView, mKeyEditable, keyCode, up);
                }
            }

            mergeKeyToText();

            return true;
        }
    }

    /**
     * Returns true in every case, including when the view is gone or the listener lacks
     * clearMetaKeyState.
     */
    boolean clearMetaKeyStates(int states)
    {
        View targetView = mTargetViewRef.get();
        if (targetView != null) {
            try
            {
                getTextKeyListener().clearMetaKeyState(targetView, mKeyEditable, states);
            }
            catch (AbstractMethodError e)
            {
                // clearMetaKeyState is not implemented by this listener
            }
        }
        return true;
    }

    /**
     * Keys the view does not consume are offered to the Activity as shortcuts, but only on key
     * down with Ctrl held and when the key is not itself a modifier.
     */
    void dispatchKeyEvent(KeyEvent event) {
        View targetView = mTargetViewRef.get();
        if (targetView != null)
        {
            // Deliver key handler
            if (!targetView.dispatchKeyEvent(event))
            {
                // Check for activity shortcut
                if (event.getAction() == KeyEvent.ACTION_DOWN
                        && event.isCtrlPressed()
                        && !KeyEvent.isModifierKey(event.getKeyCode()))
                {
                    Activity activity = getActivity(targetView.getContext());
                    if (activity != null)
                    {
                        activity.onKeyShortcut(event.getKeyCode(), event);
                    }
                }
            }
        }
    }

    @Override
    public void onSelectionChanged()
    {
        IntRange new_selection = mInputModel.getSelection();

        // A pending buffer is kept only while the document selection is still the one
        // mergeKeyToText set; once the selection moves, the buffer no longer matches and is
        // dropped.
        if (mKeyEditable.length() != 0 && !IntRange.equals(new_selection, mKeyEditableSelection))
        {
            // The selection was moved elsewhere: drop the pending key buffer
            mKeyEditableSelection = null;
            mKeyEditable.clear();
        }

        View targetView = mTargetViewRef.get();
        if (targetView != null)
        {
            // The input method is updated only when it is active for this view; no selection is
            // reported as -1 for all four values, and composing bounds are sent only along with a
            // selection.
            if (mIMM.isActive(targetView))
            {
                int newSelStart = -1;
                int newSelEnd = -1;
                int candidatesStart = -1;
                int candidatesEnd = -1;

                if (new_selection != null)
                {
                    newSelStart = new_selection.start;
                    newSelEnd = new_selection.end;

                    IntRange composing = mInputModel.getComposing();
                    if (composing != null)
                    {
                        candidatesStart = composing.start;
                        candidatesEnd = composing.end;
                    }
                }

                mIMM.updateSelection(targetView, newSelStart, newSelEnd, candidatesStart, candidatesEnd);

                // ExtractedTextRequest: should monitor updates
                ExtractedTextRequest request = mInputModel.getExtractedTextRequest();
                if (request != null)
                {
                    ExtractedText extractedText = NeboInputConnection.getExtractedText(this, request, 0);
                    if (extractedText != null)
                    {
                        // sends extractedText
                        mIMM.updateExtractedText(targetView, request.token, extractedText);
                    }
                }

                // With nothing selected the contextual menu is closed.
                if (newSelStart == -1 && newSelEnd == -1)
                {
                    mSelectionCursorManager.finishContextualMenu();
                }
            }

            // Accessibility is told and the view redrawn whether or not the input method is
            // active.
            targetView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_TEXT_SELECTION_CHANGED);
            // Layout is not required, just request to redraw cursor/highlight
            targetView.postInvalidate();
        }
    }

    /**
     * Uses the shared TextKeyListener instance, so its per-buffer meta state lives in
     * mKeyEditable.
     */
    private TextKeyListener getTextKeyListener()
    {
        return TextKeyListener.getInstance();
    }

    /**
     * Deletes this handler's own PageController reference and nulls it; the methods that check for
     * null then skip engine calls.
     */
    public void unbind()
    {
        enableIMDetection(false);
        mInputModel.setInputModelListener(null);
        if (mPageController != null)
        {
            mPageController.delete();
            mPageController = null;
        }
    }

    @Override
    public void onSingleTapUp(MotionEvent motionEvent)
    {
    }

    @Override
    public void onLongPressPre(MotionEvent motionEvent)
    {
    }

    @Override
    public void onLongPressPost(MotionEvent motionEvent)
    {
    }

    @Override
    public void onLongPress(MotionEvent motionEvent)
    {
    }

    @Override
    public void onDoubleTap(MotionEvent motionEvent)
    {
    }

    @Override
    public void onTripleTap(MotionEvent motionEvent)
    {
    }

    /**
     * On PDF pages a tap arriving while a cursor or selection exists will not request the
     * keyboard; otherwise the tap may show it.
     */
    @Override
    public void onSingleTapConfirmedPre(PointerInfo pointerInfo)
    {
        mSingleTapTransaction = true;
        mIgnoreSingleTap = mPageController.pageType().equals(ContentTypes.PDF)
                && (mInputModel.hasPosition() || mInputModel.hasSelection());
    }

    @Override
    public void onSingleTapConfirmed(PointerInfo pointerInfo)
    {
        // The ignore flag is captured now, and the transaction flag is cleared only when the
        // posted task runs, so cursor updates handled before it still count as part of the tap.
        final boolean ignoreSingleTap = mIgnoreSingleTap;
        mLayoutHandler.post(() ->
        {
            mSingleTapTransaction = false;

            if (!ignoreSingleTap)
            {
                enableKeyboard();
                View targetView = mTargetViewRef.get();
                if (targetView != null &&
                        targetView.hasFocus() &&
                        (mInputModel.hasPosition() || mInputModel.hasSelection()))
                {
                    // Shows the keyboard at once when the view already has focus; otherwise
                    // enableKeyboard asks for focus, and the focus gain then requests it.
                    requestShowIM(0);
                }
            }
        });
    }

    /**
     * Requests focus only when the view lacks it and the model has a cursor or selection, so taps
     * on empty areas never pull focus.
     */
    public void enableKeyboard()
    {
        View targetView = mTargetViewRef.get();
        boolean needsFocus = targetView != null && !targetView.hasFocus();
        boolean hasCursor = mInputModel.hasPosition() || mInputModel.hasSelection();

        if (needsFocus && hasCursor)
        {
            targetView.requestFocus();
        }
    }
    @Override
    public void enableFocusLostProcessing(boolean processFocusLost)
    {
        // Called by the view; see mProcessFocusLost.
        mProcessFocusLost = processFocusLost;
    }

    InputModel getInputModel()
    {
        return mInputModel;
    }

    /**
     * Selects from the first real character to the end of the text.
     */
    public boolean selectAllText()
    {
        // Index 0 is the fake space that InputModel puts before the text, so the text starts at 1.
        return NeboInputConnection.setSelection(this, 1, mInputModel.getText().length());
    }

    /**
     * Gives each caller a new reference from newRef, separate from the one released in unbind.
     */
    PageController getPageControllerRef()
    {
        return PageController.newRef(mPageController);
    }
}
