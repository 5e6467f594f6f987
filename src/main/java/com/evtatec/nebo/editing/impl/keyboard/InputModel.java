package com.evtatec.nebo.editing.impl.keyboard;

import android.graphics.PointF;
import android.util.Log;
import android.util.Pair;
import android.view.inputmethod.ExtractedTextRequest;

import com.evtatec.atk.core.IntInterval;
import com.evtatec.atk.core.ViewTransform;

import java.lang.ref.WeakReference;

/**
 * Text, selection and composition shared with the Android input method. After setText, mText
 * starts with FAKE_SPACE_CHAR. mSelection and mComposing are UTF-16 indices into mText that count
 * it; mGraphemRange counts graphemes without it.
 */
public class InputModel
{
  private final String TAG = "InputModel";
  private final Boolean DBG = false;

  // a space added at the begining but not visible by the user in order to use the virtual keyboard
  // for deletion, see the use of this constant.
  private static final String FAKE_SPACE_CHAR = " ";

  public interface ViewTransformProvider
  {
    ViewTransform getCurrentViewTransformNewRef();
  }

  private final ViewTransformProvider mViewTransformProvider;

  public interface InputModelListener
  {
    void onSelectionChanged();

    void onGraphicalCursorChanged();

    void onTextChanged();
  }

  // This class helps recovering last cursor position
  private static class LastGraphicalPosition
  {
    boolean isValid;
    float xStart;
    float yStart;
    float xEnd;
    float yEnd;
    float heightStart;
    float heightEnd;

    LastGraphicalPosition() { invalidate(); }

    LastGraphicalPosition(float xStart_, float yStart_,
                          float xEnd_, float yEnd_,
                          float heightStart_, float heightEnd_)
    {
      update(xStart_, yStart_, xEnd_, yEnd_, heightStart_, heightEnd_);
    }

    void invalidate() { isValid = false; }

    void update(float xStart_, float yStart_,
                float xEnd_, float yEnd_,
                float heightStart_, float heightEnd_)
    {
      isValid = true;
      xStart = xStart_;
      yStart = yStart_;
      xEnd = xEnd_;
      yEnd = yEnd_;
      heightStart = heightStart_;
      heightEnd = heightEnd_;
    }
  }

  private LastGraphicalPosition mLastGraphicalPosition = new LastGraphicalPosition();

  // where text is stored
  private String mText = "";

  // current android selection, may be null
  private IntRange mSelection = null;

  // current digital ink cursor range in graphemes, may be null
  private IntRange mGraphemRange;

  // current android composition, may be null
  private IntRange mComposing = null;

  // true to end the composition when ending the batch edit
  private boolean mCloseComposingOnBatchEnd = false;

  // current handwriter cursor position
  private PointF mGraphicalCursorStart = null;
  private PointF mGraphicalCursorEnd = null;

  // current handwriter cursor line height upper and lower
  private static final Pair<Float, Float> CLEARED_GRAPHICAL_CURSOR_HEIGHTS = new Pair<>(0.0f, -1.0f);
  private Pair<Float, Float> mGraphicalCursorHeights = CLEARED_GRAPHICAL_CURSOR_HEIGHTS;

  // listener on model changes
  public void setInputModelListener(InputModelListener listener)
  {
    mInputModelListenerRef = new WeakReference<>(listener);
  }

  private ExtractedTextRequest mExtractedTextRequest;

  private WeakReference<InputModelListener> mInputModelListenerRef = new WeakReference<>(null);

  // model counters for batch edit
  private int mBatchEditCount = 0;
  private boolean mPendingSelectionUpdate = false;
  private boolean mPendingGraphicalCursorUpdate = false;
  private boolean mBatchGraphicalCursorUpdate;

  public InputModel(ViewTransformProvider viewTransformProvider)
  {
    mViewTransformProvider = viewTransformProvider;
  }

