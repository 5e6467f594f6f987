/*
 * Calls the host's finishFileRewrite, always with false as its only argument.
 */
package com.evtatec.nebo.editing

suspend fun PdfPageHost.resumeFinishFileRewrite() {
    finishFileRewrite(false)
}
