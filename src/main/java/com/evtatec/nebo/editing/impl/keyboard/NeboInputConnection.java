/*
 * Connects an Android input method to the note editor through a weakly held
 * RenderingViewKeyboardHandler, which supplies an InputModel (text, char-index selection,
 * composing range, batch-edit state) and a PageController that performs the edits. Read calls are
 * answered from the InputModel string and selection. Write calls convert char indexes to grapheme
 * indexes through KeyboardUtils and send them to the PageController, with each edit wrapped in a
 * beginBatchEdit/endBatchEdit pair whose end runs in a finally. Committing is setComposingText
 * followed by finishComposingText, and deletion is expressed as a composing region replaced by
 * empty text. After closeConnection, calls that need the handler return false, null or 0.
 */
package com.evtatec.nebo.editing.impl.keyboard;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.inputmethod.CompletionInfo;
import android.view.inputmethod.CorrectionInfo;
import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.ExtractedTextRequest;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputContentInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evtatec.atk.core.EngineError;
import com.evtatec.atk.core.KeyboardAction;
import com.evtatec.snt.core.PageController;

import java.lang.ref.WeakReference;

public class NeboInputConnection implements InputConnection
{

    /**
     * Log tag for engine errors caught while moving the cursor.
     */
    private static final String TAG = NeboInputConnection.class.getSimpleName();
    private static final boolean DBG = false;

    /**
     * Only the ordinals are used: 0 and 1 are passed to the PageController as cursor ids, so
     * reordering the constants swaps which engine cursor is set.
     */
    private enum SelectionIndex
    {
        Start,
        End
    }

    ;

    /**
     * A weak reference does not keep the handler reachable, so every call re-reads it and handles
     * null. The field is not final because closeConnection replaces it.
     */
    private WeakReference<RenderingViewKeyboardHandler> mKeyboardHandlerRef;

    NeboInputConnection(RenderingViewKeyboardHandler keyboardHandler) {
        mKeyboardHandlerRef = new WeakReference<>(keyboardHandler);
    }

    /**
     * Gates the write entry points commitText, setComposingText, setComposingRegion and
     * deleteSurroundingText. setSelection, finishComposingText, sendKeyEvent and the batch-edit
     * calls are not gated by it.
     */
    private boolean acceptsInput() {
        RenderingViewKeyboardHandler handler = mKeyboardHandlerRef.get();

        return (handler != null && handler.acceptsTyping());
    }

    @Override
    public boolean commitText(CharSequence text, int newCursorPosition)
    {
        // The reference is read a second time after the check, and the static overload returns
        // false if the handler has been collected in between.
        return acceptsInput() && commitText(mKeyboardHandlerRef.get(), text, newCursorPosition);
    }

    /**
     * The batch edit is opened before either branch and closed in the finally, so both the Enter
     * path and the composing path run as one batch and end it on every return.
     */
    static boolean commitText(@Nullable RenderingViewKeyboardHandler keyboardHandler, CharSequence text, int newCursorPosition)
    {
        if (keyboardHandler == null)
        {
            return false;
        }

        try
        {
            beginBatchEdit(keyboardHandler, true);

            // A lone newline is turned into an Enter key down/up pair instead of inserted text.
            // This succeeds only if both dispatches report success, which sendKeyEvent does
            // whenever the handler is present.
            if (text.length() == 1 && text.charAt(0) == '\n')
            {
                if (sendKeyEvent(keyboardHandler, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
                        && sendKeyEvent(keyboardHandler, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER)))
                {
                    return true;
                }

                return false;
            }

            // The text first replaces the composing range or the selection, and then the composing
            // range is closed so the text becomes committed.
            return setComposingText(keyboardHandler, text, newCursorPosition) && finishComposingText(keyboardHandler);
        }
        finally
        {
            endBatchEdit(keyboardHandler);
        }
    }

    @Override
    public boolean setSelection(int start, int end)
    {
        return setSelection(mKeyboardHandlerRef.get(), start, end);
    }

