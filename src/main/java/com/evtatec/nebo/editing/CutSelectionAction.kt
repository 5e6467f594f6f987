/*
 * Function object that asks the given page controller to cut.
 */
package com.evtatec.nebo.editing

import com.evtatec.snt.core.PageController

internal object CutSelectionAction : (PageController) -> Unit {
    override fun invoke(controller: PageController) {
        controller.cut()
    }
}
