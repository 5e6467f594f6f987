/*
 * Looks the page model up in the repository; a null key returns null without a lookup.
 */
package com.evtatec.nebo.editing

import com.evtatec.nebo.dms.core.model.PageModel
import com.evtatec.snt.core.PageKey

internal fun PageViewModel.fetchPageModel(pageKey: PageKey?): PageModel? {
    return pageKey?.let {
        repository.getPage(it)
    }
}
