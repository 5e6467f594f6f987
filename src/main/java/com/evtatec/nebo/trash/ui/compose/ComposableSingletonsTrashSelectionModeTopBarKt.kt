package com.evtatec.nebo.trash.ui.compose

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource

import com.evtatec.android.utils.R

// TrashSelectionModeTopBar.kt - Composable singletons
internal object `ComposableSingletons$TrashSelectionModeTopBarKt` {
    // Cached composable: Selection bar close button icon
    internal val closeIcon: @Composable () -> Unit = {
        Icon(painter = painterResource(R.drawable.ic_close),
            contentDescription = stringResource(android.R.string.cancel),
            modifier = Modifier)
    }

    // Cached composable: Restore from trash icon
    internal val restoreIcon: @Composable () -> Unit = {
        Icon(imageVector =
        ImageVector.vectorResource(id = com.evtatec.nebo.R.drawable.ic_restore_from_trash),
            contentDescription = null,
            modifier = Modifier)
    }
}
