// Stand-in for androidx.recyclerview:recyclerview-selection (not served by the registry): the
// members the user dictionary list calls, as a small working replacement.
package androidx.recyclerview.selection

/** The keys selected in a [SelectionTracker]. */
class Selection<K> internal constructor(internal val keys: LinkedHashSet<K> = LinkedHashSet()) : Iterable<K> {
    fun size(): Int = keys.size
    fun isEmpty(): Boolean = keys.isEmpty()
    fun contains(key: K): Boolean = keys.contains(key)
    override fun iterator(): Iterator<K> = keys.toList().iterator()
}

/** Maps adapter positions to selection keys. */
abstract class ItemKeyProvider<K>(private val scope: Int) {
    abstract fun getKey(position: Int): K?
    abstract fun getPosition(key: K): Int

    companion object {
        const val SCOPE_MAPPED = 0
        const val SCOPE_CACHED = 1
    }
}

/** Finds the item under a touch event. */
abstract class ItemDetailsLookup<K> {
    abstract fun getItemDetails(event: android.view.MotionEvent): ItemDetails<K>?

    abstract class ItemDetails<K> {
        abstract fun getPosition(): Int
        abstract fun getSelectionKey(): K?
    }
}

/** How selected keys are written to and read from a saved-state bundle. */
class StorageStrategy<K> private constructor() {
    companion object {
        @JvmStatic
        fun createLongStorage(): StorageStrategy<Long> = StorageStrategy()
    }
}

/** Which keys may be selected. */
abstract class SelectionPredicate<K> {
    abstract fun canSetStateForKey(key: K, nextState: Boolean): Boolean
}

object SelectionPredicates {
    @JvmStatic
    fun <K> createSelectAnything(): SelectionPredicate<K> = object : SelectionPredicate<K>() {
        override fun canSetStateForKey(key: K, nextState: Boolean) = true
    }
}