    /**
     * Takes char indexes into InputModel text and converts them to grapheme indexes for the
     * engine.
     */
    static boolean setSelection(@Nullable RenderingViewKeyboardHandler keyboardHandler, int start, int end)
    {
        InputModel inputModel = keyboardHandler != null ? keyboardHandler.getInputModel() : null;
        if (inputModel == null)
        {
            return false;
        }

        final IntRange currentSelection = inputModel.getSelection();
        // This is a no-op that returns true when there is no selection and an index is negative,
        // or when the requested range equals the current one, so the engine is not touched.
        if ((currentSelection == null && (start < 0 || end < 0)) || (currentSelection != null && currentSelection.start == start && currentSelection.end == end))
        {
            return true;
        }

        final String inputModelText = inputModel.getText();

        final IntRange charArea = new IntRange(start, end).offset(-1); // shift character indexes to have the cursor positions in between characters (similar to grapheme indexes)

        // The shifted range is what gets converted, while the unshifted start and end still decide
        // below between a caret and a range.
        final Pair<Integer, Integer> textIndexes = KeyboardUtils.graphemeIndexFromCharIndex(inputModelText, charArea.start, charArea.end);
        final int startGraphemeIndex = textIndexes.first;
        final int endGraphemeIndex = textIndexes.second;
        // The PageController reference is closed by try-with-resources when the block exits,
        // including the early return when it is null.
        try (final PageController pageControllerRef = keyboardHandler.getPageControllerRef())
        {
            beginBatchEdit(keyboardHandler, true);

            if (pageControllerRef == null)
            {
                return false;
            }

            // Engine errors inside the callback are only logged, so the method still returns true
            // after a failed cursor move.
            pageControllerRef.notifyKeyboardListenerAtMostOnce(() ->
            {
                try
                {
                    pageControllerRef.setCursorIndex(SelectionIndex.Start.ordinal(), startGraphemeIndex);
                    // With equal bounds, the End cursor is unset so the engine keeps a single
                    // caret instead of an empty range.
                    if (start == end)
                    {
                        pageControllerRef.unsetCursor(SelectionIndex.End.ordinal());
                    }
                    else
                    {
                        pageControllerRef.setCursorIndex(SelectionIndex.End.ordinal(), endGraphemeIndex);
                    }
                }
                catch (EngineError engineError)
                {
                    Log.e(TAG, "MyScript Engine exception:", engineError);
                }
            });
        }
        finally
        {
            endBatchEdit(keyboardHandler);
        }

        return true;
    }

    @Override
    public boolean performEditorAction(int editorAction)
    {
        // Every editor action id is treated the same way: it commits a newline, which commitText
        // turns into an Enter key pair.
        return commitText("\n", 1);
    }

    @Override
    public CharSequence getTextBeforeCursor(int length, int flags)
    {
        RenderingViewKeyboardHandler handler = mKeyboardHandlerRef.get();
        InputModel inputModel = handler != null ? handler.getInputModel() : null;
        if (inputModel == null)
        {
            return null;
        }

        final IntRange selection = inputModel.getSelection();

        if (selection == null)
        {
            return "";
        }

        final String text = inputModel.getText();

        // Returns up to length chars ending at the selection start, clamped at 0. For example,
        // start 3 with length 10 gives substring(0, 3). The flags are ignored.
        return text.substring(Math.max(0, selection.start - length), selection.start);
    }

    @Override
    public CharSequence getTextAfterCursor(int length, int flags)
    {
        RenderingViewKeyboardHandler handler = mKeyboardHandlerRef.get();
        InputModel inputModel = handler != null ? handler.getInputModel() : null;
        if (inputModel == null)
        {
            return null;
        }

        final IntRange selection = inputModel.getSelection();

        if (selection == null)
        {
            return "";
        }

        final String text = inputModel.getText();

        // Returns up to length chars starting at the selection end, clamped to the text end. For
        // example, text length 8, end 6 and length 5 give substring(6, 8).
        return text.substring(selection.end, Math.min(selection.end + length, text.length()));
    }

    @Override
    public CharSequence getSelectedText(int flags)
    {
        final RenderingViewKeyboardHandler handler = mKeyboardHandlerRef.get();
        final InputModel inputModel = handler != null ? handler.getInputModel() : null;
        if (inputModel == null)
        {
            return null;
        }

        final IntRange selection = inputModel.getSelection();

        // An empty selection yields the empty string, while a missing model yields null.
        if (selection == null || selection.size() == 0)
        {
            return "";
        }

        return inputModel.getText().substring(selection.start, selection.end);
    }

