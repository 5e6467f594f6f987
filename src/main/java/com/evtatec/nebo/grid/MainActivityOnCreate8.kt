/*
 * Passes a request key and result Bundle straight to MainActivity.onFolderEditorResult, keeping
 * the argument order unchanged.
 */
package com.evtatec.nebo.grid

import android.os.Bundle

internal class MainActivityOnCreate8(
    private val receiver: MainActivity
) : Function2<String, Bundle, Unit> {
    override fun invoke(requestKey: String, result: Bundle) =
        receiver.onFolderEditorResult(requestKey, result)
}
