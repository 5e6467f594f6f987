/*
 * Yields view model creation extras from the optional producer, falling back to the host
 * activity's defaults when it returns null or is absent.
 */
package com.evtatec.nebo.editing

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityViewModelExtras5(
	private val extrasProducer: Function0<CreationExtras?>?,
	private val fragment: Fragment,
) : Function0<CreationExtras> {

    override operator fun invoke(): CreationExtras {
        // The fallback calls requireActivity, which throws while the fragment is detached.
        return extrasProducer?.invoke()
            ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
