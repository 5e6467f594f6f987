package com.evtatec.nebo

import com.evtatec.nebo.videotutorial.IMediaPlayerConfigurer

/**
 * The video tutorials' player settings: their progress bars move every [PROGRESS_ANIMATION_TICK_MS].
 */
class MediaPlayerConfigurer : IMediaPlayerConfigurer {
    override fun getProgressAnimationTick(): Long = PROGRESS_ANIMATION_TICK_MS

    private companion object {
        const val PROGRESS_ANIMATION_TICK_MS = 50L
    }
}
