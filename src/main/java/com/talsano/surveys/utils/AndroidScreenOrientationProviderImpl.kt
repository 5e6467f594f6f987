/*
 * Tracks the app's screen orientation as either landscape or portrait and publishes changes
 * through an observable. The constructor first reads the current orientation, then registers
 * configuration callbacks on the context. Each callback compares the new orientation with the last
 * one seen, and logs and notifies observers only when it differs. Both the first read and the
 * callbacks go through resolveOrientation, so any value other than landscape counts as portrait.
 */
package com.talsano.surveys.utils

import android.content.ComponentCallbacks
import android.content.Context
import android.content.res.Configuration
import com.talsano.surveys.core.logging.SdkLogger
import com.talsano.surveys.core.models.ScreenOrientation
import com.talsano.surveys.helpers.Observable

internal class AndroidScreenOrientationProviderImpl(
    private val appContext: Context,
    private val logger: SdkLogger,
) : AndroidScreenOrientationProvider {

    private val orientationObservable = Observable<ScreenOrientation>()
    /**
     * Holds the last reported orientation, so configuration changes that keep the same orientation
     * do not notify observers.
     */
    private var lastOrientation: ScreenOrientation

    init {
        lastOrientation = getCurrentOrientation()
        appContext.registerComponentCallbacks(object : ComponentCallbacks {
            override fun onConfigurationChanged(newConfig: Configuration) {
                val newOrientation = resolveOrientation(newConfig.orientation)
                if (newOrientation != lastOrientation) {
                    logger.info("Presentation", "screen orientation changed to: $newOrientation")
                    orientationObservable.notifyObservers(newOrientation)
                    // Set after notifying, so observers run while this field still holds the
                    // previous orientation.
                    lastOrientation = newOrientation
                }
            }

            override fun onLowMemory() {}
        })
    }

    override fun getCurrentOrientation(): ScreenOrientation {
        return resolveOrientation(appContext.resources.configuration.orientation)
    }

    override fun observeOrientationChanges(): Observable<ScreenOrientation> {
        return orientationObservable
    }

    private fun resolveOrientation(configOrientation: Int): ScreenOrientation {
        return if (configOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            ScreenOrientation.LANDSCAPE
        } else {
            ScreenOrientation.PORTRAIT
        }
    }
}
