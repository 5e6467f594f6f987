/*
 * Four actions the selection-mode top bar reports through onAction.
 */
package com.evtatec.nebo.trash.ui.compose

enum class SelectionAction { Recover, Delete, SelectAll, UnselectAll }
