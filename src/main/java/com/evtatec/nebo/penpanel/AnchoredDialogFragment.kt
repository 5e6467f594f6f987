/*
 * Contract for dialogs shown through a FragmentManager, placed against an optional anchor view.
 */
package com.evtatec.nebo.penpanel

import android.view.View
import androidx.fragment.app.FragmentManager

interface AnchoredDialogFragment {
    fun showAt(fragmentManager: FragmentManager, anchor: View?)
}
