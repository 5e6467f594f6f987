/*
 * Holds one shared composable lambda that draws the more icon from the module's drawables with no
 * content description, so callers can reuse it.
 */
package com.evtatec.android.utils.ui.compose

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

import com.evtatec.android.utils.R

object ComposableSingletonsToolbarActionsKt {

    internal val moreIcon: @Composable () -> Unit = @Composable {
        Icon(
            painter = painterResource(id = R.drawable.ic_more),
            contentDescription = null,
        )
    }

}
