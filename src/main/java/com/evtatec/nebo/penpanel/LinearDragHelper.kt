package com.evtatec.nebo.penpanel

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder

/**
 * Advanced implementation of [ItemTouchHelper] to customize drag animation as well as keeping track
 * of the moves.
 *
 * The drop notification is done through [onDrop] bloc.
 *
 * [isLocked] predicate is used to disable dragging/movement for a given item.
 */

class LinearDragHelper(private val orientation: Int = RecyclerView.HORIZONTAL, private val isLocked: (ViewHolder) -> Boolean = { _ -> false }, private val onDrop: (from: Int, to: Int) -> Unit) : ItemTouchHelper(DragCallback(orientation, isLocked, onDrop))
