/*
 * Sealed error kinds carrying an optional notebook key; import errors also keep their attachment
 * file.
 */
package com.evtatec.nebo.grid

import com.evtatec.snt.core.NotebookKey
import java.io.File

sealed class ErrorType(val notebookKey: NotebookKey? = null) {
    class ImportingError(notebookKey: NotebookKey?, val attachment: File) : ErrorType(notebookKey)
}
