/*
 * Shows one tutorial step: a title, an HTML body, a looping video from a raw resource drawn on a
 * TextureView, and a progress bar that follows playback. onCreateView reads the four resource ids
 * that newInstance stored in the arguments, inflates the layout and applies the video's aspect
 * ratio. When the texture surface becomes available, a MediaPlayer is built and prepared
 * asynchronously. Once it is prepared, startVideo sets the bar's range, unmasks the video after a
 * delay and starts a timer that copies the playback position to the bar on the UI thread. onStart
 * and onStop resume and pause playback, and destroying the surface stops the timer and releases
 * the player and surface.
 */
package com.evtatec.nebo.videotutorial

import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import androidx.annotation.RawRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment

import com.evtatec.android.utils.setHtml

import java.lang.ref.WeakReference
import java.util.Timer
import java.util.TimerTask

/**
 * Fragment with tutorial step data, a video being played and a progression bar.
 */
class TutorialSlideFragment : Fragment(), TextureView.SurfaceTextureListener {
    /**
     * Filled in onCreateView and read later by the surface callbacks and the error log, so it must
     * not be touched before the view exists.
     */
    private lateinit var data: TutorialData
    private var progressBar: ProgressBar? = null
    private var videoView: TextureView? = null
    private var videoViewMask: View? = null
    private var videoErrorMessage: View? = null
    /**
     * The current player. startVideo compares against it, so a prepared callback from a replaced
     * player does not start playback.
     */
    private var mediaPlayer: MediaPlayer? = null
    private var surface: Surface? = null
    private var timer: Timer? = null

