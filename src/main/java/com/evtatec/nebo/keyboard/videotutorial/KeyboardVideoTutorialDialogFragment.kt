package com.evtatec.nebo.keyboard.videotutorial

import com.evtatec.nebo.videotutorial.TutorialData
import com.evtatec.nebo.videotutorial.TutorialFragment

class KeyboardVideoTutorialDialogFragment : TutorialFragment() {
    /**
     * Both entries share the same aspect-ratio string resource. The same array is returned on
     * every read, so a caller that changes its elements changes this fragment's data.
     */
    override val data: Array<TutorialData> = arrayOf(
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

    override val title: Int
        get() = R.string.tutorial_keyboard_title

    override val isCompleted: Boolean
        get() = true

    companion object {
        const val TAG = "KeyboardVideoTutorialDialogFragment"

        @JvmStatic
        fun newInstance(): KeyboardVideoTutorialDialogFragment = KeyboardVideoTutorialDialogFragment()
    }
}
