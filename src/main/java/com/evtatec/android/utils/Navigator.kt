package com.evtatec.android.utils

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Custom fragment navigator that works nicely with [NestedFragment].
 *
 * @param containerRes The id of the layout to be used to display fragment in an activity [fragmentManager]
 */
class Navigator(
    private val fragmentManager: FragmentManager,
    @IdRes private val containerRes: Int
) {

    /**
     * The fragment currently in the container, or null if none is shown.
     */
    val activeFragment: Fragment?
        get() = fragmentManager.findFragmentById(containerRes)

    /**
     * Display fragment specified as [newInstance].
     *
     * The [tag] parameter will be used to find the fragment later. If fragment exists,
     * it will be brought to the top of [fragmentManager]'s back stack. Otherwise
     * it will be created and registered in the back stack so that the user can navigate
     * back.
     *
     * @param tag unique name for the fragment. It can be retrieved later with [FragmentManager.getBackStackEntryAt]
     * using [FragmentManager.BackStackEntry.getName].
     * @param popBackStack Allows to remove the willing dismissed fragment from the back stack.
     * @param newInstance Lambda to be called if no fragment with [tag] exists.
     */
    fun <T : Fragment> pushFragment(
        tag: String,
        popBackStack: Boolean,
        newInstance: () -> T
    ): T = fragmentManager.showFragment(containerRes, tag, popBackStack, newInstance)
        .also { fragment -> (fragment as? NestedFragment)?.navigator = this }

    /**
     * Restore the last active fragment after the activity was killed by Android.
     *
     * Typically called in the [Activity#onCreate] to restore the contents of the UI
     * to a recent state.
     *
     * @param fallbackTag The tag to use for a new fragment. This parameter is ignored
     * if there is a previously active fragment, it's tag will be used instead.
     * @param newInstance Lambda to be called if no fragment is displayed in the container.
     *
     * @see onFragmentChanged
     */
    fun <T : Fragment> restoreFragment(fallbackTag: String, newInstance: () -> T) {
        // find the tag for the previously active fragment
        val lastTag: String? = if (fragmentManager.backStackEntryCount > 0) {
            // The top entry's name is the tag that showFragment gave to addToBackStack.
            fragmentManager.getBackStackEntryAt(fragmentManager.backStackEntryCount - 1).name
        } else {
            null
        }
        val tag = lastTag ?: fallbackTag
        // find fragment based on tag, or create new instance if missing

        val fragment = (fragmentManager.findFragmentById(containerRes) ?: newInstance())
        // If the top entry already has tag, showFragment changes nothing. Otherwise the fragment
        // is added under fallbackTag. pushFragment also assigns this navigator to a
        // NestedFragment.
        pushFragment(tag, true) { fragment }

        // Listeners are told directly, since no back stack change fires when the tag is already on
        // top.
        listeners.forEach {
            it.onFragmentChanged(fragment)
        }
    }

    /**
     * The pop is asynchronous. Listeners hear of it through backStackChangedListener.
     */
    fun popFragment() = fragmentManager.popBackStack()

    /**
     * Register a listener to be called when fragment changes.
     */
    fun addListener(listener: Listener) {
        val added = listeners.add(listener)
        // The FragmentManager listener is attached when the set reaches one entry. It is detached
        // in removeListener when the set empties.
        if (added && listeners.size == 1) {
            // the first time a fragment registers, add a listener on the FragmentManager
            fragmentManager.addOnBackStackChangedListener(backStackChangedListener)
        }
    }

    fun removeListener(listener: Listener) {
        listeners.remove(listener)
        if (listeners.isEmpty()) {
            fragmentManager.removeOnBackStackChangedListener(backStackChangedListener)
        }
    }

    /**
     * As a HashSet, listeners are called in no set order and each instance at most once.
     */
    private val listeners = HashSet<Listener>()

    /**
     * Reports the container's fragment after any back stack change. It may be null once the last
     * entry is popped.
     */
    private val backStackChangedListener = FragmentManager.OnBackStackChangedListener {
        val currentFragment = fragmentManager.findFragmentById(containerRes)
        listeners.forEach { it.onFragmentChanged(currentFragment) }
    }

    /**
     * Calls invalidateOptionsMenu on the activity / Dialog that owns the navigator
     */
    fun invalidateOptionsMenu() {
        listeners.forEach {
            it.invalidateOptionsMenu()
        }
    }

    interface Listener {
        fun onFragmentChanged(fragment: Fragment?)
        fun invalidateOptionsMenu()
    }
}
