/*
 * Holds the text of the low-storage popup as shared composable lambdas. Each one resolves its
 * string resource when composed, so the text follows the current locale and configuration.
 */
package com.evtatec.nebo.note.ui.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.evtatec.nebo.R

/**
 * Provides access to singletons for `@Composable()` `val` properties,
 * preventing unnecessary recompositions.
 */
object ComposableSingletonsNotesBannerEffects {

    /**
     * The RowScope receiver fits slots typed RowScope.() -> Unit, such as Material button content.
     * The body uses nothing from that scope.
     */
    internal val lowStorageSettingsLabel: @Composable RowScope.() -> Unit = @Composable {
        Text(
            text = stringResource(id = R.string.popup_low_storage_setting),
        )
    }

    /**
     * The OK and cancel labels come from com.evtatec.nebo.common.R, not from this module's R.
     */
    internal val okLabel: @Composable RowScope.() -> Unit = @Composable {
        Text(
            text = stringResource(id = com.evtatec.nebo.common.R.string.dialog_ok),
        )
    }

    internal val cancelLabel: @Composable RowScope.() -> Unit = @Composable {
        Text(
            text = stringResource(id = com.evtatec.nebo.common.R.string.dialog_cancel),
        )
    }

    /**
     * The title and the message take no receiver, which matches slots typed () -> Unit rather than
     * the row-scoped button labels above.
     */
    internal val lowStorageTitle: @Composable () -> Unit = @Composable {
        Text(text = stringResource(id = R.string.popup_low_storage_title))
    }

    internal val lowStorageMessage: @Composable () -> Unit = @Composable {
        Text(text = stringResource(id = R.string.popup_low_storage_message))
    }

}
