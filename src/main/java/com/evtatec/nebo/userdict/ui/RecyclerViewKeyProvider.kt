/*
 * Uses the adapter position itself as the selection key, so keys follow positions rather than
 * items.
 */
package com.evtatec.nebo.userdict.ui

import androidx.recyclerview.selection.ItemKeyProvider

class RecyclerViewKeyProvider : ItemKeyProvider<Long>(
    SCOPE_MAPPED
) {
    override fun getKey(position: Int): Long = position.toLong()

    override fun getPosition(key: Long): Int = key.toInt()
}
