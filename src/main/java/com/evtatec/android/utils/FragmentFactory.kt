/*
 * Contract for anything that creates a fresh instance of a fragment type.
 */
package com.evtatec.android.utils

import androidx.fragment.app.Fragment

interface FragmentFactory<T : Fragment> {
    fun newInstance(): T
}
