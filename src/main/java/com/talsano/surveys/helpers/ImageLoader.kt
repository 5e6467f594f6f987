package com.talsano.surveys.helpers

import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import java.net.URL
import java.util.concurrent.Executors

/**
 * Loads point and logo images from their URLs into image views, off the main thread.
 */
class ImageLoader {
    private val executor = Executors.newSingleThreadExecutor()
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * The view keeps the URL as its tag, so an image that arrives after the view was rebound to
     * another URL is dropped. onLoaded tells whether an image was set.
     */
    fun load(url: String, into: ImageView, onLoaded: (Boolean) -> Unit = {}) {
        into.tag = url
        executor.execute {
            val bitmap = try {
                URL(url).openStream().use { BitmapFactory.decodeStream(it) }
            } catch (e: Exception) {
                null
            }
            mainHandler.post {
                if (into.tag != url) return@post
                if (bitmap != null) into.setImageBitmap(bitmap)
                onLoaded(bitmap != null)
            }
        }
    }
}
