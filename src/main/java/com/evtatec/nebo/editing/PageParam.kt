/*
 * Two ways to name a page to edit: by key with a controller factory, or by notebook file and
 * working directory.
 */
package com.evtatec.nebo.editing

import com.evtatec.snt.core.DisplayContext
import com.evtatec.snt.core.PageControllerSanitized
import com.evtatec.snt.core.PageKey
import com.evtatec.snt.core.RecoContext
import com.evtatec.snt.core.SWIGOptionContext
import java.io.File

sealed class PageParam {
    /**
     * The provider may yield null, so callers must handle a missing controller.
     */
    data class ByKey(
        val pageKey: PageKey,
        val pageControllerProvider: (PageKey, DisplayContext, RecoContext, SWIGOptionContext) -> PageControllerSanitized?
    ) : PageParam()

    data class Standalone(
        val workingDir: File,
        val notebookFile: File,
        val pageIndex: Int = 0
    ) : PageParam()
}
