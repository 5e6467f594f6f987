/*
 * Wraps a failure from running an action-menu entry and puts the entry's name, id, index and point
 * in the message.
 */
package com.evtatec.nebo.editing.impl.ui

import com.evtatec.atk.core.Point
import com.evtatec.atk.ui.ActionMenuEntry

class TriggerActionException(action: ActionMenuEntry, actionIndex: Int, actionId: Int, actionMenuPoint: Point?, cause: Exception) : RuntimeException("Contextual menu exception while executing ${action.name} with id: $actionId, index: $actionIndex and point: $actionMenuPoint", cause)
