/*
 * Host contract for rewriting a PDF file, with a suspending finish that reports whether a rewrite
 * happened.
 */
package com.evtatec.nebo.editing

interface IPdfPageHost {
    fun prepareFileRewrite()
    suspend fun finishFileRewrite(rewritten: Boolean)
}
