package com.evtatec.nebo.print

import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/** Wipes print temp dirs in the background on the IO dispatcher. */
internal object PrintFileCleanup {
    /**
     * This scope is never cancelled, so deletions still run after a source's own scope is
     * cancelled.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    fun deleteAsync(dir: File) {
        scope.launch { dir.deleteRecursively() }
    }
}
