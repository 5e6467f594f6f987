/*
 * Supplies the pager with one PageFragment per page. When the view model's container is a
 * NotebookManager, each item maps to one of its pages; otherwise a single item shows the
 * activity's open note. Item ids are hash codes of page ids, and containsItem checks against the
 * same hashes. createFragment passes the activity's tryReloadPageNextTime flag on once and then
 * clears it.
 */
package com.evtatec.nebo.editing

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.evtatec.snt.core.PageKey
import com.evtatec.snt.dms.NotebookManager

class ChildPagesPagerAdapter(private val activity: EditingActivity) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int {
        val paginatedContainer = activity.childPagesViewModel.paginatedContainer
        return if (paginatedContainer is NotebookManager) {
            paginatedContainer.pageCount().toInt()
        } else {
            1
        }
    }

    override fun createFragment(position: Int): Fragment {
        val paginatedContainer = activity.childPagesViewModel.paginatedContainer
        val key = if (paginatedContainer is NotebookManager) {
            // Pager positions start at zero, while pageAt is called one higher, so position 0
            // fetches page 1.
            PageKey.createKeyFromUuid(paginatedContainer.pageAt((position + 1).toLong()))
        } else {
            activity.openNoteKey
        }
        val page = PageFragment.newInstance(key!!, activity.tryReloadPageNextTime)
        // Clearing the flag means only the next created fragment receives the reload request.
        activity.tryReloadPageNextTime = false
        return page
    }

    override fun getItemId(position: Int): Long {
        if (position > itemCount) return -1
        val paginatedContainer = activity.childPagesViewModel.paginatedContainer
        return if (paginatedContainer is NotebookManager) {
            paginatedContainer.pageAt((position + 1).toLong()).hashCode().toLong()
        } else {
            activity.openNoteKey.uuid().hashCode().toLong()
        }
    }

    override fun containsItem(itemId: Long): Boolean {
        val paginatedContainer = activity.childPagesViewModel.paginatedContainer
        return if (paginatedContainer is NotebookManager) {
            // Hashes pageId the same way getItemId hashes page ids, so an id counts as contained
            // only while a matching page exists.
            paginatedContainer.pages().any { properties -> properties.pageId.hashCode().toLong() == itemId }
        } else {
            activity.openNoteKey.uuid().hashCode().toLong() == itemId
        }
    }
}
