/*
 * Provides a toolbar search widget built from an inflated layout with a search icon, a
 * history-backed autocomplete input and a close button. close collapses it to hidden and
 * wrap-width, which is also its state after construction. open shows an empty input at full width
 * and can raise the keyboard. searchUpdated keeps the bar open with the search icon shown, then
 * dismisses the suggestions and keyboard. Both the keyboard's search action and the Enter key send
 * the current text to onSearchTriggered, whose return value decides whether the event is consumed.
 * Listener setters attach to the views found during init, so listeners set after construction take
 * effect at once.
 */
package com.evtatec.nebo.grid

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.AutoCompleteTextView
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import com.evtatec.nebo.R
import com.evtatec.nebo.search.HistoryAdapter

class GridSearchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    /**
     * Declared before the init block so the adapter already exists when init attaches it to the
     * input.
     */
    private val historyAdapter = HistoryAdapter(context!!)
    private var navPrimaryView: View? = null
    private var searchViewIcon: ImageView? = null
    private var closeSearch: View? = null
    private var searchInputView: AutoCompleteTextView? = null
    var onSearchTriggered: OnSearchTriggeredListener? = null
    /**
     * The setter stores the listener and attaches it to the icon straight away.
     */
    var onSearchIconClicked: OnClickListener? = null
        set(value) {
            field = value
            searchViewIcon?.setOnClickListener(value)
        }
    var onCloseButtonClicked: OnClickListener? = null
        set(value) {
            field = value
            closeSearch?.setOnClickListener(value)
        }

    var onHistoryItemClickListener: OnHistoryItemClickListener? = null
        set(value) {
            // Wraps the listener so a click passes the row's text and whether that row is the
            // adapter's clear item; a null value removes the input's item listener.
            val onItemClickListener =
                if (value != null) AdapterView.OnItemClickListener { parent, _, position, _ ->
                    value.onHistoryItemClicked(
                        parent.getItemAtPosition(position).toString(),
                        historyAdapter.isClearItem(position)
                    )
                } else {
                    null
                }
            searchInputView?.onItemClickListener = onItemClickListener
            field = value
        }
    /**
     * Looked up from the context on every access rather than cached.
     */
    private val inputMethodManager: InputMethodManager
        get() = context!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

    private fun init(context: Context, attrs: AttributeSet?, defStyle: Int = 0) {
        inflate(context, R.layout.grid_search_action_view, this)
        navPrimaryView = rootView!!.findViewById(R.id.grid_view_toolbar_actions)
        searchViewIcon = rootView!!.findViewById<ImageView>(R.id.action_search)!!
        searchViewIcon?.visibility = View.GONE
        searchViewIcon?.isEnabled = true
        val edittext = rootView!!.findViewById<View>(R.id.edittext_search) as AutoCompleteTextView
        edittext.setAdapter(historyAdapter)
        // Only the search action is handled; any other action returns false so default handling
        // continues.
        edittext.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                onSearchTriggered?.let {
                    // Null text is sent as an empty string.
                    return@setOnEditorActionListener it.onSearchTriggered(searchInputView?.text?.toString() ?: "")
                }
            }
            false
        }

        edittext.onKeyListener = OnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                onSearchTriggered?.let {
                    return@OnKeyListener it.onSearchTriggered(searchInputView?.text?.toString() ?: "")
                }
            }
            false
        }
        searchInputView = edittext
        closeSearch = rootView!!.findViewById(R.id.action_close_search)
        closeSearch?.isEnabled = true
        // Starts collapsed: empty input and hidden views, with the view itself hidden and
        // wrap-sized.
        searchInputView?.setText("")
        searchInputView?.visibility = View.GONE
        closeSearch?.visibility = View.GONE
        visibility = View.GONE
        layoutParams = Toolbar.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    @JvmOverloads
    fun open(openInputMethod: Boolean = false) {
        updateSearchIcon(false)
        searchInputView?.visibility = View.VISIBLE
        searchInputView?.setText("")

        if (openInputMethod) {
            searchInputView?.requestFocus()
            openInputMethod()
        }

        closeSearch?.visibility = View.VISIBLE
        visibility = View.VISIBLE

        layoutParams = Toolbar.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * Always returns true.
     */
    fun searchUpdated(): Boolean {
        updateSearchIcon(true)
        closeSearch?.visibility = View.VISIBLE
        visibility = View.VISIBLE
        layoutParams = Toolbar.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        searchInputView?.visibility = View.VISIBLE
        searchInputView?.dismissDropDown()
        searchInputView?.clearFocus()
        closeInputMethod()
        return true
    }

    fun close() {
        updateSearchIcon(false)
        // Clears the query and hides everything, then drops the keyboard.
        searchInputView?.setText("")
        searchInputView?.visibility = View.GONE
        closeSearch?.visibility = View.GONE
        visibility = View.GONE
        layoutParams = Toolbar.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        closeInputMethod()
    }

    /**
     * Active search shows the icon but disables it; inactive hides it and re-enables it.
     */
    private fun updateSearchIcon(isSearchActive: Boolean) {
        searchViewIcon?.isEnabled = !isSearchActive
        searchViewIcon?.visibility = if (isSearchActive) View.VISIBLE else View.GONE
    }

    fun updateSearchHistory(history: List<String>) {
        // Replaces the suggestions rather than appending; an empty list leaves none.
        historyAdapter.clear()
        if (history.isNotEmpty()) {
            historyAdapter.addAll(history)
        }
    }

    private fun openInputMethod() {
        searchInputView?.requestFocus()
        inputMethodManager.showSoftInput(searchInputView, InputMethodManager.SHOW_IMPLICIT)
    }

    private fun closeInputMethod() {
        searchInputView?.clearFocus()
        // Hides the keyboard through the input's window token.
        inputMethodManager.hideSoftInputFromWindow(searchInputView?.windowToken, 0)
    }

    init {
        init(context, attrs)
    }

    companion object {
        private const val TAG = "GridSearchView"
    }
}
