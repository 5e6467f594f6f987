/*
 * Provides the icons of the top bar shown in selection mode: close, share, move, delete and edit.
 * R is bound to the utils module here, so every other drawable is named by its full module path:
 * dms for share and move, common for delete and edit.
 */
package com.evtatec.nebo.note.ui.compose

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource

import com.evtatec.android.utils.R

/**
 * Provides access to singletons for `@Composable()` `val` properties,
 * preventing unnecessary recompositions.
 */
object ComposableSingletonsNotesSelectionModeTopBar {

    /**
     * Here R is com.evtatec.android.utils.R. The label is the platform's android.R.string.cancel,
     * which the system localizes.
     */
    internal val closeIcon: @Composable () -> Unit = @Composable {
        Icon(
            painter = painterResource(id = R.drawable.ic_close),
            contentDescription = stringResource(android.R.string.cancel)
        )
    }

    /**
     * Share, move, delete and edit all pass a null description. Accessibility services skip these
     * icons, and any spoken label must come from the element around them.
     */
    internal val shareIcon: @Composable () -> Unit = @Composable {
        Icon(
            imageVector = ImageVector.vectorResource(id = com.evtatec.nebo.dms.R.drawable.ic_ios_share),
            contentDescription = null,
        )
    }

    internal val moveIcon: @Composable () -> Unit = @Composable {
        Icon(
            imageVector = ImageVector.vectorResource(id = com.evtatec.nebo.dms.R.drawable.ic_folder_move),
            contentDescription = null,
        )
    }

    /**
     * Delete and edit both use outline drawables from the common module. They are loaded with
     * vectorResource, so those resources must be vector drawables.
     */
    internal val deleteIcon: @Composable () -> Unit = @Composable {
        Icon(
            imageVector = ImageVector.vectorResource(id = com.evtatec.nebo.common.R.drawable.ic_delete_outline),
            contentDescription = null,
        )
    }

    internal val editIcon: @Composable () -> Unit = @Composable {
        Icon(
            imageVector = ImageVector.vectorResource(id = com.evtatec.nebo.common.R.drawable.ic_edit_outline),
            contentDescription = null,
        )
    }

}