    @Override
    public int getCursorCapsMode(int reqModes)
    {
        RenderingViewKeyboardHandler handler = mKeyboardHandlerRef.get();
        InputModel inputModel = handler != null ? handler.getInputModel() : null;
        if (inputModel == null)
        {
            return 0;
        }

        final IntRange selection = inputModel.getSelection();

        if (selection == null)
        {
            return 0;
        }

        final String text = inputModel.getText();
        // Caps mode is evaluated at the selection start, so with a range selected the end does not
        // matter.
        final int caps = TextUtils.getCapsMode(text, selection.start, reqModes);

        // Also request sentence caps when the cursor directly follows the first space of a line

        if ((reqModes & TextUtils.CAP_MODE_SENTENCES) != 0 &&
                (caps & TextUtils.CAP_MODE_SENTENCES) == 0
                && text.indexOf('\n') != -1)
        {
            int lastStart = 0;
            // This is the last newline strictly before the cursor, or -1 if the cursor is on the
            // first line.
            final int lastLineIndex = text.lastIndexOf('\n', selection.start - 1);
            final int spaceIndex;
            if (lastLineIndex == -1)
            {
                // On the first line, the search for a space starts at index 1, so a leading space
                // at index 0 is never matched.
                spaceIndex = text.indexOf(' ', 1);
            }
            else
            {
                // The substring starts at the newline itself, so spaceIndex is relative to it. For
                // "ab\nfoo bar" the newline is at 2, spaceIndex is 4, and the check below matches
                // a cursor at 7, right after the space at 6.
                spaceIndex = text.substring(lastLineIndex).indexOf(' ');
                lastStart = lastLineIndex;
            }

            // This matches only when the cursor is directly after the first space of its line. The
            // whole block runs only if the text contains a newline somewhere, even one after the
            // cursor.
            if (spaceIndex == selection.start - lastStart - 1)
            {
                return caps | TextUtils.CAP_MODE_SENTENCES;
            }
        }
        return caps;
    }

    @Override
    public boolean clearMetaKeyStates(int states)
    {
        RenderingViewKeyboardHandler handler = mKeyboardHandlerRef.get();

        // Returns false once the handler is gone; otherwise the handler's result is passed
        // through.
        return handler != null && handler.clearMetaKeyStates(states);
    }

    @Override
    public void closeConnection()
    {
        // Replaces the reference with an empty one, so later calls see a null handler.
        mKeyboardHandlerRef = new WeakReference<>(null);
    }

    @Override
    public ExtractedText getExtractedText(ExtractedTextRequest request, int flags)
    {
        return getExtractedText(mKeyboardHandlerRef.get(), request, flags);
    }

    static ExtractedText getExtractedText(@Nullable RenderingViewKeyboardHandler keyboardHandler, ExtractedTextRequest request, int flags)
    {
        final InputModel inputModel = keyboardHandler != null ? keyboardHandler.getInputModel() : null;
        if (inputModel == null || request == null)
        {
            return null;
        }

        // With the monitor flag, the request is stored on the InputModel; without it, the text is
        // only returned once.
        if ((flags & InputConnection.GET_EXTRACTED_TEXT_MONITOR) != 0)
        {
            inputModel.setExtractedTextRequest(request);
        }

        final ExtractedText res = new ExtractedText();
        // Per ExtractedText, partial offsets of -1 mean the full extracted text is being reported
        // rather than a partial change.
        res.partialEndOffset = res.partialStartOffset = -1;
        res.flags = 0;

        final String text = inputModel.getText();
        final int textLength = text.length();
        final IntRange selection = inputModel.getSelection();

        // fill requested text range
        final int inputFilterMaxChars = request.hintMaxChars == 0 ? textLength : Math.min(textLength, request.hintMaxChars);

        if (selection != null)
        {
            int selectionLength = selection.size();
            // The window is never smaller than the selection, so the whole selection is always
            // included.
            int maxChars = selectionLength > inputFilterMaxChars ? selectionLength : inputFilterMaxChars;

            int extraCharacters = maxChars - selectionLength;
            // Half of the spare chars go before the selection and the rest after. For example,
            // text length 100, selection 40..50 and hint 30 give maxChars 30, extra 20 and
            // offsetBeforeCursor 10, so startOffset is 30, the text is 30..60 and the selection is
            // reported as 10..20.
            int offsetBeforeCursor = extraCharacters >> 1;

            if (selection.start - offsetBeforeCursor <= 0)
            {
                res.startOffset = 0;
            }
            else if (selection.end + extraCharacters - offsetBeforeCursor >= textLength)
            {
                // When the window would run past the end of the text, it is pinned so that it ends
                // exactly at textLength.
                res.startOffset = textLength - maxChars;
            }
            else
            {
                res.startOffset = selection.start - offsetBeforeCursor;
            }

            res.selectionStart = selection.start - res.startOffset;
            res.selectionEnd = selection.end - res.startOffset;
            res.text = text.substring(res.startOffset, res.startOffset + maxChars);

            return res;
        }

        // With no selection, the reported text is a prefix of the allowed length and the selection
        // fields are -1.
        res.text = text.substring(0, inputFilterMaxChars);
        res.selectionStart = -1;
        res.selectionEnd = -1;
        res.startOffset = 0;

        return res;
    }

