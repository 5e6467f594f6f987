/*
 * Each flow emission recomputes the menu capabilities from the page controller and posts them to
 * the view model. The controller is read inside use, so it is closed afterwards. With no
 * controller, default capabilities are posted.
 */
package com.evtatec.nebo.editing

import com.evtatec.snt.core.PageController
import kotlinx.coroutines.flow.FlowCollector

internal class MenuCapabilitiesCollector(private val viewModel: PageViewModel) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        // postValue allows the result to be posted from a thread other than the main thread.
        viewModel._menuCapabilities.postValue(viewModel.getPageController()?.use { controller ->
            val penDown = controller.isCurrentToolPenDown
            val typesetAvailable = controller.isTypesetAvailable
            val supportedAddBlocks = controller.supportedAddBlockTypes.toSet()
            // While the pen is down, both loose-content flags are false without querying the
            // controller.
            val hasLooseContent = !penDown && controller.hasContentToClear()
            val hasLooseDrawingContent = !penDown && controller.hasContentToTypeset()
            val clearAllAvailable = controller.isClearAllAvailable
            val hasAnnotations = controller.isClearAllAnnotationsAvailable
            // Export counts as available once at least one MIME type is supported.
            val canExport = controller.supportedExportMimeTypes.isNotEmpty()

            PageViewModel.MenuCapabilities(
                    typesetAvailable,
                    supportedAddBlocks,
                    hasLooseContent,
                    hasLooseDrawingContent,
                    clearAllAvailable,
                    hasAnnotations,
                    canExport
            )
        } ?: PageViewModel.MenuCapabilities())
    }
}
