/*
 * Supplies the page tutorial by overriding the title, an ordered list of three tutorial steps and
 * a completion flag on TutorialFragment. Nothing else is overridden, so showing the steps is left
 * to the base class.
 */
package com.evtatec.nebo.page.videotutorial

import com.evtatec.nebo.videotutorial.TutorialData
import com.evtatec.nebo.videotutorial.TutorialFragment

class PageVideoTutorialDialogFragment : TutorialFragment() {

    companion object {
        const val TAG = "PageVideoTutorialDialogFragment"
        @JvmStatic
        fun newInstance() : PageVideoTutorialDialogFragment {
            // Takes no arguments and sets none, so each instance is identical.
            return PageVideoTutorialDialogFragment()
        }
    }

    override val title = R.string.tutorial_page_title

    /**
     * Array order is the step order: write, edit, then finalize. All three steps share one
     * aspect-ratio string resource.
     */
    override val data = arrayOf(
        TutorialData(
            video = R.raw.tutorial_page_write_video,
            titleStringRes = R.string.tutorial_page_write_title,
            bodyStringRes = R.string.tutorial_page_write_body,
            videoAspectRatioStringRes = R.string.tutorial_page_aspect_ratio,
        ),
        TutorialData(
            video = R.raw.tutorial_page_edit_video,
            titleStringRes = R.string.tutorial_page_edit_title,
            bodyStringRes = R.string.tutorial_page_edit_body,
            videoAspectRatioStringRes = R.string.tutorial_page_aspect_ratio,
        ),
        TutorialData(
            video = R.raw.tutorial_page_finalize_video,
            titleStringRes = R.string.tutorial_page_finalize_title,
            bodyStringRes = R.string.tutorial_page_finalize_body,
            videoAspectRatioStringRes = R.string.tutorial_page_aspect_ratio,
        )
    )

    /**
     * Fixed to true for every instance, and nothing in this class changes it.
     */
    override val isCompleted = true
}
