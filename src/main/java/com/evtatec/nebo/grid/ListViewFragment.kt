/*
 * Shows the notes list as Compose content inside a fragment, backed by the GridViewModel shared at
 * activity scope. Taps either toggle a page's selection or open it, depending on the view model's
 * selection mode, while long presses always toggle selection. Scroll positions from the pane set
 * the activity toolbar's elevation, up to a maximum read from resources.
 */
package com.evtatec.nebo.grid

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.evtatec.android.utils.resolveColorAttribute
import com.evtatec.nebo.R
import com.evtatec.nebo.dms.ui.compose.NeboTheme
import com.evtatec.nebo.grid.ui.compose.NotesListViewPane
import com.evtatec.snt.core.PageKey

class ListViewFragment : Fragment(), INotesViewFragment {

    companion object {
        const val TAG = "ListViewFragment"

        @JvmStatic
        fun newInstance(): ListViewFragment {
            return ListViewFragment()
        }
    }

    /**
     * Toolbar elevation cap in pixels; stays 0 until onCreateView assigns it, before any scroll
     * callback can read it.
     */
    private var maxElevation = 0

    /**
     * Scoped to the host activity, so fragments of that activity asking for this type share one
     * instance.
     */
    private val gridViewModel: GridViewModel by activityViewModels { GridViewModel.Factory }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        maxElevation = requireContext().resources.getDimensionPixelSize(R.dimen.elevation_toolbar)
        // A tap in selection mode toggles selection instead of opening, so selecting several pages
        // needs just one long press.
        val itemClickListener: (PageKey) -> Unit = {
            if (gridViewModel.isSelectionMode) {
                gridViewModel.togglePageSelection(it)
            } else {
                gridViewModel.openPage(it)
            }
        }

        val itemLongClickListener: (PageKey) -> Unit = {
            gridViewModel.togglePageSelection(it)
        }

        val toolbar: View? = requireActivity().findViewById<View>(R.id.activity_main_app_bar_container)

        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the fragment's view lifecycle instead of window
            // detachment.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                NeboTheme(primaryColor = Color(resolveColorAttribute(this.context, com.google.android.material.R.attr.colorPrimary))) {
                    val viewModel = gridViewModel
                    // remember keeps the fetcher and scroll lambdas as the same objects across
                    // recompositions, rebuilding them only when their keys change.
                    NotesListViewPane(
                        viewModel = gridViewModel,
                        itemClickListener = itemClickListener,
                        itemLongClickListener = itemLongClickListener,
                        fetcher = remember(viewModel) { viewModel::requestThumbnail },
                        onScroll = remember(toolbar, this@ListViewFragment) {
                            { oldScrollTop: Int, newScrollTop: Int ->
                                toolbar!!.setElevationBasedOnScroll(oldScrollTop, newScrollTop, maxElevation)
                            }
                        }
                    )
                }
            }
        }
    }

    override fun smoothScrollTo(pageKey: PageKey) {
    }
}
