package com.evtatec.android.utils.ui.compose

import androidx.compose.runtime.Composable

/**
 * Represents an action that can be shown in either the toolbar
 * or the overflow menu.
 *
 * @property label Text label displayed for the action
 * @property icon Optional composable used to render the action icon
 * @property showPolicy Determines whether the action appears in the toolbar or overflow menu
 * @property enabled Whether the action is currently enabled
 * @property onClick Callback invoked when the action is selected
 */

data class ToolbarAction(
    val label: String,
    val icon: (@Composable () -> Unit)? = null,
    val showPolicy: ShowPolicy = ShowPolicy.IfRoom,
    val enabled: Boolean = true,
    val onClick: () -> Unit
)
