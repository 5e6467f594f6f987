/*
 * Two side-panel actions: entering selection and recovering all trashed items.
 */
package com.evtatec.nebo.trash.ui.compose

enum class TrashSidePanelAction { Select, RecoverAll }
