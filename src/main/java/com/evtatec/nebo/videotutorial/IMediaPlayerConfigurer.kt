package com.evtatec.nebo.videotutorial

/**
 * As a fun interface, it can be given as a lambda.
 */
fun interface IMediaPlayerConfigurer {
    /**
     * Should provide the interval of the ticks that allow to animate the progress.
     */
    fun getProgressAnimationTick(): Long

    fun interface Provider {
        fun getMediaPlayerConfigurer(): IMediaPlayerConfigurer
    }
}
