package com.evtatec.nebo.keyboard.videotutorial

import com.evtatec.nebo.videotutorial.TutorialData
import com.evtatec.nebo.videotutorial.TutorialFragment

class KeyboardVideoTutorialDialogFragment : TutorialFragment() {
    /**
     * Both entries share the same aspect-ratio string resource.
     */
    private val data: Array<TutorialData> = arrayOf(
        TutorialData(
            R.raw.tutorial_keyboard_edit_video,
            R.string.tutorial_keyboard_edit_title,
            R.string.tutorial_keyboard_edit_body,
            R.string.tutorial_keyboard_aspect_ratio
        ),
        TutorialData(
            R.raw.tutorial_keyboard_select_video,
            R.string.tutorial_keyboard_select_title,
            R.string.tutorial_keyboard_select_body,
            R.string.tutorial_keyboard_aspect_ratio
        )
    )

    public override fun getTitle(): Int = R.string.tutorial_keyboard_title

    /**
     * Returns the same array every call, so a caller that changes its elements changes this
     * fragment's data.
     */
    public override fun getData(): Array<TutorialData> = data

    public override fun isCompleted(): Boolean = true

    companion object {
        const val TAG = "KeyboardVideoTutorialDialogFragment"

        @JvmStatic
        fun newInstance(): KeyboardVideoTutorialDialogFragment = KeyboardVideoTutorialDialogFragment()
    }
}
