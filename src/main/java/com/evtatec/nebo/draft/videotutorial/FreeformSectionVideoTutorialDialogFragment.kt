/*
 * Sets up a single-step tutorial dialog on the shared TutorialFragment base, with one TutorialData
 * entry, a completed flag fixed to true and no title.
 */
package com.evtatec.nebo.draft.videotutorial

import com.evtatec.nebo.videotutorial.TutorialData
import com.evtatec.nebo.videotutorial.TutorialFragment

class FreeformSectionVideoTutorialDialogFragment : TutorialFragment() {

    /**
     * A single array entry makes this a one-step tutorial, built from one raw resource and three
     * string resources.
     */
    override val data: Array<TutorialData> = arrayOf(
        TutorialData(
            R.raw.tutorial_freeform_section_slice_gesture,
            R.string.tutorial_freeform_section_step1_title,
            R.string.tutorial_freeform_section_board_step1_body,
            R.string.tutorial_draft_aspect_ratio
        )
    )

    override val isCompleted = true

    // No title is shown for this tutorial
    override val title: Int
        get() = 0

    companion object {
        const val TAG = "FreeformSectionTutorialDialogFragment"

        @JvmStatic
        fun newInstance() = FreeformSectionVideoTutorialDialogFragment()
    }
}
