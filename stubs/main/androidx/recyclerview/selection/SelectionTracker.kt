// Stand-in for androidx.recyclerview:recyclerview-selection (not served by the registry): the
// members the user dictionary list calls, as a small working replacement. A long press selects
// the item under the finger; once something is selected, a tap toggles the item it hits.
package androidx.recyclerview.selection

import android.os.Bundle
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class SelectionTracker<K> private constructor(
    private val id: String,
    private val keyProvider: ItemKeyProvider<K>,
    private val predicate: SelectionPredicate<K>,
) {
    private val current = Selection<K>()
    private val observers = mutableListOf<SelectionObserver<K>>()

    val selection: Selection<K> get() = current

    fun hasSelection(): Boolean = !current.isEmpty()

    fun isSelected(key: K?): Boolean = key != null && current.contains(key)

    fun select(key: K): Boolean {
        if (current.contains(key) || !predicate.canSetStateForKey(key, true)) return false
        current.keys.add(key)
        notifyChanged()
        return true
    }

    fun deselect(key: K): Boolean {
        if (!current.keys.remove(key)) return false
        notifyChanged()
        return true
    }

    fun clearSelection(): Boolean {
        if (current.isEmpty()) return false
        current.keys.clear()
        notifyChanged()
        return true
    }

    fun addObserver(observer: SelectionObserver<K>) {
        observers.add(observer)
    }

    /**
     * Writes adapter positions looked up through the key provider, unlike the library, which
     * stores the selected keys themselves through the builder's StorageStrategy. Here that
     * strategy is ignored, so a restore selects whatever key the provider gives for each saved
     * position.
     */
    fun onSaveInstanceState(state: Bundle) {
        val positions = current.keys.map { keyProvider.getPosition(it) }.toIntArray()
        state.putIntArray(STATE_KEY_PREFIX + id, positions)
    }

    fun onRestoreInstanceState(state: Bundle?) {
        val positions = state?.getIntArray(STATE_KEY_PREFIX + id) ?: return
        positions.forEach { position -> keyProvider.getKey(position)?.let { current.keys.add(it) } }
        if (positions.isNotEmpty()) notifyChanged()
    }

    private fun notifyChanged() {
        observers.toList().forEach { it.onSelectionChanged() }
    }

    private fun toggle(key: K) {
        if (isSelected(key)) deselect(key) else select(key)
    }

    abstract class SelectionObserver<K> {
        open fun onSelectionChanged() {}
    }

    class Builder<K>(
        private val selectionId: String,
        private val recyclerView: RecyclerView,
        private val keyProvider: ItemKeyProvider<K>,
        private val detailsLookup: ItemDetailsLookup<K>,
        @Suppress("UNUSED_PARAMETER") storage: StorageStrategy<K>,
    ) {
        private var predicate: SelectionPredicate<K> = SelectionPredicates.createSelectAnything()

        fun withSelectionPredicate(predicate: SelectionPredicate<K>): Builder<K> = apply { this.predicate = predicate }

        fun build(): SelectionTracker<K> {
            val tracker = SelectionTracker(selectionId, keyProvider, predicate)
            val gestures = GestureDetector(recyclerView.context, object : GestureDetector.SimpleOnGestureListener() {
                override fun onLongPress(e: MotionEvent) {
                    detailsLookup.getItemDetails(e)?.getSelectionKey()?.let { tracker.select(it) }
                }

                override fun onSingleTapUp(e: MotionEvent): Boolean {
                    if (!tracker.hasSelection()) return false
                    val key = detailsLookup.getItemDetails(e)?.getSelectionKey() ?: return false
                    tracker.toggle(key)
                    return true
                }
            })
            recyclerView.addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
                override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                    gestures.onTouchEvent(e)
                    return false
                }
            })
            return tracker
        }
    }

    companion object {
        private const val STATE_KEY_PREFIX = "androidx.recyclerview.selection:"
    }
}
