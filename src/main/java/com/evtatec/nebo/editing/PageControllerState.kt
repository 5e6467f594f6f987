/*
 * Couples a page controller with a page view. bind wraps the given controller through
 * PageController.newRef, and construction then attaches the shared bitmap cache and hands the view
 * to the renderer. unbind reverses those steps and deletes the wrapped controller.
 */
package com.evtatec.nebo.editing

import com.evtatec.atk.core.ui.BitmapCache
import com.evtatec.nebo.editing.impl.ui.NeboPageView
import com.evtatec.snt.core.PageController

// Bitmap cache shared by all bound page views.
val imagesCache = BitmapCache()
/**
 * This class binds together a page controller and a page view.
 */
class PageControllerState private constructor (val pageController: PageController , val pageView: NeboPageView) {
    // Keeps unbind idempotent, so the teardown and delete run at most once per instance.
    var isBound: Boolean = true
        private set

    init {
        pageView.setBitmapCache(imagesCache)
        // Both use blocks close the renderer and view transform right after setView, which also
        // receives the controller's working directory path.
        pageController.renderer.use { renderer ->
            pageController.viewTransform.use { viewTransform ->
                renderer.setView(pageView, viewTransform, pageController.workingDirPath())
            }
        }
    }

    fun unbind() {
        if (isBound) {
            isBound = false
            pageView.setUpdatableRendering(null)
            pageController.renderer.use { renderer ->
                renderer.setView(null, null, "")
            }
            pageView.setBitmapCache(null)
            pageView.releaseOffscreenManager()
            pageController.delete()
        }
    }

    companion object {
        @JvmStatic
        fun bind(pageController: PageController, pageView: NeboPageView): PageControllerState {
            val atkPageController = PageController.newRef(pageController)
            return PageControllerState(atkPageController, pageView)
        }
    }
}
