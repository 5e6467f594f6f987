/*
 * Draws a rounded panel whose upper area switches between feature screens according to the
 * side-panel destination in MainScreenState, with a tab bar below it. The panel keeps no state of
 * its own: it reads the selected tab, the content screen, the destination and the bottom-bar
 * visibility from the state it is given. It hands the host's callbacks straight to the feature
 * screens. Tab clicks only go out through onTabSelected, so the visible screen changes only when a
 * new state is passed in. The one translation it does is turning the Notes sync toolbar's
 * open-settings action into a request for the sync settings destination.
 */
package com.evtatec.nebo.main.ui.compose.sidepanel

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.Crossfade
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.evtatec.android.utils.ui.compose.hoverHandCursor
import com.evtatec.nebo.dms.core.SyncToolbarAction
import com.evtatec.nebo.dms.ui.compose.NotesSidePanelScreen
import com.evtatec.nebo.help.ui.compose.HelpSidePanelScreen
import com.evtatec.nebo.main.ui.compose.ContentScreen
import com.evtatec.nebo.main.ui.compose.MainScreenState
import com.evtatec.nebo.main.ui.compose.SidePanelDestination
import com.evtatec.nebo.main.ui.compose.SidePanelTab
import com.evtatec.nebo.settings.ui.compose.SettingsSidePanelScreen
import com.evtatec.nebo.trash.ui.compose.TrashSidePanelScreen
import com.evtatec.snt.core.CollectionKey
import com.evtatec.snt.core.NotebookKey
import com.evtatec.snt.core.PageKey

/**
 * Global unified side panel for the Main window. Hosts feature-owned tab screens through
 * exported composables from each feature module.
 */
