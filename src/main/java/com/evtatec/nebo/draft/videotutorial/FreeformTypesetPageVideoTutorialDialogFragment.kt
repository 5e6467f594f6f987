/*
 * Sets up a three-step tutorial dialog on TutorialFragment, shown under a single title resource.
 * Each step pairs a raw resource with its own title and body strings. All three steps share the
 * same page aspect-ratio string.
 */
package com.evtatec.nebo.draft.videotutorial

import com.evtatec.nebo.videotutorial.TutorialData
import com.evtatec.nebo.videotutorial.TutorialFragment

class FreeformTypesetPageVideoTutorialDialogFragment : TutorialFragment() {

    /**
     * Steps follow array order, indices 0 to 2, which lines up with the step1 to step3 string
     * resources.
     */
    override val data: Array<TutorialData> = arrayOf(
        TutorialData(
            R.raw.tutorial_freeform_convert,
            R.string.tutorial_fft_page_step1_title,
            R.string.tutorial_fft_page_step1_body,
            R.string.tutorial_freeform_page_aspect_ratio
        ),
        TutorialData(
            R.raw.tutorial_freeform_shape_on_hold,
            R.string.tutorial_fft_page_step2_title,
            R.string.tutorial_fft_page_step2_body,
            R.string.tutorial_freeform_page_aspect_ratio
        ),
        TutorialData(
            R.raw.tutorial_freeform_scratch_to_erase,
            R.string.tutorial_fft_page_step3_title,
            R.string.tutorial_fft_page_step3_body,
            R.string.tutorial_freeform_page_aspect_ratio
        )
    )

    override val title: Int
        get() = R.string.tutorial_fft_board_title
    /**
     * Fixed to true for this fragment and not derived from any progress state.
     */
    override val isCompleted = true

    companion object {
        const val TAG = "FreeformFullPageVideoTutorialDialogFragment"

        @JvmStatic
        fun newInstance() = FreeformTypesetPageVideoTutorialDialogFragment()
    }
}
