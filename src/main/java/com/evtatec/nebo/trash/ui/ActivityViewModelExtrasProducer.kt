package com.evtatec.nebo.trash.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

/**
 *  Returns the extras given by [extrasProducer], or the activity's default
 *  [CreationExtras] when there is no producer or it gives none.
 */
class ActivityViewModelExtrasProducer(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val fragment: Fragment
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        // The producer is asked on every call. Its extras win, and the activity's defaults apply
        // only when it is absent or returns null.
        val extras : CreationExtras? = this.extrasProducer?.invoke()
        return extras ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
