package com.evtatec.nebo

import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import com.evtatec.atk.core.CustomResource
import com.evtatec.atk.core.ui.TypesetListener
import com.evtatec.atk.resourcemanager.ResourceManagerClient
import com.evtatec.atk.resourcemanager.ktx.connect
import com.evtatec.snt.core.DisplayContext
import com.evtatec.snt.core.DocumentController
import com.evtatec.snt.core.NeboSanitizer
import com.evtatec.snt.core.PageController
import com.evtatec.snt.core.RecoContext
import com.evtatec.snt.core.SWIGOptionContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Load a [PageController] according to given [PageParam].
 *
 * @param documentController Controller of the document that contains the page to load.
 */
class PageLoader(private val documentController: DocumentController) {

    companion object {
        const val TAG = "PageLoader"
    }

    /**
     * Load a [PageController] according to given [PageParam].
     *
     * @param pageParam Identifies the page to load.
     * @param viewMetrics Metrics of the view in which the page is displayed.
     * @param confPath Configuration paths used by the recognition context.
     * @return Controller of the page.
     * @throws PageControllerLoadingException If the [PageController] can not be loaded.
     */
    suspend fun load(pageParam: PageParam, viewMetrics: ViewMetrics, confPath: List<String>): PageController = withContext(Dispatchers.Default) {
        try {
            val dpiX = viewMetrics.xdpi
            val dpiY = viewMetrics.ydpi
            val displayContext = DisplayContext(dpiX, dpiY, false)
            val typesetListener = TypesetListener(dpiX, dpiY, viewMetrics.scaledDensity)
            val resources = arrayListOf<CustomResource>()
            val recognitionContext = RecoContext(typesetListener, confPath, resources)
            val swigOptionContext = SWIGOptionContext(true)

            when (pageParam) {
                is PageParam.ByPageIndex -> {
                    try {
                        documentController.standalonePageController(
                                pageParam.notebookFile.absolutePath,
                                pageParam.pageIndex,
                                displayContext,
                                recognitionContext,
                                swigOptionContext)
                    } catch (e: Exception) {
                        // The outer catch wraps this again, so the thrown exception's cause is
                        // itself a PageControllerLoadingException.
                        throw PageControllerLoadingException(e)
                    }
                }
                is PageParam.ByKey -> {
                    // When this throws there is nothing to delete yet, and the outer catch wraps
                    // the exception.
                    val pageControllerResult = documentController.getPageController(
                            pageParam.pageKey,
                            displayContext,
                            recognitionContext,
                            swigOptionContext)
                    // Declared outside the try so the controller is still reachable after the
                    // finally block.
                    var publicPageControllerBuilderResult: PageController? = null
                    try {
                        val sanitizerStatus = pageControllerResult.sanitizerResult.status
                        publicPageControllerBuilderResult = pageControllerResult.pageController
                        // A missing controller fails whatever the status is, with the status name
                        // as the message of the wrapped cause.
                        if (publicPageControllerBuilderResult == null) {
                            throw PageControllerLoadingException(sanitizerStatus)
                        }
                        // Only Ok and ResetedFields are accepted. Any other status fails even
                        // when a controller was returned.
                        when (sanitizerStatus) {
                            NeboSanitizer.SanitizerStatus.Ok -> {
                                // Sanitizer has not performed any repair operation. We can proceed.
                            }
                            NeboSanitizer.SanitizerStatus.ResetedFields -> {
                                // Page has been restored successfully. We can proceed.
                            }
                            else -> {
                                throw PageControllerLoadingException(sanitizerStatus)
                            }
                        }
                    } finally {
                        // The result is released on both success and failure. The PageController
                        // taken from it is what gets returned.
                        pageControllerResult.delete()
                    }
                    // Cannot be null here, because the null case threw above.
                    publicPageControllerBuilderResult!!
                }
            }
        } catch (e: Exception) {
            throw PageControllerLoadingException(e)
        }
    }

}

suspend fun Context.getConfPath(): List<String> {
    val client = ResourceManagerClient.Builder(applicationContext, applicationContext.packageName).build()
    try {
        client.connect()
        val confPaths = client.confPaths.toMutableList()
        // The app's own packaged conf folder is added after the resource manager's paths, read
        // directly from inside the installed package.
        confPaths.add("zip://${packageCodePath}!/assets/conf")
        return confPaths
    } finally {
        // If connect() threw, there is no connection to close.
        if (client.isConnected) {
            client.disconnect()
        }
    }
}

fun View.toViewMetrics(): ViewMetrics {
    val displayMetrics: DisplayMetrics = resources.displayMetrics
    return ViewMetrics(
        width,
        height,
        displayMetrics.xdpi,
        displayMetrics.ydpi,
        displayMetrics.scaledDensity
    )
}
