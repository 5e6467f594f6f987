/*
 * Holds ready-made composable lambdas for a collection header: an overflow icon, plus text and
 * icon pairs for the edit collection, delete collection and new folder entries. Each one is a val
 * on an object, so every caller reuses the single lambda instance created when the object is first
 * accessed. Strings come from the dms module's R class. Icons come from the utils and common
 * modules' R classes. Every icon passes a null contentDescription, so none of them has an
 * accessibility label of its own.
 */
package com.evtatec.nebo.dms.ui.compose

import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource

import com.evtatec.android.utils.R

internal object CollectionHeaderItemComposables {
    /**
     * Tinted onSurfaceVariant, unlike the onSurface tint shared by the edit, delete and add icons.
     */
    val moreIcon = @Composable {
        // Bare R here is com.evtatec.android.utils.R from the import; resources from other
        // modules need the fully qualified class.
        Icon(
                painter = painterResource(R.drawable.ic_more),
                contentDescription = null,
                tint = MaterialTheme.colorScheme.onSurfaceVariant
        )
    }

    val editCollectionText = @Composable {
        Text(text = stringResource(com.evtatec.nebo.dms.R.string.dms_edit_collection))
    }

    /**
     * Loads an ImageVector through vectorResource, as deleteIcon does, whereas addIcon loads its
     * drawable through painterResource.
     */
    val editIcon = @Composable {
        Icon(
                imageVector = ImageVector.vectorResource(com.evtatec.nebo.common.R.drawable.ic_edit_outline),
                contentDescription = null,
                tint = MaterialTheme.colorScheme.onSurface
        )
    }

    val deleteCollectionText = @Composable {
        Text(text = stringResource(com.evtatec.nebo.dms.R.string.dms_delete_collection))
    }

    val deleteIcon = @Composable {
        Icon(
                imageVector = ImageVector.vectorResource(com.evtatec.nebo.common.R.drawable.ic_delete_outline),
                contentDescription = null,
                tint = MaterialTheme.colorScheme.onSurface
        )
    }

    val newFolderText = @Composable {
        Text(text = stringResource(com.evtatec.nebo.dms.R.string.dms_menu_new_folder))
    }

    val addIcon = @Composable {
        Icon(
                painter = painterResource(com.evtatec.nebo.common.R.drawable.ic_add),
                contentDescription = null,
                tint = MaterialTheme.colorScheme.onSurface
        )
    }
}
