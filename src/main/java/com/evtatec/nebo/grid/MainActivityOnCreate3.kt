/*
 * Routes each request key and result Bundle pair to MainActivity.onTargetFolderSelectionResult,
 * passing both arguments through in the same order.
 */
package com.evtatec.nebo.grid

import android.os.Bundle

internal class MainActivityOnCreate3(
    private val receiver: MainActivity
) : Function2<String, Bundle, Unit> {
    override fun invoke(requestKey: String, result: Bundle) =
        receiver.onTargetFolderSelectionResult(requestKey, result)
}