    @Override
    public boolean setComposingText(CharSequence text, int newCursorPosition)
    {
        return acceptsInput() && setComposingText(mKeyboardHandlerRef.get(), text, newCursorPosition);
    }

    private static boolean setComposingText(RenderingViewKeyboardHandler keyboardHandler, CharSequence text, int newCursorPosition)
    {
        final InputModel inputModel = keyboardHandler != null ? keyboardHandler.getInputModel() : null;
        if (inputModel == null)
        {
            return false;
        }
        try (final PageController pageControllerRef = keyboardHandler.getPageControllerRef())
        {
            beginBatchEdit(keyboardHandler, true);

            if (pageControllerRef == null)
            {
                return false;
            }

            final String newText = text.toString();
            Pair<Integer, Integer> textIndexes;
            // An open composing range is closed and then used as the range to replace; otherwise
            // the current selection is replaced. If neither exists, (-1, -1) is passed to
            // insertText.
            IntRange composing = inputModel.getComposing();
            if (composing != null)
            {
                finishComposingText(keyboardHandler);
            }
            else
            {
                composing = inputModel.getSelection();
            }
            if (composing != null)
            {
                final IntRange range = composing.offset(-1); // shift character indexes to have the cursor positions in between characters (similar to grapheme indexes)
                textIndexes = KeyboardUtils.graphemeIndexFromCharIndex(inputModel.getText(), range.start, range.end);
            }
            else
            {
                textIndexes = new Pair<>(-1, -1);
            }

            pageControllerRef.insertText(newText, textIndexes.first, textIndexes.second);

            // After the insert, the new selection start is taken as the end of the inserted text,
            // and the composing region is set to cover newText's char length back from it.
            final IntRange newSelection = inputModel.getSelection();
            if (newSelection != null)
            {
                final int selectionEnd = newSelection.start;

                setComposingRegion(keyboardHandler, selectionEnd - newText.length(), selectionEnd);

                final int newCursorIndex;
                // Example with newText "abc" and selectionEnd 10: position 1 gives 10, 2 gives 11,
                // 0 gives 7 and -1 gives 6.
                if (newCursorPosition > 0)
                {
                    // Faithful to Android specifications,
                    // a positive value means move cursor toward the end of the string,
                    // so remove one to have the end of the string.
                    newCursorIndex = selectionEnd + (newCursorPosition - 1);
                }
                else
                {
                    // Faithful to Android specifications,
                    // 0 and negative values means move cursor toward the beginning of the string,
                    // hence the minus sign to include the last grapheme.
                    newCursorIndex = selectionEnd - newText.length() + newCursorPosition;
                }

                // setSelection is called with char indexes, and it does its own grapheme
                // conversion.
                setSelection(keyboardHandler, newCursorIndex, newCursorIndex);
            }
        }
        finally
        {
            endBatchEdit(keyboardHandler);
        }

        return true;
    }

    @Override
    public boolean setComposingRegion(int start, int end)
    {
        return acceptsInput() && setComposingRegion(mKeyboardHandlerRef.get(), start, end);
    }

    private static boolean setComposingRegion(RenderingViewKeyboardHandler keyboardHandler, int start, int end)
    {
        InputModel inputModel = keyboardHandler != null ? keyboardHandler.getInputModel() : null;
        if (inputModel == null)
        {
            return false;
        }

        // Char indexes are stored as given, with no range check here.
        inputModel.setComposing(start, end);

        return true;
    }

