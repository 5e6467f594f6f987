/*
 * Supplies the icons and labels of the notes panel's side-panel toggle, search, search history and
 * close controls as shared composable lambdas. Drawables come from this module, the common module
 * and the utils module, and the menu icon is the built-in Material one.
 */
package com.evtatec.nebo.note.ui.compose

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource

import com.evtatec.nebo.R

/**
 * Provides access to singletons for `@Composable()` `val` properties,
 * preventing unnecessary recompositions.
 */
object ComposableSingletonsNotesPanel {

    /**
     * The fully qualified Icon is the same material3 Icon imported above. Its description comes
     * from a string resource, so screen readers announce it in the user's language.
     */
    internal val sidePanelToggleIcon: @Composable () -> Unit = @Composable {
        androidx.compose.material3.Icon(
            imageVector = Icons.Default.Menu,
            contentDescription = stringResource(R.string.side_panel_toggle)
        )
    }

    /**
     * The search drawable comes from com.evtatec.nebo.common.R. A null description marks it as
     * decorative.
     */
    internal val searchIcon: @Composable () -> Unit = @Composable {
        Icon(
            imageVector = ImageVector.vectorResource(id = com.evtatec.nebo.common.R.drawable.ic_search),
            contentDescription = null
        )
    }

    internal val searchLabel: @Composable () -> Unit = @Composable {
        Text(
            text = stringResource(R.string.app_more_menu_search)
        )
    }

    /**
     * Unlike vectorResource, painterResource also accepts raster drawables. The description is the
     * literal "close_search", which stays the same in every locale.
     */
    internal val closeSearchIcon: @Composable () -> Unit = @Composable {
        Icon(
            painter = painterResource(com.evtatec.android.utils.R.drawable.ic_close),
            contentDescription = "close_search"
        )
    }

    /**
     * The history icon is loaded as a painter and has no description, so it is treated as
     * decorative.
     */
    internal val historyIcon: @Composable () -> Unit = @Composable {
        Icon(
            painter = painterResource(id = R.drawable.ic_history),
            contentDescription = null
        )
    }

    internal val clearSearchHistoryLabel: @Composable () -> Unit = @Composable {
        Text(
            text = stringResource(id = R.string.app_more_menu_search_history_clear)
        )
    }

    /**
     * This draws the same utils ic_close as closeSearchIcon but with no description, so
     * accessibility services skip it.
     */
    internal val closeIcon: @Composable () -> Unit = @Composable {
        androidx.compose.material3.Icon(
            painter = painterResource(id = com.evtatec.android.utils.R.drawable.ic_close),
            contentDescription = null
        )
    }

}