@Composable
internal fun SidePanel(
  state: MainScreenState,
  onTabSelected: (SidePanelTab) -> Unit,
  onClose: () -> Unit,
  onNewFolder: () -> Unit,
  onNewCollection: () -> Unit,
  onFolderClicked: (NotebookKey) -> Unit,
  onSyncRequested: (NotebookKey) -> Unit,
  onRenameCollection: (CollectionKey) -> Unit,
  onDeleteCollection: (CollectionKey) -> Unit,
  onNewFolderInCollection: (CollectionKey) -> Unit = {},
  onEditFolder: (NotebookKey) -> Unit,
  onMoveToTrash: (List<NotebookKey>) -> Unit,
  onUnsupportedFolderClicked: () -> Unit,
  onPageDroppedOnFolder: (PageKey, NotebookKey) -> Unit = { _, _ -> },
  onDragMoved: () -> Unit = {},
  onSettingsCategorySelected: (SidePanelDestination) -> Unit = {},
  modifier: Modifier = Modifier,
) {
  // The clip comes before the background so the surface colour is painted inside the rounded
  // corners; with the order swapped, the background would be drawn square behind the clipped
  // content.
  Column(
    modifier = modifier
      .clip(RoundedCornerShape(16.dp))
      .background(MaterialTheme.colorScheme.surface),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start
  ) {
    // The weight of 1 gives this box all the height the bottom bar leaves over, which keeps the
    // bar pinned to the bottom. When the bar is hidden, the box grows to fill the panel.
    Box(
      modifier = Modifier
        .weight(1f)
        .fillMaxWidth(),
      contentAlignment = Alignment.TopStart
    ) {
      // The fade runs whenever the whole destination value changes, not just the tab. The screen
      // being faded out keeps drawing from its own dest parameter, so it still shows the old
      // destination while it fades.
      Crossfade(
        targetState = state.sidePanelDestination
      ) { dest ->
        when (dest) {
          is SidePanelDestination.TabRoot -> when (dest.tab) {
            // The Notes screen gets every folder and collection callback exactly as the host
            // supplied it.
            SidePanelTab.Notes -> NotesSidePanelScreen(
              onClose = onClose,
              onNewFolder = onNewFolder,
              onNewCollection = onNewCollection,
              onFolderClicked = onFolderClicked,
              onSyncRequested = onSyncRequested,
              onRenameCollection = onRenameCollection,
              onDeleteCollection = onDeleteCollection,
              onNewFolderInCollection = onNewFolderInCollection,
              onEditFolder = onEditFolder,
              onMoveToTrash = onMoveToTrash,
              onUnsupportedFolderClicked = onUnsupportedFolderClicked,
              onSyncToolbarAction = { action ->
                if (action == SyncToolbarAction.OpenSyncSettings) {
                  // Only OpenSyncSettings is handled here; any other sync toolbar action is
                  // ignored by this lambda. It reuses the callback the Settings tab uses to pick a
                  // category, so opening sync settings works the same as choosing that category.
                  onSettingsCategorySelected(SidePanelDestination.SyncSettings)
                }
              },
              onPageDroppedOnFolder = onPageDroppedOnFolder,
              onDragMoved = onDragMoved,
              modifier = Modifier.fillMaxSize()
            )
            // Trash, like Help below, only needs onClose; all folder and drag callbacks stay with
            // Notes.
            SidePanelTab.Trash -> TrashSidePanelScreen(
              onClose = onClose,
              modifier = Modifier.fillMaxSize()
            )
            // The category is set only while the main content shows Settings. Otherwise the tab's
            // root is passed, so no category is selected.
            SidePanelTab.Settings -> SettingsSidePanelScreen(
              selectedDestination = (state.contentScreen as? ContentScreen.Settings)?.destination
                ?: SidePanelDestination.TabRoot(SidePanelTab.Settings),
              onCategorySelected = onSettingsCategorySelected,
              onClose = onClose,
              modifier = Modifier.fillMaxSize()
            )
            // Help has nothing to report back except closing the panel.
            SidePanelTab.Help -> HelpSidePanelScreen(
              onClose = onClose,
              modifier = Modifier.fillMaxSize()
            )
          }
          // Other destinations render nothing in the dock.
          else -> Unit
        }
      }
    }
    // Bottom navigation bar
    AnimatedVisibility(
      visible = state.isBottomNavVisible,
      enter = slideInVertically(initialOffsetY = { it }),
      exit = slideOutVertically(targetOffsetY = { it })
    ) {
      // Wrapping the divider and the bar in one column makes them slide together. An offset equal
      // to the content's own height makes them enter from just below the panel edge and leave the
      // same way.
      Column {
      HorizontalDivider()
      NavigationBar(
        containerColor = MaterialTheme.colorScheme.surface,
      ) {
        // There is one button per SidePanelTab entry, in enum declaration order, so a new entry
        // adds a button here with no further change.
        SidePanelTab.entries.forEach { tab ->
          val description = stringResource(tab.labelResId)
          // The label is shown only for the selected tab, so the semantics description gives every
          // button a spoken name, since the icon's own description is null. The selection
          // indicator is transparent, so selection shows only through the primary colour of the
          // icon and label.
          NavigationBarItem(
            modifier = Modifier
              .semantics { contentDescription = description }
              .hoverHandCursor(),
            selected = tab == state.selectedTab,
            onClick = { onTabSelected(tab) },
            icon = {
              Icon(
                painterResource(tab.icon),
                modifier = Modifier.animateContentSize(),
                contentDescription = null
              )
            },
            label = {
              AnimatedVisibility(
                visible = tab == state.selectedTab,
                enter = slideInVertically(),
                exit = slideOutVertically()
              ) { Text(stringResource(tab.labelResId), maxLines = 1, overflow = TextOverflow.Ellipsis) }
            },
            alwaysShowLabel = false,
            colors = NavigationBarItemDefaults.colors().copy(
              selectedIconColor = MaterialTheme.colorScheme.primary,
              selectedTextColor = MaterialTheme.colorScheme.primary,
              selectedIndicatorColor = Color.Transparent
            )
          )
        }
      }
      }
    }
  }
}
