/*
 * Sets up a two-step freeform-page video tutorial by overriding TutorialFragment's data,
 * isCompleted and title. Each step pairs a raw video with title and body strings and one shared
 * fourth string resource.
 */
package com.evtatec.nebo.draft.videotutorial

import com.evtatec.nebo.videotutorial.TutorialData
import com.evtatec.nebo.videotutorial.TutorialFragment

class FreeformPageVideoTutorialDialogFragment : TutorialFragment() {

    companion object {
        const val TAG = "FreeformFullPageVideoTutorialDialogFragment"

        @JvmStatic
        fun newInstance(): FreeformPageVideoTutorialDialogFragment {
            return FreeformPageVideoTutorialDialogFragment()
        }
    }

    /**
     * The getter builds a new array on every read, holding the step1 entry before the step2 entry.
     */
    override val data: Array<TutorialData>
        get() = arrayOf(
            TutorialData(
                R.raw.tutorial_freeform_page_write,
                R.string.tutorial_freeform_page_step1_title,
                R.string.tutorial_freeform_page_step1_body,
                R.string.tutorial_freeform_page_aspect_ratio
            ),
            TutorialData(
                R.raw.tutorial_freeform_page_reuse,
                R.string.tutorial_freeform_page_step2_title,
                R.string.tutorial_freeform_page_step2_body,
                R.string.tutorial_freeform_page_aspect_ratio
            )
        )

    /**
     * This returns true whatever state the fragment is in.
     */
    override val isCompleted: Boolean get() = true

    // No title is shown for this tutorial
    override val title: Int
        get() = 0

}
