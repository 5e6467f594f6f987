/*
 * Loads a PageController on a background dispatcher, either from a standalone notebook file or
 * from a page key, and reports every failure as PageControllerLoadingException. load first builds
 * the display and recognition contexts from the DPI, density, config paths and custom resources,
 * then branches on the PageParam kind. The standalone branch makes a provider rooted at the
 * working directory and deletes it once the controller is fetched. The keyed branch runs inside
 * PageAccessSerializer.withPageAccess, rejects corrupted sanitizer results and deletes the result
 * holder afterwards.
 */
package com.evtatec.nebo.editing

import com.evtatec.atk.core.CustomResource
import com.evtatec.atk.core.ui.TypesetListener
import com.evtatec.snt.core.DisplayContext
import com.evtatec.snt.core.NeboSanitizer
import com.evtatec.snt.core.PageController
import com.evtatec.snt.core.RecoContext
import com.evtatec.snt.core.SWIGOptionContext
import com.evtatec.snt.core.StandalonePageControllerProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

/**
 * Helper for loading pages.
 */
class PageLoader(
    private val workDispatcher: CoroutineContext = Dispatchers.Default
) {
    /**
     * Loads a page and handles potential errors.
     *
     * @param pageParam the page parameter.
     * @param xdpi DPI on X axis (used for typesetting)
     * @param ydpi DPI on Y axis (used for typesetting)
     * @param scaledDensity the scaledDensity value (used for typesetting)
     * @param withSmartGuideSupport compute smart guide if true
     * @param withAnimationsSupport compute animations when erasing if true
     * @param customResources nebo custom resources
     * @param optionContext sanitizing options for pages
     *
     * @return the [PageController] load from [pageParam]
     *
     * @throws [PageControllerLoadingException]
     */
    suspend fun load(
        pageParam: PageParam,
        xdpi: Float,
        ydpi: Float,
        scaledDensity: Float,
        confPath: List<String>,
        withSmartGuideSupport: Boolean = false,
        withAnimationsSupport: Boolean = false,
        customResources: List<CustomResource> = arrayListOf(),
        optionContext: SWIGOptionContext = SWIGOptionContext(),
    ): PageController = withContext(workDispatcher) {
        // The outer try turns any failure, including failures while building the contexts, into
        // one exception type.
        try {
            val displayContext = DisplayContext(
                xdpi,
                ydpi,
                withSmartGuideSupport,
                withAnimationsSupport
            )
            val recoContext = RecoContext(
                TypesetListener(xdpi, ydpi, scaledDensity),
                confPath,
                customResources
            )
            // The when is the value of withContext, so each branch must end in a PageController or
            // throw.
            when (pageParam) {
                is PageParam.Standalone -> {
                    val pageControllerProvider = StandalonePageControllerProvider(pageParam.workingDir.absolutePath)
                    try {
                        pageControllerProvider.pageController(
                            pageParam.notebookFile.absolutePath,
                            displayContext,
                            recoContext
                        ) ?: throw PageControllerLoadingException(
                            RuntimeException("Can't get standalone PageController")
                        )
                    } catch (e: Exception) {
                        // This also catches the null-result exception thrown just above, so that
                        // one is wrapped a second time.
                        throw PageControllerLoadingException(e)
                    } finally {
                        // The provider is released on both the success path and the failure path.
                        pageControllerProvider.delete()
                    }
                }

                is PageParam.ByKey -> {
                    // The block's value is the branch result, returned through
                    // return@withPageAccess.
                    PageAccessSerializer.withPageAccess(pageParam.pageKey.uuid()) {
                        (pageParam.pageControllerProvider(pageParam.pageKey, displayContext, recoContext, optionContext)
                        ?: throw PageControllerLoadingException(RuntimeException("Can't get PageController"))).run {
                            try {
                                val status = sanitizerResult.status
                                val pageController = pageController
                                // An Ok, ResetedFields or null status passes, so a page whose
                                // fields were reset still loads; only a missing controller or
                                // Corrupted fails.
                                if (pageController == null || status.isCorruption) {
                                    throw PageControllerLoadingException(status)
                                }
                                return@withPageAccess pageController
                            } finally {
                                // pageController was already read into a local, so releasing the
                                // holder here does not stop it from being returned.
                                delete()
                            }
                        }
                    }
                }
            }
        } catch (e: PageControllerLoadingException) {
            // Rethrown unchanged so it is not wrapped again at this level.
            throw e
        } catch (e: Exception) {
            throw PageControllerLoadingException(e)
        }
    }
}

/**
 * The when has no else branch, so a new SanitizerStatus value stops compilation until it is
 * classified.
 */
val NeboSanitizer.SanitizerStatus?.isCorruption: Boolean
    get() = when (this) {
        null,
        NeboSanitizer.SanitizerStatus.Ok,
        NeboSanitizer.SanitizerStatus.ResetedFields -> false

        NeboSanitizer.SanitizerStatus.Corrupted -> true
    }
