/*
 * Function value that takes a page key and the display, Reco and option contexts, and forwards
 * them to the library repository to get a page controller or null.
 */
package com.evtatec.nebo.editing

import com.evtatec.nebo.dms.core.LibraryRepository
import com.evtatec.snt.core.DisplayContext
import com.evtatec.snt.core.PageControllerSanitized
import com.evtatec.snt.core.PageKey
import com.evtatec.snt.core.RecoContext
import com.evtatec.snt.core.SWIGOptionContext

/**
 * Implementing Function4 lets an instance be passed wherever a four-argument function is expected.
 */
internal class PageControllerLoader(private val repository: LibraryRepository) : Function4<PageKey, DisplayContext, RecoContext, SWIGOptionContext, PageControllerSanitized?> {
    override fun invoke(pageKey: PageKey, displayContext: DisplayContext, recoContext: RecoContext, optionContext: SWIGOptionContext): PageControllerSanitized? {
        return repository.getPageController(pageKey, displayContext, recoContext, optionContext)
    }
}