  // reset the model to the beginning
  public void clear()
  {
    mSelection = null;
    mGraphemRange = null;
    closeComposing();
    mText = "";
    mGraphicalCursorStart = null;
    mGraphicalCursorEnd = null;
    mLastGraphicalPosition.invalidate();
    mGraphicalCursorHeights = CLEARED_GRAPHICAL_CURSOR_HEIGHTS;
    // Also drops any open batch nesting, so the notification below is sent at once instead of
    // waiting for endBatchEdit.
    mBatchEditCount = 0;
    sendPendingNotification();
  }

  // change the text, keeping the composing if possible
  public void setText(String text)
  {
    // save current composing
    IntRange currentComposing = getComposing();

    if (DBG)
    {
      Log.d(TAG, "setText: " + text);
    }

    // The finally keeps the batch count balanced even if a listener throws.
    try
    {
      // The composition closes at the end of this batch unless an enclosing batch was opened with
      // keepComposing, so the restored range survives only then. Example: text "ab" gives mText "
      // ab" of length 3, and a previous selection 5..6 becomes 3..3.
      beginBatchEdit(false);

      // always add a space for android deletion while composing
      mText = FAKE_SPACE_CHAR + text;

      // clamp the current android selection to the new text
      setSelection(mSelection);

      // if there were a composing, keep it
      if (currentComposing != null)
      {
        setComposing(currentComposing.start, currentComposing.end);
      }

      InputModelListener listener = mInputModelListenerRef.get();
      if (listener != null)
      {
        listener.onTextChanged();
      }
    }
    finally
    {
      endBatchEdit();
    }
  }

  public String getText()
  {
    return mText;
  }

  // set the digital ink cursor position
  public void setGraphemSelection(IntInterval interval)
  {
    IntRange newRange = (interval == null ? null : new IntRange(interval.getBegin(), interval.getEnd()));
    if (!IntRange.equals(newRange, mGraphemRange))
    {
      mGraphemRange = newRange;
      if (newRange == null)
      {
        setSelection(null);
      }
      else
      {
        // Empty text: the caret goes right after the fake space, at index 1.
        if (mText.equals(FAKE_SPACE_CHAR))
        {
          final int index = FAKE_SPACE_CHAR.length();
          setSelection(new IntRange(index, index));
        }
        else
        {
          // shift the range past the leading fake space
          IntRange androidRange = new IntRange(newRange.start + FAKE_SPACE_CHAR.length(), newRange.end + FAKE_SPACE_CHAR.length());
          // Example: graphemes 0..2 shift to 1..3, then become UTF-16 offsets in mText. These
          // differ whenever a grapheme spans several chars.
          Pair<Integer, Integer> pair = KeyboardUtils.charIndexFromGraphemeIndex(mText, androidRange.start, androidRange.end);

          setSelection(new IntRange(pair));
        }
      }
    }
  }

  // change android range, clamp to the text length
  private void setSelection(IntRange range)
  {
    int textLength = mText.length();
    // A null range or negative start clears the selection. Both ends clamp to the text length,
    // e.g. 2..10 on length 4 gives 2..4. Listeners hear only of real changes.
    IntRange clampedRange = ((range == null || range.start < 0) ? null : new IntRange(Math.min(range.start, textLength), Math.min(range.end, textLength)));
    if (!IntRange.equals(mSelection, clampedRange))
    {
      mSelection = clampedRange;
      mPendingSelectionUpdate = true;
      sendPendingNotification();
    }
  }

  public IntRange getSelection()
  {
    if (DBG)
    {
      Log.d(TAG, "getSelection: " + mSelection);
    }

    return mSelection;
  }

  // return true if the android selection is not a cursor (range > char)
  public boolean hasSelection()
  {
    // can be stored as a cursor position or a selection range
    return (mGraphicalCursorStart != null && mGraphicalCursorEnd != null) ||
      mSelection != null && mSelection.size() != 0;
  }

  // return true if the android selection is a cursor (range == char)
  public boolean hasPosition()
  {
    return mSelection != null && mSelection.size() == 0;
  }

