package com.evtatec.android.utils.ui.compose

import android.annotation.SuppressLint
import android.net.Uri
import androidx.annotation.OptIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.compose.PlayerSurface
import androidx.media3.ui.compose.SURFACE_TYPE_SURFACE_VIEW
import androidx.media3.ui.compose.SURFACE_TYPE_TEXTURE_VIEW

/**
 * Plays a video from the given [videoUri] using ExoPlayer and renders it with [PlayerSurface].
 *
 * @param videoUri The video source URI.
 * @param modifier Optional Compose modifiers.
 * @param enableClipping Whether to render into a texture view instead of a surface view.
 */
@SuppressLint("UnsafeOptInUsageError")
@OptIn(UnstableApi::class)
@Composable
fun Video(videoUri: Uri, modifier: Modifier = Modifier, enableClipping: Boolean = false) {

    val context = LocalContext.current
    // Built once per URI, so recompositions with the same URI reuse the same player.
    val player = remember(videoUri) {
        ExoPlayer.Builder(context).build().apply {
            setMediaItem(MediaItem.fromUri(videoUri))
            videoScalingMode = C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING
            // Loops the single item indefinitely.
            repeatMode = Player.REPEAT_MODE_ONE
            playWhenReady = true
            prepare()
        }
    }

    PlayerSurface(
        player = player,
        modifier = modifier,
        surfaceType = if (enableClipping) SURFACE_TYPE_TEXTURE_VIEW else SURFACE_TYPE_SURFACE_VIEW
    )

    // Keyed on the player, so this releases the remembered player when it is replaced or when Video
    // leaves the composition.
    DisposableEffect(player) {
        onDispose {
            player.release()
        }
    }
}
