/*
 * Shows a fragment, found by tag or newly created, in a container, adding a back-stack entry named
 * by the tag unless that tag already tops the stack.
 */
package com.evtatec.android.utils

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

fun <T: Fragment> FragmentManager.showFragment(@IdRes containerRes: Int, tag: String, popBackStack: Boolean, newInstance: () -> T): T {
    val backStackCount = backStackEntryCount
    val currentTag: String? = if (backStackCount > 0) {
        getBackStackEntryAt(backStackCount - 1).name
    } else {
        null
    }
    val fragment = findFragmentByTag(tag) ?: newInstance()

    // When the tag is already on top, nothing is popped or committed.
    if (currentTag != tag) {
        if(popBackStack) {
            this.popBackStack()
        }
        // An already added fragment is not replaced again.
        if (!fragment.isAdded) {
            beginTransaction()
                .replace(containerRes, fragment, tag)
                .addToBackStack(tag)
                .commit()
        }
    }

    @Suppress("UNCHECKED_CAST")
    return fragment as T
}
