/*
 * Adapts keyboard callbacks from the atk text layer to the Android side. Text, range and cursor
 * updates are applied to the shared InputModel, while keyboard hiding and cursor swaps go to the
 * two injected listeners. Each callback that does work goes through runOnUiThread, so the model is
 * only touched on the main thread.
 */
package com.evtatec.nebo.editing.impl.keyboard;

import android.os.Handler;
import android.os.Looper;

import com.evtatec.atk.core.IntInterval;
import com.evtatec.atk.text.IKeyboardListener;

public class KeyboardListener implements IKeyboardListener
{
  private static final boolean DBG = false;
  private static final String TAG = "KeyboardListener";

  private final Handler mPostHandler;

  // to call FrontEnd listener
  private final CursorSwappedListener mCursorSwappedListener;
  private final KeyboardVisibilityListener mKeyboardVisibilityListener;
  private final InputModel mInputModel;

  public KeyboardListener(InputModel inputModel, CursorSwappedListener cursorSwappedListener, KeyboardVisibilityListener keyboardVisibilityListener)
  {
    mCursorSwappedListener = cursorSwappedListener;
    mKeyboardVisibilityListener = keyboardVisibilityListener;
    mInputModel = inputModel;
    mPostHandler = new Handler(Looper.getMainLooper());
  }

  /**
   * On the main thread the work runs inline, so it takes effect before the call returns. From
   * other threads it is queued and applied in posting order.
   */
  private void runOnUiThread(Runnable runnable)
  {
    // do not post when already in UI thread
    if (Looper.getMainLooper().getThread() == Thread.currentThread())
    {
      runnable.run();
    }
    else
    {
      mPostHandler.post(runnable);
    }
  }

  @Override
  public void setCurrentText(final String text, final IntInterval intInterval)
  {
    runOnUiThread(() ->
    {
      // Passing false for keepComposing closes any composition when the batch ends, and the model
      // holds its selection notifications until endBatchEdit.
      mInputModel.beginBatchEdit(false);
      // nb : first we clear last selection
      mInputModel.setGraphemSelection(null);
      mInputModel.setText(text);
      // nb : we set the range after the text
      mInputModel.setGraphemSelection(intInterval);
      mInputModel.endBatchEdit();
    });
  }

  @Override
  public void setCursorsPosition(final float xStart, final float yStart,
                                 final float xEnd, final float yEnd,
                                 final float heightStart, final float heightEnd)
  {
    runOnUiThread(() -> mInputModel.setGraphicalCursorsPosition(xStart, yStart, xEnd, yEnd, heightStart, heightEnd));
  }

  @Override
  public void setCurrentRange(final IntInterval interval)
  {
    runOnUiThread(() -> mInputModel.setGraphemSelection(interval));
  }

  @Override
  public void setInputMethodAvailability(boolean hasKeyboard)
  {
  }

  @Override
  public void hideKeyboard()
  {
    runOnUiThread(mKeyboardVisibilityListener::onKeyboardHidden);
  }

  @Override
  public void cursorSwapped()
  {
    runOnUiThread(mCursorSwappedListener::onCursorSwapped);
  }

  public boolean isKeyboardActive()
  {
    // True only when a graphical start point and an Android selection both exist.
    return mInputModel.getGraphicalCursorStart() != null &&
      mInputModel.isCursorValid();
  }

  @FunctionalInterface
  public interface KeyboardVisibilityListener
  {
    void onKeyboardHidden();
  }

  @FunctionalInterface
  public interface CursorSwappedListener
  {
    void onCursorSwapped();
  }
}
