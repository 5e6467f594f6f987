/*
 * Selects a page by notebook file and index (default 0) or by page key.
 */
package com.evtatec.nebo

import com.evtatec.snt.core.PageKey
import java.io.File

sealed class PageParam {
    data class ByPageIndex(val notebookFile: File, val pageIndex: Int = 0) : PageParam()
    data class ByKey(val pageKey: PageKey) : PageParam()
}