    @Override
    public boolean finishComposingText()
    {
        return finishComposingText(mKeyboardHandlerRef.get());
    }

    static boolean finishComposingText(@Nullable RenderingViewKeyboardHandler keyboardHandler)
    {
        InputModel inputModel = keyboardHandler != null ? keyboardHandler.getInputModel() : null;
        if (inputModel == null)
        {
            return false;
        }
        // Closing the composing range is not gated by acceptsInput, so it works even while typing
        // is refused.
        inputModel.closeComposing();
        return true;
    }

    @Override
    public boolean commitCompletion(CompletionInfo text)
    {
        // Completions, rich content, corrections, context-menu actions, fullscreen reports and
        // private commands are declined by returning false.
        return false;
    }

    @Override
    public boolean commitContent(@Nullable InputContentInfo inputContentInfo, int flags, @Nullable Bundle opts)
    {
        return false;
    }

    @Override
    public boolean commitCorrection(CorrectionInfo correctionInfo)
    {
        return false;
    }

    @Override
    public boolean performContextMenuAction(int id)
    {
        return false;
    }

    @Override
    public boolean reportFullscreenMode(boolean enabled)
    {
        return false;
    }

    @Override
    public boolean performPrivateCommand(String action, Bundle data)
    {
        return false;
    }

    @Override
    public Handler getHandler()
    {
        return null;
    }

    @Override
    public boolean beginBatchEdit()
    {
        // Every begin call in this class passes true for fromKeyboard.
        return beginBatchEdit(mKeyboardHandlerRef.get(), true);
    }

    static boolean beginBatchEdit(@Nullable RenderingViewKeyboardHandler keyboardHandler, boolean fromKeyboard)
    {
        final InputModel inputModel = keyboardHandler != null ? keyboardHandler.getInputModel() : null;
        if (inputModel == null)
        {
            return false;
        }

        inputModel.beginBatchEdit(fromKeyboard);

        return true;
    }

    @Override
    public boolean endBatchEdit()
    {
        return endBatchEdit(mKeyboardHandlerRef.get());
    }

    static boolean endBatchEdit(@Nullable RenderingViewKeyboardHandler keyboardHandler)
    {
        final InputModel inputModel = keyboardHandler != null ? keyboardHandler.getInputModel() : null;
        if (inputModel == null)
        {
            return false;
        }
        // The result comes from the InputModel rather than always being true.
        return inputModel.endBatchEdit();
    }

    @Override
    public boolean sendKeyEvent(@Nullable KeyEvent event)
    {
        return sendKeyEvent(mKeyboardHandlerRef.get(), event);
    }

    static boolean sendKeyEvent(@Nullable RenderingViewKeyboardHandler keyboardHandler, @Nullable KeyEvent event)
    {

        if (keyboardHandler == null)
        {
            return false;
        }

        // Returns true whenever the handler is present, whatever the dispatch does with the event,
        // and a null event is forwarded unchanged.
        keyboardHandler.dispatchKeyEvent(event);

        return true;
    }

