/*
 * Builds the trash screen's Compose content for a TrashedPagesFragment as a themed column holding
 * an inflated toolbar, a right-aligned display mode control and the trashed pages pane. The
 * toolbar step writes fragment.toolbar and installs it as the activity's action bar, so the
 * fragment must be attached to an AppCompatActivity. The display mode control and the pane both
 * read fragment.viewModel, and the pane's callbacks send selection and deletion to the view model
 * and restore to the fragment.
 */
package com.evtatec.nebo.trash.ui

import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.evtatec.android.utils.resolveColorAttribute
import com.evtatec.nebo.R
import com.evtatec.nebo.dms.ui.compose.NeboTheme
import com.evtatec.nebo.trash.ui.compose.TrashDisplayMode
import com.evtatec.nebo.trash.ui.compose.TrashedPagesPane

internal class TrashedPagesThemeContent(
    private val view: ComposeView,
    private val inflater: LayoutInflater,
    private val fragment: TrashedPagesFragment,
) {
    @Composable
    operator fun invoke() {
        // The primary color comes from the colorPrimary theme attribute resolved against the
        // ComposeView's context.
        NeboTheme(
            primaryColor = Color(view.context.resolveColorAttribute(com.google.android.material.R.attr.colorPrimary))
        ) {

            Column {
                // The factory runs when the view is created; it inflates without a parent, so no
                // layout params are attached, and it turns off the up arrow on the new action bar.
                AndroidView(
                    factory = { context ->
                        val toolbarView =
                            inflater.inflate(R.layout.trash_screen_toolbar, null, false)
                        fragment.toolbar =
                            toolbarView.findViewById(R.id.trashed_pages_toolbar) as Toolbar?

                        val appCompatActivity = fragment.requireActivity() as AppCompatActivity
                        appCompatActivity.setSupportActionBar(fragment.toolbar)
                        appCompatActivity.supportActionBar?.setDisplayHomeAsUpEnabled(false)

                        toolbarView
                    },
                    modifier = Modifier.fillMaxWidth()
                )
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                ) {
                    TrashDisplayMode(
                        modifier = Modifier
                            .align(Alignment.CenterEnd)
                            .padding(end = 8.dp),
                        trashedPagesViewModel = fragment.viewModel,
                    )
                }
                // Arguments are positional: the view model, then the selection, restore and delete
                // callbacks, in that order.
                TrashedPagesPane(
                    fragment.viewModel,
                    fragment.viewModel::selectRef,
                    fragment::onClickRestoreReference,
                    fragment.viewModel::onClickDeleteReference
                )
            }
        }
    }
}
