/*
 * Splits a list of toolbar actions between inline icon buttons and an overflow dropdown, based on
 * each action's show policy and the width the layout offers. The code partitions actions by
 * policy, measures the free width inside BoxWithConstraints, and picks how many IfRoom actions fit
 * beside the Always ones and an overflow button. The remaining IfRoom actions and all Never
 * actions go into a MoreVert menu. The menu's open state lives only in that branch.
 */
package com.evtatec.android.utils.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.evtatec.android.utils.R

/**
 * Adaptive toolbar actions that keep as many actions visible as possible, moving the rest behind
 * an overflow menu when space is constrained.
 */
@Composable
fun ToolbarActions(
  actions: List<ToolbarAction>,
  modifier: Modifier = Modifier,
  reservedWidth: Dp = 0.dp,
  overflowButtonModifier: Modifier = Modifier,
) {
  // Each list keeps input order. An action whose policy matches none of these three appears
  // nowhere.
  val alwaysShown = actions.filter { it.showPolicy == ShowPolicy.Always }
  val preferToShow = actions.filter { it.showPolicy == ShowPolicy.IfRoom }
  val preferToHide = actions.filter { it.showPolicy == ShowPolicy.Never }

  BoxWithConstraints(modifier = modifier) {
    // Calculate available width for actions by subtracting reserved space
    val availableWidth = (maxWidth - reservedWidth).coerceAtLeast(0.dp)
    // Every action is budgeted at IconSize, so 2 Always plus 3 IfRoom actions need 240dp.
    val requiredWidth = IconSize * (alwaysShown.size + preferToShow.size)

    // An overflow menu is needed when some actions are never shown inline or when they don't fit
    val willOverflow = preferToHide.isNotEmpty() || requiredWidth > availableWidth

    // Decide which actions to show based on available screen space
    val (visibleActions, overflowActions) =
      if (!willOverflow) {
        // All actions fit - show everything inline
        preferToShow to emptyList()
      } else {
        // Space is constrained - distribute actions between visible and overflow
        val visibleCount =
          ((availableWidth - IconSize * (alwaysShown.size + 1)) / IconSize)
            .toInt()
            .coerceIn(0, preferToShow.size)

        // One IconSize slot is held back for the overflow button. With 200dp and one Always
        // action, (200 - 96) / 48 = 2.17 truncates to 2, so two IfRoom actions stay inline and the
        // rest overflow. The clamp turns a negative result into 0 when even Always actions exceed
        // the space; they still render regardless.
        preferToShow.take(visibleCount) to (preferToShow.drop(visibleCount) + preferToHide)
      }

    // Always actions come first, then the IfRoom actions that fit, each in input order.
    Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
      (alwaysShown + visibleActions).forEach { action ->
        IconButton(
          onClick = action.onClick,
          enabled = action.enabled,
          modifier =
            Modifier.semantics { contentDescription = action.label }
              .hoverHandCursor(enabled = action.enabled),
        ) {
          // A null icon leaves an empty but clickable button.
          action.icon?.invoke()
        }
      }

      // Show overflow menu if needed
      if (overflowActions.isNotEmpty()) {
        // This state exists only while there are overflow actions, so the menu reopens closed
        // after it disappears and comes back.
        var showMenu by remember { mutableStateOf(false) }
        val overflowContentDescription = stringResource(R.string.toolbar_overflow_description)

        // The Box anchors the DropdownMenu to the overflow button's position.
        Box(contentAlignment = Alignment.TopStart) {
          IconButton(
            onClick = { showMenu = true },
            modifier =
              overflowButtonModifier
                .semantics { contentDescription = overflowContentDescription }
                .hoverHandCursor(),
          ) {
            Icon(
              imageVector = Icons.Default.MoreVert,
              contentDescription = null,
            )
          }

          DropdownMenu(
            expanded = showMenu,
            onDismissRequest = { showMenu = false },
            modifier = Modifier.widthIn(min = 120.dp),
            shape = RoundedCornerShape(16.dp),
          ) {
            // Picking an item closes the menu before running the action's callback.
            overflowActions.forEach { action ->
              DropdownMenuItem(
                text = { Text(action.label) },
                onClick = {
                  showMenu = false
                  action.onClick()
                },
                enabled = action.enabled,
                leadingIcon = action.icon,
                modifier = Modifier.hoverHandCursor(enabled = action.enabled),
              )
            }
          }
        }
      }
    }
  }
}

/**
 * This width is the per-button budget in the fit calculation, including the overflow button slot.
 */
private val IconSize = 48.dp
