/*
 * Resource ids for one tutorial page: a raw video, plus strings for the title, body and video
 * aspect ratio.
 */
package com.evtatec.nebo.videotutorial

import androidx.annotation.RawRes
import androidx.annotation.StringRes

data class TutorialData(
        @param:RawRes val video: Int,
        @param:StringRes val titleStringRes: Int,
        @param:StringRes val bodyStringRes: Int,
        @param:StringRes val videoAspectRatioStringRes: Int
)
