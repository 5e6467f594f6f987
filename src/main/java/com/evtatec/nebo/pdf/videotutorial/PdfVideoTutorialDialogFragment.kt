/*
 * Supplies the PDF tutorial by overriding the title, an ordered list of three tutorial steps and a
 * completion flag on TutorialFragment. Nothing else is overridden, so showing the steps is left to
 * the base class.
 */
package com.evtatec.nebo.pdf.videotutorial

import com.evtatec.nebo.videotutorial.TutorialData
import com.evtatec.nebo.videotutorial.TutorialFragment

class PdfVideoTutorialDialogFragment : TutorialFragment() {

    companion object {
        const val TAG = "PdfVideoTutorialDialogFragment"

        @JvmStatic
        fun newInstance(): PdfVideoTutorialDialogFragment {
            // Takes no arguments and sets none, so each instance is identical.
            return PdfVideoTutorialDialogFragment()
        }
    }

    override val title = R.string.tutorial_pdf_title

    /**
     * Array order is the step order: table of contents, page navigation, then convert. All three
     * steps share one aspect-ratio string resource.
     */
    override val data = arrayOf(
        TutorialData(
            video = R.raw.tutorial_pdf_toc,
            titleStringRes = R.string.tutorial_pdf_toc_title,
            bodyStringRes = R.string.tutorial_pdf_toc_body,
            videoAspectRatioStringRes = R.string.tutorial_pdf_aspect_ratio,
        ),
        TutorialData(
            video = R.raw.tutorial_pdf_page_navigation,
            titleStringRes = R.string.tutorial_pdf_page_navigation_title,
            bodyStringRes = R.string.tutorial_pdf_page_navigation_body,
            videoAspectRatioStringRes = R.string.tutorial_pdf_aspect_ratio,
        ),
        TutorialData(
            video = R.raw.tutorial_pdf_convert_and_shape,
            titleStringRes = R.string.tutorial_pdf_convert_title,
            bodyStringRes = R.string.tutorial_pdf_convert_body,
            videoAspectRatioStringRes = R.string.tutorial_pdf_aspect_ratio,
        )
    )

    /**
     * Fixed to true for every instance, and nothing in this class changes it.
     */
    override val isCompleted = true
}
