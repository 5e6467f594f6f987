/*
 * Hands a request key and its result Bundle to MainActivity.onCollectionOperationResult, passing
 * both arguments through exactly as received.
 */
package com.evtatec.nebo.grid

import android.os.Bundle

internal class MainActivityOnCreate6(
    private val receiver: MainActivity
) : Function2<String, Bundle, Unit> {
    override fun invoke(requestKey: String, result: Bundle) =
        receiver.onCollectionOperationResult(requestKey, result)
}
