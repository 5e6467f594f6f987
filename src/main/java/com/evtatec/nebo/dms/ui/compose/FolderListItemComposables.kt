/*
 * Provides a single close icon for a folder list item, drawn from the utils module's ic_close and
 * tinted onSurfaceVariant. Unlike the header icons, it has an accessibility description, taken
 * from the platform's cancel string.
 */
package com.evtatec.nebo.dms.ui.compose

import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.evtatec.android.utils.R

internal object FolderListItemComposables {
    val closeIcon = @Composable {
        Icon(
            painter = painterResource(R.drawable.ic_close),
            contentDescription = stringResource(android.R.string.cancel),
            tint = MaterialTheme.colorScheme.onSurfaceVariant
        )
    }
}
