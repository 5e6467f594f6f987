package com.evtatec.nebo.editing

import android.content.Context
import android.text.Editable
import android.text.Selection
import android.text.Spannable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.AppCompatEditText
import com.evtatec.nebo.R
import kotlin.math.abs
import kotlin.math.log10

/**
 * Custom [EditText] used to navigate between pages of a notebook.
 * It displays the current page number and the total number of pages.
 * If the user sets a value above the maximum value allowed, it automatically changes it to the maximum value allowed.
 * If the user sets a value lower than the minimum value allowed (e.g., negatives), it automatically changes it to the minimum value.
 * If the user removes the content inside the view, on the editor action it sets by default the page 1 as selected.
 */
class PageIndicatorEditText : AppCompatEditText {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    companion object {
        private const val MIN_PAGE_NUMBER = 1
        private const val MIN_PAGE_COUNT = 1
    }

    var pageIndicatorChangedListener: ((Int?) -> Unit)? = null

    /**
     * Will be displayed as selected |/
     * 7/8 -> Page number 7 selected and should be displayed with 1 digit selected
     * 23/60 -> Page number 23 selected and should be displayed with 2 digits selected
     */
    private var selectedPageNumber: Int? = MIN_PAGE_NUMBER

    /**
     * Will be used to determine how to format the view
     */
    private var pageCount: Int = MIN_PAGE_COUNT

    /**
     * String resource will return /x where x is the number of pages.
     */
    private val formattedSuffix: String
        get() = resources.getString(R.string.child_page_count, pageCount)

    /**
     * Full label to display in the view.
     * This will return the selectedPageNumber and the pageCount.
     *
     */
    private val fullLabel: String
        get() = "${selectedPageNumber ?: ""}$formattedSuffix"