  public boolean isCursorValid()
  {
    return mSelection != null;
  }

  // try to recover the last known handwriter position
  // see LastGraphicalPosition
  public void refreshGraphicalCursorsPosition()
  {
    if (mLastGraphicalPosition.isValid)
    {
      setGraphicalCursorsPosition(mLastGraphicalPosition.xStart, mLastGraphicalPosition.yStart,
        mLastGraphicalPosition.xEnd, mLastGraphicalPosition.yEnd,
        mLastGraphicalPosition.heightStart, mLastGraphicalPosition.heightEnd);
    }
  }

  // set the current handwriter position
  public void setGraphicalCursorsPosition(float xStart, float yStart,
                                          float xEnd, float yEnd,
                                          float heightStart, float heightEnd)
  {
    // Saved before the transform check, so a position received while no transform exists can still
    // be applied by refreshGraphicalCursorsPosition.
    mLastGraphicalPosition.update(xStart, yStart, xEnd, yEnd, heightStart, heightEnd);

    final ViewTransform vt = mViewTransformProvider.getCurrentViewTransformNewRef();
    if (vt == null)
    {
      // Leaves cursors, heights and notifications untouched.
      return;
    }

    try
    {
      // -1 in either coordinate marks that handle as absent.
      if (xStart == -1 || yStart == -1)
      {
        mGraphicalCursorStart = null;
      }
      else
      {
        float startDpiX = vt.mapX(xStart);
        float startDpiY = vt.mapY(yStart);
        if (DBG)
        {
          Log.i(TAG, "Backend >---> Handle : x = " + xStart + " , y = " + yStart + " and mapX = " + startDpiX + ", mapY = " + startDpiY);
        }
        // A new PointF only when the mapped point moved, so an unchanged position keeps the same
        // object.
        if (mGraphicalCursorStart == null || mGraphicalCursorStart.x != startDpiX || mGraphicalCursorStart.y != startDpiY)
        {
          mGraphicalCursorStart = new PointF(startDpiX, startDpiY);
        }
      }

      if (xEnd == -1 || yEnd == -1)
      {
        mGraphicalCursorEnd = null;
      }
      else
      {
        float endDpiX = vt.mapX(xEnd);
        float endDpiY = vt.mapY(yEnd);
        if (mGraphicalCursorEnd == null || mGraphicalCursorEnd.x != endDpiX || mGraphicalCursorEnd.y != endDpiY)
        {
          // if both have the same position we use independent object
          PointF newPoint = new PointF(endDpiX, endDpiY);

          // if start is not set, we start it with the same position.
          if (mGraphicalCursorStart == null)
          {
            // With no start point, the end point fills the start and mGraphicalCursorEnd gets its
            // own copy of the same position.
            mGraphicalCursorStart = newPoint;
            mGraphicalCursorEnd = new PointF(endDpiX, endDpiY);
          }
          else
          {
            mGraphicalCursorEnd = newPoint;
          }
        }
      }
    }
    finally
    {
      if (vt != null)
      {
        // The transform is a new reference and is closed on every path.
        vt.close();
      }
    }

    mGraphicalCursorHeights = new Pair<>(heightStart, heightEnd);
    mPendingGraphicalCursorUpdate = true;
    sendPendingNotification();
  }

  public PointF getGraphicalCursorStart()
  {
    return mGraphicalCursorStart;
  }

  public PointF getGraphicalCursorEnd()
  {
    return mGraphicalCursorEnd;
  }

  public Pair<Float, Float> getGraphicalCursorHeights()
  {
    return mGraphicalCursorHeights;
  }

  public void beginBatchEdit(boolean keepComposing)
  {
    beginBatchEdit(keepComposing, true);
  }