    @Override
    public boolean deleteSurroundingText(int beforeLength, int afterLength)
    {
        if (!acceptsInput())
        {
            return false;
        }

        RenderingViewKeyboardHandler handler = mKeyboardHandlerRef.get();
        InputModel inputModel = handler != null ? handler.getInputModel() : null;
        if (inputModel == null)
        {
            return false;
        }

        final IntRange selection = inputModel.getSelection();
        if (selection == null)
        {
            return false;
        }

        boolean res = true;

        try
        {
            beginBatchEdit();

            // The composing range is captured before the deletes, because committing closes it. It
            // is remapped to post-deletion indexes so it can be restored at the end.
            IntRange composing = inputModel.getComposing();
            if (composing != null)
            {
                composing = new IntRange(
                        computeIndexOnDeletion(composing.start, selection, beforeLength, afterLength),
                        computeIndexOnDeletion(composing.end, selection, beforeLength, afterLength));
            }

            // The text after the selection is deleted first, so the earlier selection.start stays
            // valid for the deletion before it. commitText("") goes through setComposingText,
            // which replaces the composing region just set with nothing.
            if (afterLength > 0)
            {
                setComposingRegion(selection.end, selection.end + afterLength);
                res = commitText("", 1);
            }

            if (beforeLength > 0)
            {
                final int startRegionIndex = Math.max(1, selection.start - beforeLength);
                // Once res is false, the short-circuit skips the remaining region and commit
                // calls.
                res &= (res && setComposingRegion(startRegionIndex, selection.start)) &&
                        (res && commitText("", 1));
            }

            // When deleting back to the start of the text, also send a backspace action to the page controller
            if (selection.start == beforeLength)
            {
                // The PageController reference is held only for the backspace action and then
                // closed.
                try (final PageController pageController = handler.getPageControllerRef())
                {
                    if (pageController != null)
                    {
                        pageController.keyboardAction(KeyboardAction.BACKSPACE);
                    }
                }
            }

            if (composing != null)
            {
                // Restores the composing range from the indexes computed before the deletion.
                res &= res && setComposingRegion(composing.start, composing.end);
            }
        }
        finally
        {
            endBatchEdit();
        }

        return res;
    }

    /**
     * Maps an index to where it lands after deleting beforeLength chars before the selection and
     * afterLength chars after it. For selection 10..12, before 3 and after 2 (left 7, right 14): 5
     * stays 5, 8 becomes 7, 11 becomes 8, 13 becomes 9 and 20 becomes 15.
     */
    private int computeIndexOnDeletion(int index, @NonNull IntRange selection, int beforeLength, int afterLength)
    {
        final int left = selection.start - beforeLength;
        final int right = selection.end + afterLength;

        // if index is left of selection left bound, it doesn't shift
        if (index > left)
        {
            // if index is left of selection, it shifts to the left (or overlap the range)
            if (index > selection.start)
            {
                // if index is in the selection, it gets shifted to the left bound of the range, to be removed if left > right, or kept rooted with the selection if right > left
                if (index > selection.end)
                {
                    // if index is right of right selection bound, it can overlap the range: it is shifted to the right selection bound if in the deleted range,
                    // or the combination of in and out ranges is shifted
                    if (index > right)
                    {
                        return index - beforeLength - afterLength; // index is out of the deleted range
                    }
                    else
                    {
                        return selection.end - beforeLength; // index is in the deleted range, right of the cursor
                    }

                }
                else
                {
                    return index - beforeLength; // index is in the deleted range, at the left of the cursor
                }
            }
            else
            {
                // index is eventually left shifted out of the deleted range, or rooted with the cursor if left < start
                return left;
            }
        }
        else
        {
            // index does not shift
            return index;
        }
    }

    @Override
    public boolean deleteSurroundingTextInCodePoints(int beforeLength, int afterLength)
    {
        final RenderingViewKeyboardHandler handler = mKeyboardHandlerRef.get();
        final InputModel inputModel = handler != null ? handler.getInputModel() : null;
        if (inputModel == null)
        {
            return false;
        }

        final IntRange selection = inputModel.getSelection();
        if (selection == null)
        {
            return false;
        }

        try
        {
            beginBatchEdit();
            final String inputModelText = inputModel.getText();
            // The defaults cover everything up to the selection start, and from the selection end
            // to the text end, used when offsetByCodePoints runs out of bounds.
            int beforeLengthInChars = selection.start;
            try
            {
                // Counts back beforeLength code points from the selection start, so a surrogate
                // pair counts as 2 chars.
                beforeLengthInChars = selection.start - inputModelText.offsetByCodePoints(selection.start, -beforeLength);
            }
            catch (IndexOutOfBoundsException e)
            {
            }
            int afterLengthInChars = inputModelText.length() - selection.end;
            try
            {
                afterLengthInChars = inputModelText.offsetByCodePoints(selection.end, afterLength) - selection.end;
            }
            catch (IndexOutOfBoundsException e)
            {
            }
            // Typing is gated inside deleteSurroundingText, and its own batch edit nests inside
            // the one opened here.
            return deleteSurroundingText(beforeLengthInChars, afterLengthInChars);
        }
        finally
        {
            endBatchEdit();
        }
    }

    @Override
    public boolean requestCursorUpdates(int cursorUpdateMode)
    {
        // Cursor update requests are declined.
        return false;
    }


}