    /**
     * Handles text changes inside the [PageIndicatorEditText].
     *
     * While this value is lower than total pageCount, refreshes the view and keeps format according to [fullLabel]
     * If this value is above total pageCount, sets the total pageCount
     * If this value is below the minimum or is not a number, sets [MIN_PAGE_NUMBER].
     * If the string is blank, clears [selectedPageNumber].
     */
    private val onTextChangedListener = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) = Unit

        override fun afterTextChanged(s: Editable) {
            // Strips the "/x" suffix built from the current pageCount. For "23/60" this gives 23.
            // Blank text maps to null, and text that is not a number maps to -1, which the clamp
            // below turns into MIN_PAGE_NUMBER.
            val newSelectedPageNumber = try {
                s.toString()
                    .removeSuffix(formattedSuffix)
                    .ifBlank { null }
                    ?.toInt()
            } catch (e: NumberFormatException) {
                -1
            }

            // setText below fires this watcher again with the rewritten label. That text parses
            // back to the value just stored, so this return ends the recursion.
            if (newSelectedPageNumber == selectedPageNumber) return

            // Requires pageCount >= MIN_PAGE_NUMBER, which setState keeps. Typing 75 with 60 pages
            // stores 60, and "-3" stores 1.
            selectedPageNumber = newSelectedPageNumber?.coerceIn(MIN_PAGE_NUMBER, pageCount)

            setText(fullLabel)

            // Puts the cursor right after the page digits, for example position 2 in "23/60". When
            // the number is cleared, the cursor goes to position 0.
            Selection.setSelection(
                editableText as Spannable,
                selectedPageNumber?.getNumberOfDigits() ?: 0
            )
        }
    }

    init {
        // The watcher is only added once the view is attached, so this first label does not go
        // through afterTextChanged.
        setText(fullLabel)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Added on attach and removed on detach, so reattaching never registers the watcher twice.
        addTextChangedListener(onTextChangedListener)
        // IME_NULL is reported for the Enter key, and IME_ACTION_DONE for the keyboard's done
        // action. Both branches return false, so the default editor action handling still runs.
        setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_DONE) {
                // An emptied field is committed as page 1, and the label is restored. The watcher
                // then sees "1/x", which matches the stored value, and returns early.
                if (selectedPageNumber == null) {
                    selectedPageNumber = MIN_PAGE_NUMBER
                    setText(fullLabel)
                }
                pageIndicatorChangedListener?.invoke(selectedPageNumber ?: MIN_PAGE_NUMBER)
                clearFocus()
                return@setOnEditorActionListener false
            } else {
                return@setOnEditorActionListener false
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeTextChangedListener(onTextChangedListener)
        setOnEditorActionListener(null)
    }

    /**
     * Refresh the view according to the pageCount and selectedPageNumber provided.
     * New values will be displayed according to [fullLabel].
     *
     * Selection will be restricted depending on the documentation provided at [onSelectionChanged]
     *
     * Suppresses [pageIndicatorChangedListener] while the text is updated.
     *
     * @param requestedSelectedPageNumber selectedPageNumber desired
     * @param requestedPageCount new pageCount desired
     */
    fun setState(requestedSelectedPageNumber: Int, requestedPageCount: Int) {
        // A null page number always forces a refresh, even when both requested values are
        // unchanged.
        if (
            selectedPageNumber == null ||
            requestedSelectedPageNumber != selectedPageNumber ||
            requestedPageCount != pageCount
        ) {
            // Keeping pageCount at least 1 keeps the coerceIn range below valid. coerceIn throws
            // when its maximum is below its minimum.
            pageCount = requestedPageCount.coerceAtLeast(MIN_PAGE_COUNT)
            // setState(0, 0) gives page 1 of 1, and setState(9, 5) gives page 5 of 5.
            selectedPageNumber = requestedSelectedPageNumber.coerceIn(MIN_PAGE_NUMBER, pageCount)
            // Any edit in progress is dropped, and the keyboard hidden, so the new values replace
            // what the user was typing.
            if (hasFocus()) {
                clearFocus()
                val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
            }
            // Both fields are set before setText. This lets the watcher strip the suffix for the
            // new pageCount and find an unchanged page number.
            val savedPageIndicatorChangedListener = pageIndicatorChangedListener
            pageIndicatorChangedListener = null
            setText(fullLabel)
            pageIndicatorChangedListener = savedPageIndicatorChangedListener
        }
    }

    /**
     * This view will always display the current selectedPageNumber number on the left side and the pageCount on the
     * right side.
     *
     * Users should be able to select the current selectedPageNumber number so they could change it by typing a new
     * one. For example, consider notebook with total of 300 pages and selectedPageNumber number is 7. Then, users will
     * only be able to select within the digits of the selectedPageNumber ("7") so if they type a new number it
     * replaces the current one.
     *
     * Any selection placed after the selectedPageNumber digits is moved back to the position right after the last
     * digit of the selectedPageNumber.
     *
     * These conditions will ensure that user can never update the pageCount number.
     */
    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        // Selection may only cover the page digits. In "7/300", a selection at 3..5 becomes 1..1,
        // so the "/300" part can never be edited.
        val tempSelectionStart = selStart.coerceAtMost(selectedPageNumber?.getNumberOfDigits() ?: 0)
        val tempSelectionEnd = selEnd.coerceAtMost(selectedPageNumber?.getNumberOfDigits() ?: 0)

        if (selStart != tempSelectionStart || selEnd != tempSelectionEnd) {
            // This call re-enters onSelectionChanged with values that are already clamped, so it
            // runs only once.
            setSelection(tempSelectionStart, tempSelectionEnd)
        }
        super.onSelectionChanged(tempSelectionStart, tempSelectionEnd)
    }
}

/**
 * Return the number of digits that a Int has
 * 3 -> 1
 * 20 -> 2
 * 14 -> 2
 * Uses log base 10 of the absolute value, 0 has 1 digit
 */
internal fun Int.getNumberOfDigits(): Int =
    if (this == 0) {
        1
    } else {
        // The minus sign is not counted, so -5 gives 1. For 300, log10 is about 2.48, which
        // truncates to 2, plus 1 gives 3.
        log10(abs(this).toDouble()).toInt() + 1
    }
