/*
 * Drives a PDF optimization dialog as a state flow that moves from Hidden to SelectingLevel, then
 * InProgress, then Done, and back to Hidden after a delay. selectLevel and dismissDialog act only
 * while a level is being selected, and optimize starts the work on the main dispatcher. The
 * optimizer call runs on the IO dispatcher, between prepareFileRewrite and finishFileRewrite on
 * whichever page host is registered.
 */
package com.evtatec.nebo.editing

import com.evtatec.nebo.dms.core.IPdfOptimizer
import com.evtatec.nebo.dms.core.PdfOptimizationLevel
import com.evtatec.nebo.dms.core.PdfOptimizationResult
import com.evtatec.nebo.log.TechnicalLogger
import com.evtatec.snt.core.PageKey
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PdfOptimizationController(
    private val scope: CoroutineScope,
    private val optimizer: IPdfOptimizer,
    private val logger: TechnicalLogger,
    private val mainDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher
) {
    companion object {
        /**
         * How long a Done result stays visible before the auto-hide job sets the state back to
         * Hidden.
         */
        private const val RESULT_VISIBLE_MS = 2_500L
    }

    private val _uiState = MutableStateFlow<PdfOptimizationUiState>(
        PdfOptimizationUiState.Hidden
    )
    val uiState: StateFlow<PdfOptimizationUiState> = _uiState

    private var pageHost: IPdfPageHost? = null
    /**
     * Kept so that showDialog can cancel a pending auto-hide.
     */
    private var hideResultJob: Job? = null

    fun setPageHost(host: IPdfPageHost) {
        pageHost = host
    }

    fun clearPageHost(host: IPdfPageHost) {
        // Clears only if this same instance is still registered, so a stale host detaching leaves
        // a newer host in place.
        if (pageHost === host) pageHost = null
    }

    fun showDialog() {
        val state = _uiState.value
        // Ignored while selecting or in progress, so a running optimization is never replaced by a
        // fresh dialog.
        if (state !is PdfOptimizationUiState.Hidden &&
            state !is PdfOptimizationUiState.Done
        ) return
        hideResultJob?.cancel()
        _uiState.value = PdfOptimizationUiState.SelectingLevel()
    }

    fun selectLevel(level: PdfOptimizationLevel) {
        _uiState.update { if (it is PdfOptimizationUiState.SelectingLevel) it.copy(selectedLevel = level) else it }
    }

    fun dismissDialog() {
        _uiState.update {
            if (it is PdfOptimizationUiState.SelectingLevel) PdfOptimizationUiState.Hidden else it
        }
    }

    fun optimize(pageKey: PageKey?): Boolean {
        // Returns false and leaves the state unchanged unless a level is being selected and a page
        // key is given.
        val state = _uiState.value as? PdfOptimizationUiState.SelectingLevel ?: return false
        if (pageKey == null) return false
        _uiState.value = PdfOptimizationUiState.InProgress
        scope.launch(mainDispatcher) {
            val result = runOptimization(pageKey, state.selectedLevel)
            _uiState.value = PdfOptimizationUiState.Done(result)
            // The guard below leaves any newer state, such as a reopened dialog, untouched.
            hideResultJob = launch {
                delay(RESULT_VISIBLE_MS)
                _uiState.update {
                    if (it is PdfOptimizationUiState.Done) PdfOptimizationUiState.Hidden else it
                }
            }
        }
        return true
    }

    private suspend fun runOptimization(
        pageKey: PageKey,
        level: PdfOptimizationLevel
    ): PdfOptimizationResult {
        // Finally prefers the host registered at finish time and falls back to this one if it was
        // cleared meanwhile.
        val currentPageHost = pageHost
        // Stays FAILED if preparing or optimizing throws, so the host is told the rewrite did not
        // succeed.
        var result = PdfOptimizationResult.FAILED
        try {
            currentPageHost?.prepareFileRewrite()
            result = withContext(ioDispatcher) {
                PageAccessSerializer.withPageAccess(pageKey.uuid()) {
                    optimizer.optimizePdf(pageKey, level)
                }
            }
        } catch (e: CancellationException) {
            // Rethrown rather than logged so cancellation propagates; finally still runs.
            throw e
        } catch (e: Exception) {
            logger.logError(e)
        } finally {
            // NonCancellable lets finishFileRewrite run even after cancellation, passing true only
            // for OPTIMIZED.
            withContext(NonCancellable) {
                (pageHost ?: currentPageHost)
                    ?.finishFileRewrite(result == PdfOptimizationResult.OPTIMIZED)
            }
        }
        return result
    }
}