    /**
     * Provides the tick of the progress animation; must be set before the video starts.
     */
    var mediaPlayerConfigurer: IMediaPlayerConfigurer? = null
        /**
         * Synchronized on the fragment instance, matching the synchronized(this) read in
         * startProgressTask on the main thread.
         */
        @Synchronized set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val arguments = requireArguments()
        data = TutorialData(arguments.getInt(STEP_VIDEO_RES),
                arguments.getInt(STEP_TITLE_RES),
                arguments.getInt(STEP_BODY_RES),
                arguments.getInt(STEP_VIDEO_ASPECT_RATIO_RES))
        return inflater.inflate(R.layout.tutorial_slide_fragment, container, false)?.also { step ->
            progressBar = step.findViewById(R.id.tutorial_video_progress)
            videoView = step.findViewById(R.id.tutorial_video)

            (step as? ConstraintLayout)?.run {
                val constraintSet = ConstraintSet()
                constraintSet.clone(this)
                // The string uses ConstraintLayout's ratio format, for example "16:9", which sets
                // the video's height from its width.
                constraintSet.setDimensionRatio(R.id.tutorial_video, getString(data.videoAspectRatioStringRes))
                constraintSet.applyTo(this)
            }

            videoViewMask = step.findViewById(R.id.tutorial_video_mask)
            videoErrorMessage = step.findViewById(R.id.tutorial_video_error_message)

            step.findViewById<TextView>(R.id.tutorial_slide_title).setText(data.titleStringRes)
            (step.findViewById<TextView>(R.id.tutorial_slide_body)).setHtml(data.bodyStringRes)
        }
    }

    override fun onStart() {
        super.onStart()
        // Registered here and cleared in onSurfaceTextureDestroyed, so each start can build a
        // fresh player when the surface appears.
        videoView?.surfaceTextureListener = this

        try {
            mediaPlayer?.run {
                // On the first start mediaPlayer is still null and nothing happens. After onStop
                // this resumes the paused video. Calling start() on an unprepared or released
                // player throws, which the catch absorbs.
                if (!isPlaying) {
                    start()
                }
            }
        } catch (ignored: IllegalStateException) {
            // MediaPlayer might already be released.
        }
    }

    override fun onStop() {
        mediaPlayer?.run {
            try {
                if (isPlaying) {
                    pause()
                }
            } catch (ignored: IllegalStateException) {
                // MediaPlayer might already be released.
            }
        }
        super.onStop()
    }

    private fun releaseMediaPlayer() {
        mediaPlayer?.run {
            // Dropping the listener keeps a pending prepareAsync from calling startVideo on a
            // released player.
            setOnPreparedListener(null)
            release()
        }
    }

    override fun onSurfaceTextureAvailable(surfaceTexture: SurfaceTexture, width: Int, height: Int) {
        // A new surface can arrive while an older player and surface still exist, so both are
        // released before new ones are built.
        releaseMediaPlayer()
        surface?.release()

        videoErrorMessage?.visibility = View.GONE
        val descriptor = try {
            resources.openRawResourceFd(data.video)
        } catch (e: Exception) {
            handleVideoLoadingError(e)
            return
        }
        // use closes the asset descriptor when the block ends; MediaPlayer.setDataSource lets the
        // caller close it once the call returns.
        descriptor.use { afd ->
            surface = Surface(surfaceTexture)
            // Holds the new instance so it can be released if a setter throws before mediaPlayer
            // is assigned.
            var player: MediaPlayer? = null
            try {
                mediaPlayer = MediaPlayer().also { player = it }.apply {
                    setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
                    setSurface(surface)
                    isLooping = true
                    prepareAsync()
                    setOnPreparedListener { mediaPlayer ->
                        startVideo(mediaPlayer)
                    }
                }
            } catch (e: Exception) {
                player?.release()
                handleVideoLoadingError(e)
            }
        }
    }

    private fun handleVideoLoadingError(e: Exception) {
        Log.e(TAG, "Error during initialization of MediaPlayer for tutorial step '${getString(data.titleStringRes)}'", e)
        // Clearing the field makes onStart, restartVideo and updateProgress do nothing for this
        // step.
        mediaPlayer = null
        videoErrorMessage?.visibility = View.VISIBLE
    }

    override fun onSurfaceTextureDestroyed(surfaceTexture: SurfaceTexture): Boolean {
        // The timer is stopped first so no tick reads the player after it is released.
        stopProgressTask()
        progressBar?.progress = 0

        try {
            mediaPlayer?.stop()
        } catch (ignored: IllegalStateException) {
            // MediaPlayer might already be released.
        }

        releaseMediaPlayer()
        videoView?.surfaceTextureListener = null
        surface?.release()

        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
        // nothing to do
    }

    override fun onSurfaceTextureUpdated(surfaceTexture: SurfaceTexture) {
        // nothing to do
    }

    private fun startVideo(mediaPlayer: MediaPlayer) {
        progressBar?.run {
            // The bar's maximum is the duration in milliseconds, so currentPosition maps straight
            // onto it: a 12000 ms video at 3000 ms shows a quarter-filled bar.
            max = (mediaPlayer.duration)
        }

        // The mask stays up for 500 ms before the video is shown. If the view is already gone,
        // view is null and nothing is posted.
        view?.postDelayed({
            try {
                videoViewMask?.visibility = View.GONE
                if (this@TutorialSlideFragment.mediaPlayer == mediaPlayer) {
                    mediaPlayer.start()
                }
                // If mediaPlayerConfigurer is null, startProgressTask throws
                // IllegalStateException, which the catch below absorbs, so the bar never advances.
                startProgressTask()
            } catch (ignored: IllegalStateException) {
                // MediaPlayer might already be released.
            }
        }, 500)
    }

    /**
     * Seeks to the start; playback keeps its current state, and looping continues from there.
     */
    fun restartVideo() {
        try {
            mediaPlayer?.seekTo(0)
        } catch (ignored: IllegalStateException) {
            // MediaPlayer might already be released.
        }
    }

    /**
     * Runs from a UI-thread post queued by the timer thread. By then the fragment may be detached,
     * so isAdded is checked before the player is read.
     */
    internal fun updateProgress() {
        if (isAdded) {
            mediaPlayer?.run {
                try {
                    if (isPlaying) {
                        progressBar?.run {
                            progress = currentPosition
                        }
                    }
                } catch (ignored: IllegalStateException) {
                    // MediaPlayer might already be released.
                }
            }
        }
    }

    private fun startProgressTask() {
        val progressAnimationTick: Long
        synchronized(this) {
            val configurer = mediaPlayerConfigurer
                    ?: throw IllegalStateException("MediaPlayerConfigurer required")
            progressAnimationTick = configurer.getProgressAnimationTick()
        }
        // A weak reference keeps the timer thread from holding the fragment alive after it is
        // gone.
        val tutorialSlideWeakReference = WeakReference(this)
        val progressTask = object : TimerTask() {
            override fun run() {
                val tutorialSlide = tutorialSlideWeakReference.get()
                if (tutorialSlide != null && tutorialSlide.isAdded) {
                    val activity = tutorialSlide.activity
                    activity?.runOnUiThread(object : Runnable {
                        override fun run() {
                            tutorialSlide.updateProgress()
                        }
                    })
                }
            }
        }
        // A daemon thread that fires immediately and then every tick milliseconds, for example 20
        // updates per second at a tick of 50. Timer rejects a non-positive period, so the tick
        // must be above zero.
        timer = Timer("TutorialProgress", true).apply {
            schedule(progressTask, 0, progressAnimationTick)
        }
    }

    private fun stopProgressTask() {
        // A cancelled Timer cannot be reused, so startProgressTask always creates a new one.
        // Cancelling twice is harmless.
        timer?.cancel()
    }

    companion object {
        private const val TAG = "TutorialFragmentTag"

        /**
         * Argument keys shared by newInstance, which writes them, and onCreateView, which reads
         * them back.
         */
        private const val STEP_VIDEO_RES = "STEP_VIDEO_RES"
        private const val STEP_TITLE_RES = "STEP_TITLE_RES"
        private const val STEP_BODY_RES = "STEP_BODY_RES"
        private const val STEP_VIDEO_ASPECT_RATIO_RES = "STEP_VIDEO_ASPECT_RATIO_RES"

        /**
         * Creates an instance of this fragment.
         *
         * @param videoRes raw resource of the step video
         * @param titleRes string resource of the step title
         * @param bodyRes string resource of the step body
         * @param videoAspectRatioRes string resource of the video aspect ratio
         * @return the new instance of this fragment
         */
        @JvmStatic
        fun newInstance(@RawRes
                        videoRes: Int,
                        @StringRes
                        titleRes: Int,
                        @StringRes
                        bodyRes: Int,
                        @StringRes
                        videoAspectRatioRes: Int) : TutorialSlideFragment {
            // Storing the ids in the arguments bundle lets them survive when the system recreates
            // the fragment.
            return TutorialSlideFragment().apply {
                arguments = Bundle().apply {
                    putInt(STEP_VIDEO_RES, videoRes)
                    putInt(STEP_TITLE_RES, titleRes)
                    putInt(STEP_BODY_RES, bodyRes)
                    putInt(STEP_VIDEO_ASPECT_RATIO_RES, videoAspectRatioRes)
                }
            }
        }
    }
}
