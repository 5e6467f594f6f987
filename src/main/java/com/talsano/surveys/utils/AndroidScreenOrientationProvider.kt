/*
 * Reports the current screen orientation and gives an Observable that delivers each later change.
 */
package com.talsano.surveys.utils

import com.talsano.surveys.core.models.ScreenOrientation
import com.talsano.surveys.helpers.Observable

interface AndroidScreenOrientationProvider {
    fun getCurrentOrientation(): ScreenOrientation

    fun observeOrientationChanges(): Observable<ScreenOrientation>
}
