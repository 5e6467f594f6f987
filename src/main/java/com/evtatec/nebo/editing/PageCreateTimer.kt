package com.evtatec.nebo.editing

import android.os.SystemClock
import android.view.View
import android.widget.ProgressBar

import com.evtatec.nebo.R

import kotlinx.coroutines.delay
import kotlinx.coroutines.yield

suspend fun runNewPageInsertionFeedback(
    activity: EditingActivity,
    childPagesPagerUpdateCallback: ChildPagesPageChangeCallback,
    progressFeedbackLayout: View,
    selectedIndex: Int,
    insertAtBottom: Boolean
) {
    // Captured before the delay, so the page inserted is based on the one active at the start.
    val pageToDuplicate =
        activity.childPagesViewModel.childPages.value?.find { it.isActive }
    val start = SystemClock.uptimeMillis()
    val end = start + childPagesPagerUpdateCallback.createPageDelayMs

    val progressBar =
        progressFeedbackLayout.findViewById<ProgressBar>(R.id.new_page_insertion_feedback_timer_progress_bar)
    // Max is in milliseconds, so progress is simply the elapsed time.
    progressBar.max = childPagesPagerUpdateCallback.createPageDelayMs.toInt()
    progressBar.progress = 0

    // Refresh the progress bar roughly once per frame until the delay has elapsed
    while (SystemClock.uptimeMillis() < end) {
        val elapsed = SystemClock.uptimeMillis() - start
        progressBar.progress = elapsed.toInt()
        // 16 ms is about one frame at 60 Hz.
        delay(16)
    }

    val pager = activity.childPagesViewPager
    // If the user moved to another page during the delay, nothing is inserted and the feedback
    // stays visible.
    if (pager != null && selectedIndex == pager.currentItem) {
        if (pageToDuplicate != null) {
            childPagesPagerUpdateCallback.createPageAction =
                {
                    activity.childPagesViewModel.insertPage(pageToDuplicate, insertAtBottom)
                }
        }

        progressFeedbackLayout.setVisibility(View.GONE)

        activity.childPagesViewPager?.cancelSwipeGesture()
    }
}

/**
 * Ends what the page left in the pager was doing: its keyboard input is closed.
 */
internal fun finishFormerPageSelection(activity: EditingActivity, formerPageIndex: Int) {
    activity.getFragmentAtPosition(formerPageIndex)?.closeKeyboard()
}

/**
 * Runs a page creation after the current pager callback has returned.
 */
internal suspend fun runCreatePageAction(action: () -> Unit) {
    yield()
    action()
}
