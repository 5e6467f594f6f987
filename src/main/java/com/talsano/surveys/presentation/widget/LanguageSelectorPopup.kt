/*
 * Shows a modal dropdown anchored to a view that lists language codes by display name, highlights
 * the selected code and reports the tapped code through a callback. show turns the codes into
 * items, builds an adapter and a ListPopupWindow as wide as its widest row, then wires clicks,
 * lifecycle teardown and dismissal before displaying it. When the anchor has a view-tree lifecycle
 * owner, an observer dismisses the popup on destroy, and the dismiss listener removes that
 * observer and fires onDismiss. Row visuals come from the colour scheme and from the font provider
 * in the injected dependencies.
 */
package com.talsano.surveys.presentation.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.FrameLayout
import android.widget.ListAdapter
import android.widget.ListPopupWindow
import android.widget.ListView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.talsano.surveys.R
import com.talsano.surveys.entities.survey.theme.ColorScheme
import com.talsano.surveys.helpers.ViewDependencies
import com.talsano.surveys.presentation.theming.FontType
import com.talsano.surveys.presentation.theming.MicroDrawableFactory
import com.talsano.surveys.utils.LocaleUtils

class LanguageSelectorPopup(
    private val context: Context,
    private val colorScheme: ColorScheme,
    private val viewDependencies: ViewDependencies
) {
    /**
     * Read from the dismiss listener at dismissal time, so it runs for every way the popup closes,
     * including item taps and lifecycle destroy.
     */
    var onDismiss: (() -> Unit)? = null

    /**
     * @param anchor View relative to which the popup is positioned.
     * @param languageCodes Original list of language codes for the popup.
     * @param selectedLanguageCode Currently selected language code (highlighted).
     * @param onSelected Callback fired with the chosen language code.
     */
    fun show(
        anchor: View,
        languageCodes: List<String>,
        selectedLanguageCode: String? = null,
        onSelected: (String) -> Unit
    ) {
        val items = getLanguageItemsFrom(languageCodes)
        val adapter = LanguageAdapter(items, selectedLanguageCode)
        val popupWindow = buildPopupWindow(anchor, adapter)

        popupWindow.setOnItemClickListener { _, _, position, _ ->
            popupWindow.dismiss()
            // position indexes the same items list the adapter was built from, so it maps straight
            // to a language code.
            val selectedItem = items[position]
            onSelected(selectedItem.languageCode)
        }

        // Dismiss popup on lifecycle destroy
        val owner: LifecycleOwner? = anchor.findViewTreeLifecycleOwner()
        val lifecycleObserver = object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                popupWindow.dismiss()
            }
        }
        owner?.lifecycle?.addObserver(lifecycleObserver)

        // Removing the observer here keeps the lifecycle from holding on to this popup after it
        // closes, whatever triggered the dismissal.
        popupWindow.setOnDismissListener {
            owner?.lifecycle?.removeObserver(lifecycleObserver)
            onDismiss?.invoke()
        }

        popupWindow.show()

        // ListPopupWindow creates its list view during show, so styling the list has to come after
        // that call.
        popupWindow.listView?.let { listView ->
            configureListView(listView)
        }
    }

    private fun getLanguageItemsFrom(languageCodes: List<String>): List<LanguageItem> {
        return languageCodes.map {
            LanguageItem(
                it,
                LocaleUtils.getDisplayName(it),
                LocaleUtils.getTalkbackName(it)
            )
        }
    }

    private fun buildPopupWindow(anchor: View, languageAdapter: LanguageAdapter): ListPopupWindow {
        return ListPopupWindow(context).apply {
            anchorView = anchor
            // Sized from the measured rows rather than the anchor, so the popup is as wide as its
            // longest language name.
            width = measureContentWidth(languageAdapter)
            isModal = true
            inputMethodMode = PopupWindow.INPUT_METHOD_NOT_NEEDED
            setBackgroundDrawable(createPopupBackground())
            setAdapter(languageAdapter)
        }
    }

    private fun configureListView(listView: ListView) {
        // Clipping the list's container to its outline makes row backgrounds follow the outline of
        // the popup background.
        listView.parent?.let {
            if (it is View) {
                it.clipToOutline = true
            }
        }
        // A transparent selector leaves each row's own background as the only press and selection
        // visual.
        listView.selector = ColorDrawable(Color.TRANSPARENT)
    }

    private fun createPopupBackground(): Drawable {
        return MicroDrawableFactory.createLanguageSelectorBackground(context, colorScheme)
    }

    private fun createLanguageItemBackground(forceHighlight: Boolean): Drawable {
        return MicroDrawableFactory.createLanguageItemBackground(context, colorScheme, forceHighlight)
    }

    /** Measure widest item to size popup */
    private fun measureContentWidth(adapter: ListAdapter): Int {
        var maxWidth = 0
        var itemView: View? = null
        // Only lends layout params to rows inflated during measurement; nothing is attached to it.
        val tempParent = FrameLayout(context)
        val widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)

        // One view is passed back as convertView and rebound for each row; UNSPECIFIED specs give
        // each its natural width, so rows of 120, 180 and 150 px yield 180, and an empty list
        // yields 0.
        for (i in 0 until adapter.count) {
            itemView = adapter.getView(i, itemView, tempParent)
            itemView.measure(widthSpec, heightSpec)
            maxWidth = maxOf(maxWidth, itemView.measuredWidth)
        }
        return maxWidth
    }

    private inner class LanguageAdapter(
        private val items: List<LanguageItem>,
        private val selectedLanguageCode: String?
    ) : BaseAdapter() {

        override fun getCount(): Int = items.size
        override fun getItem(position: Int): Any = items[position]
        override fun getItemId(position: Int): Long = position.toLong()

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // Inflating with attachToRoot false borrows the parent only for layout params; the
            // list attaches the row itself.
            val itemView = convertView ?: LayoutInflater.from(context)
                .inflate(R.layout.item_micro_language_selector, parent, false)
            val item = items[position]
            setupItemView(itemView, item)
            return itemView
        }

        private fun setupItemView(itemView: View, item: LanguageItem) {
            // A null selected code matches no row, so nothing is highlighted.
            val isSelected = item.languageCode == selectedLanguageCode

            itemView.apply {
                // The background is rebuilt on every bind because a recycled row may switch
                // between the highlighted and plain state.
                background = createLanguageItemBackground(isSelected)

                findViewById<TextView>(R.id.item_micro_language_selector_lang_name).apply {
                    typeface =
                        viewDependencies.fontProvider.provideFont(
                            this@LanguageSelectorPopup.context,
                            if (isSelected) FontType.BOLD else FontType.REGULAR
                        )
                    text = item.displayName
                    setTextColor(if (isSelected) colorScheme.question else colorScheme.answer)
                    // The spoken name from LocaleUtils is announced by accessibility services
                    // instead of the visible text.
                    contentDescription = item.contentDescription
                }
            }
        }
    }

    /**
     * Built once per show call, pairing each code with its visible and spoken labels.
     */
    private data class LanguageItem(
        val languageCode: String,
        val displayName: String,
        val contentDescription: String
    )
}
