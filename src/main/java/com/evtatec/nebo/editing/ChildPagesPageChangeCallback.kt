/*
 * Keeps the notebook and library in step with the child-pages ViewPager2, and lets a drag past the
 * first or last page start creating a new page. onPageSelected launches finishFormerPageSelection
 * for the previously shown page and stores the new position on the activity. When the container is
 * a NotebookManager, it also selects that page and saves it as the opened page.
 * onPageScrollStateChanged works on a drag at a content edge: it prepares the neighbouring page's
 * scroll position and aborts a pen-down stroke. It then pins the insertion feedback view to that
 * edge and launches runNewPageInsertionFeedback as createPageJob. Only an IDLE state runs
 * createPageAction; any other non-drag state cancels the job and discards the action.
 */
package com.evtatec.nebo.editing

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.evtatec.android.utils.fadeIn
import com.evtatec.nebo.R
import com.evtatec.snt.core.PageKey
import com.evtatec.snt.dms.NotebookManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ChildPagesPageChangeCallback(private val activity: EditingActivity) :
    ViewPager2.OnPageChangeCallback() {
    /**
     * Countdown coroutine for the new-page feedback. While it is non-null, no second countdown
     * starts; IDLE and the other non-drag states cancel it and reset it to null.
     */
    private var createPageJob: Job? = null

    /** Page creation to run once the pager becomes idle. */
    var createPageAction: (() -> Unit)? = null

    val createPageDelayMs = 1500L

    override fun onPageSelected(position: Int) {
        // -1 means no former page is recorded, so there is nothing to finish.
        if (activity.formerPagerPosition != -1) {
            // Copied to a local because formerPagerPosition is overwritten just below, before the
            // coroutine runs.
            val formerPageIndex = activity.formerPagerPosition
            activity.lifecycleScope.launch {
                finishFormerPageSelection(activity, formerPageIndex)
            }
        }

        activity.formerPagerPosition = position

        val childPages = activity.childPagesViewModel.paginatedContainer
        if (childPages is NotebookManager) {
            val pages = childPages.pages()
            // Skips positions outside the page list; for example, position 3 with 3 pages is
            // ignored.
            if (position in 0 until pages.size) {
                val uuid = pages[position].pageId
                // Keep notebook selected page consistent
                if (childPages.selectedPage() != uuid) {
                    childPages.selectPage(uuid)
                }
                // Record the page for the library
                val pageKey = PageKey.createKeyFromUuid(uuid)
                // createKeyFromUuid returns a nullable key, and !! throws if it is null.
                activity.libraryRepository.saveOpenedPage(pageKey!!)
            }
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
        val feedback = activity.findViewById<View>(R.id.new_page_insertion_feedback_layout)
        when (state) {
            ViewPager2.SCROLL_STATE_DRAGGING ->
                if (activity.pageFragment?.isSpenToolboxVisible() != true) {
                    val rendering =
                        activity.pageFragment?.editingController?.renderingView ?: return
                    val position = activity.childPagesViewPager?.currentItem
                    // Index of the last page, for example 4 for an adapter of 5 items; returns
                    // early if there is no adapter.
                    val lastPageIndex =
                        activity.childPagesViewPager?.adapter?.itemCount?.minus(1) ?: return
                    // Direction of the last points of the current stroke
                    val stroke = activity.swipeTouchOverlay?.getCurrentStroke()
                        ?.takeIf { it.size >= 2 }
                    // Compares the y of the last and first of the final ten points, and a
                    // decreasing y means the finger moved up. For example, points starting at
                    // y=350 and ending at y=200 give true. A null stroke, or one shorter than two
                    // points, gives false.
                    val scrollingUp = stroke?.takeLast(10)?.run { last().y < first().y } == true
                    // At the top of the current content while the finger is not moving up: a pull
                    // toward the previous page.
                    val cannotScrollUp = !rendering.canScrollVertically(-1) && !scrollingUp
                    // This counts as the pager's top edge only on the first page.
                    val reachedTheTop = position != null && position == 0 && cannotScrollUp
                    // Mirror case: at the bottom of the content with the finger moving up, a pull
                    // toward the next page.
                    val cannotScrollDown = !rendering.canScrollVertically(1) && scrollingUp
                    val reachedTheBottom = position != null && position == lastPageIndex &&
                            cannotScrollDown
                    // Everything below needs a stroke of at least two points.
                    if (stroke != null) {
                        if (cannotScrollUp || cannotScrollDown) {
                            // Prepare the scroll position of the neighbouring page
                            if (cannotScrollUp && position != null && position > 0) {
                                // When the previous page's fragment exists, it is set to scroll at
                                // its bottom and its grid is recomputed at once.
                                activity.getFragmentAtPosition(position - 1)?.editingController?.let {
                                    it.scrollAtBottomByDefault(true)
                                    it.computeGrid()
                                }
                                    ?: run {
                                        // With no fragment yet, the request is recorded in
                                        // activity.scrollToBottom under the fragment's tag. A null
                                        // tag records an empty tag with false instead.
                                        val fragmentTag = activity.getFragmentTagAtPosition(position - 1)
                                        // Schedule that the fragment with scrollAtBottomByDefault set to true
                                        activity.scrollToBottom = if (fragmentTag != null) {
                                            Pair(fragmentTag, true)
                                        } else {
                                            Pair("", false)
                                        }
                                    }
                            }
                            // The next page gets scrollAtBottomByDefault(false), or a pending
                            // false entry when its fragment does not exist yet.
                            if (cannotScrollDown && position != null && position < lastPageIndex) {
                                activity.getFragmentAtPosition(position + 1)?.editingController?.let {
                                    it.scrollAtBottomByDefault(false)
                                    it.computeGrid()
                                }
                                    ?: run {
                                        val fragmentTag = activity.getFragmentTagAtPosition(position + 1)
                                        // Schedule that the fragment with scrollAtBottomByDefault set to false
                                        activity.scrollToBottom = if (fragmentTag != null) {
                                            Pair(fragmentTag, false)
                                        } else {
                                            Pair("", false)
                                        }
                                    }
                            }
                        }
                        // abort the current stroke
                        if (activity.pageFragment?.pageController?.isCurrentToolPenDown() == true) {
                            // Stops the pen stroke in progress so the drag gesture does not also
                            // leave ink on the page.
                            activity.pageFragment?.pageController?.penAbort()
                        }
                        // =============================================
                        // START CREATE NEW PAGE TO CORRESPONDING SIDE
                        // =============================================
                        if (createPageJob == null && (reachedTheTop || reachedTheBottom)) {
                            // Drops any earlier action so IDLE does not run a stale one.
                            createPageAction = null
                            val rootLayout =
                                activity.findViewById<ConstraintLayout>(R.id.content_constraint_layout)
                            val constraintSet = ConstraintSet()
                            // Starts from the layout's current constraints so only the feedback
                            // view's vertical anchors change.
                            constraintSet.clone(rootLayout)

                            if (reachedTheTop) {
                                // Connect to top parent, and break the connections to the bottom parent
                                constraintSet.connect(
                                    R.id.new_page_insertion_feedback_layout,
                                    ConstraintSet.TOP,
                                    ConstraintSet.PARENT_ID,
                                    ConstraintSet.TOP
                                )
                                // Clearing the opposite side keeps the view from being centred
                                // between both parent edges.
                                constraintSet.clear(
                                    R.id.new_page_insertion_feedback_layout,
                                    ConstraintSet.BOTTOM
                                )
                            } else {
                                // Connect to bottom parent, and break the connections to the top parent
                                constraintSet.clear(
                                    R.id.new_page_insertion_feedback_layout,
                                    ConstraintSet.TOP
                                )
                                constraintSet.connect(
                                    R.id.new_page_insertion_feedback_layout,
                                    ConstraintSet.BOTTOM,
                                    ConstraintSet.PARENT_ID,
                                    ConstraintSet.BOTTOM
                                )
                            }

                            // Apply the new constraints to the parent layout
                            constraintSet.applyTo(rootLayout)

                            feedback.fadeIn()
                            // Runs in the activity's lifecycle scope, so it ends with the activity
                            // as well as through the scroll-state branches below. reachedTheBottom
                            // tells it which edge was hit.
                            createPageJob = activity.lifecycleScope.launch {
                                runNewPageInsertionFeedback(
                                    activity,
                                    this@ChildPagesPageChangeCallback,
                                    feedback,
                                    position,
                                    reachedTheBottom
                                )
                            }
                        }
                        // =============================================
                        // END CREATE NEW PAGE TO CORRESPONDING SIDE
                        // =============================================
                    }
                }

            // Pager at rest: hides the feedback, cancels the countdown, then runs any pending page
            // creation.
            ViewPager2.SCROLL_STATE_IDLE -> {
                feedback.clearAnimation()
                feedback.isVisible = false
                createPageJob?.cancel()
                createPageJob = null
                createPageAction?.let { action ->
                    // Defer outside the ViewPager idle callback window so page creation
                    // is not nested inside another synchronous scroll operation.
                    activity.lifecycleScope.launch { runCreatePageAction(action) }
                }
                // Cleared after launching so a later IDLE cannot create the page a second time.
                createPageAction = null
            }

            // SCROLL_STATE_SETTLING fires during lift-off after a drag ends — cancel countdown
            else -> {
                feedback.clearAnimation()
                feedback.isVisible = false
                createPageJob?.cancel()
                createPageJob = null
                // Unlike IDLE, the pending action is discarded without running, so settling after
                // lift-off abandons page creation.
                createPageAction = null
            }
        }
    }
}
