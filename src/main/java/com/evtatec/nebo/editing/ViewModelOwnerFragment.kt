package com.evtatec.nebo.editing

import androidx.fragment.app.Fragment

/**
 * Produces the [Fragment] itself as the view model store owner.
 */
class ViewModelOwnerFragment(private val fragment: Fragment) :
    Function0<Fragment> {
    /**
     * Each call returns the same fragment instance given at construction.
     */
    override operator fun invoke(): Fragment = fragment
}
