/*
 * Implements NestedFragment with do-nothing defaults: no navigator, ID_NULL title and menu
 * resources, no menu preparation, and menu clicks reported as unhandled.
 */
package com.evtatec.android.utils

import android.view.Menu
import android.view.MenuItem

open class BasicNestedFragment : NestedFragment {

    override var navigator: Navigator? = null

    override val titleRes: Int = ID_NULL

    override val menuRes: Int = ID_NULL

    override fun onPrepareOptionsMenu(menu: Menu) {
    }

    override fun onMenuItemClicked(menuItem: MenuItem): Boolean = false

}