  public void beginBatchEdit(boolean keepComposing, boolean batchGraphicalCursorUpdate)
  {
    // Only the outermost call sets these flags; arguments of nested calls are ignored.
    if (mBatchEditCount == 0)
    {
      mCloseComposingOnBatchEnd = !keepComposing;
      mBatchGraphicalCursorUpdate = batchGraphicalCursorUpdate;
    }
    mBatchEditCount++;
    if (DBG)
    {
      Log.d(TAG, "beginBatchEdit>" + mBatchEditCount + " keepComposing=" + keepComposing + " batchGraphicalCursorUpdate=" + batchGraphicalCursorUpdate, new Exception());
    }
  }

  private void sendPendingNotification()
  {
    InputModelListener listener = mInputModelListenerRef.get();
    // While a batch is open, selection notifications stay pending until the endBatchEdit that
    // closes the outermost batch.
    if (mBatchEditCount == 0)
    {
      // no batch edit, clean up
      if (IntRange.intersect(mComposing, mSelection) == null)
      {
        // The composition is dropped when it no longer touches the selection, or when there is no
        // selection. Touching counts: composing 3..6 with caret 6..6 is kept.
        mComposing = null;
      }
      if (listener != null)
      {
        // Flags clear only when a listener receives them; with the listener collected they stay
        // pending.
        if (mPendingSelectionUpdate)
        {
          mPendingSelectionUpdate = false;
          listener.onSelectionChanged();
        }
        if (mPendingGraphicalCursorUpdate)
        {
          mPendingGraphicalCursorUpdate = false;
          listener.onGraphicalCursorChanged();
        }
      }
    }
    // batch edit in progress
    else if (!mBatchGraphicalCursorUpdate)
    {
      // separate the cursor batch edit from the text one
      if (mPendingGraphicalCursorUpdate && listener != null)
      {
        // With graphical batching off, cursor moves reach the listener right away even inside a
        // batch.
        mPendingGraphicalCursorUpdate = false;
        listener.onGraphicalCursorChanged();
      }
    }
  }

  // return true if still in a batch edit
  public boolean endBatchEdit()
  {
    // An unmatched end clamps at zero instead of going negative.
    if (--mBatchEditCount < 0)
    {
      mBatchEditCount = 0;
    }
    if (DBG)
    {
      Log.d(TAG, "endBatchEdit>" + mBatchEditCount + ((mBatchEditCount == 0 && mCloseComposingOnBatchEnd) ? " and composing closed" : ""));
    }

    // The composition closes only when the outermost batch ends with mCloseComposingOnBatchEnd
    // set.
    if (mBatchEditCount == 0 && mCloseComposingOnBatchEnd)
    {
      closeComposing();
    }

    sendPendingNotification();

    return mBatchEditCount > 0;
  }

  // begin a composition for a given range
  void setComposing(int androidStart, int androidEnd)
  {
    if (DBG)
    {
      Log.d(TAG, "setComposing start=" + androidStart + " end=" + androidEnd);
    }
    IntRange newComposing = null;
    // Negative or empty ranges clear the composition; closeComposing relies on this with -1, -1.
    if (androidStart >= 0 && androidEnd >= 0 && androidStart != androidEnd)
    {
      int textLength = mText.length();
      newComposing = new IntRange(Math.min(androidStart, textLength), Math.min(androidEnd, textLength));
    }

    if (!IntRange.equals(mComposing, newComposing))
    {
      mComposing = newComposing;
      // A composition change is reported as a selection change.
      mPendingSelectionUpdate = true;
      sendPendingNotification();
    }
  }

  // close current composition
  void closeComposing()
  {
    if (DBG)
    {
      Log.d(TAG, "closeComposing");
    }
    setComposing(-1, -1);
  }

  IntRange getComposing()
  {
    return mComposing;
  }

  // request used to ask the Android IME to update its internal text
  void setExtractedTextRequest(ExtractedTextRequest request)
  {
    mExtractedTextRequest = request;
  }

  ExtractedTextRequest getExtractedTextRequest()
  {
    return mExtractedTextRequest;
  }
}
