package com.evtatec.nebo.trash.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.fragment.compose.AndroidFragment

import com.evtatec.nebo.R
import com.evtatec.nebo.trash.ui.TrashedNotebooksFragment

// TrashSidePanelScreen.kt - Composable singletons
internal object `ComposableSingletons$TrashSidePanelScreenKt` {
  // Cached composable: Restore from trash icon
  internal val `lambda$-549797138`: @Composable () -> Unit = {
      androidx.compose.material3.Icon(imageVector =
      ImageVector.vectorResource(id = R.drawable.ic_restore_from_trash),
          contentDescription = null, modifier = androidx.compose.ui.Modifier)
  }

  // Cached composable: Close icon (filled)
  internal val `lambda$-1915129628`: @Composable () -> Unit = {
      androidx.compose.material3.Icon(imageVector = Icons.Default.Close,
          contentDescription = stringResource(android.R.string.cancel),
          modifier = androidx.compose.ui.Modifier)
  }

  // Cached composable: Close icon (drawable resource)
  internal val `lambda$823719001`: @Composable () -> Unit = {
      androidx.compose.material3.Icon(painter = painterResource(com.evtatec.android.utils.R.drawable.ic_close),
          contentDescription = stringResource(android.R.string.cancel),
          modifier = androidx.compose.ui.Modifier)
  }

  // Cached composable: Trash icon (outline) for top bar action
  internal val `lambda$-2138313958`: @Composable () -> Unit = {
      androidx.compose.material3.Icon(imageVector = ImageVector.vectorResource(id = com.evtatec.nebo.common.R.drawable.ic_delete_outline),
          contentDescription = null, modifier = androidx.compose.ui.Modifier)
  }

  // Cached composable: Trash icon (outline)
  internal val `lambda$98430319`: @Composable () -> Unit = {
      androidx.compose.material3.Icon(imageVector = ImageVector.vectorResource(id = com.evtatec.nebo.common.R.drawable.ic_delete_outline),
          contentDescription = null, modifier = androidx.compose.ui.Modifier)
  }

  // Cached composable: Title for empty trash confirmation dialog
  internal val `lambda$1948787166`: @Composable () -> Unit = {
      androidx.compose.material3.Text(text = stringResource(R.string.empty_trash_dialog_title))
  }

  // Cached composable: Cancel button in dialogs (generic - dialog cancel)
  internal val `lambda$-1574662397`: @Composable RowScope.() -> Unit = {
      androidx.compose.material3.Text(text = stringResource(com.evtatec.nebo.common.R.string.dialog_cancel))
  }

  // Cached composable: Empty trash button in dialogs
  internal val `lambda$-788664507`: @Composable RowScope.() -> Unit = {
      androidx.compose.material3.Text(text =
          stringResource(R.string.empty_trash_dialog_button))
  }

  // Cached composable: Trash title
  internal val `lambda$-678381319`: @Composable () -> Unit = {
      androidx.compose.material3.Text(text = stringResource(com.evtatec.nebo.dms.R.string.trash))
  }

  // Content slot: Trashed notebooks list
  // Uses AndroidFragment to host the trashed notebooks fragment
  internal val `lambda$-778928034`: @Composable (innerPadding: PaddingValues) -> Unit = { innerPadding ->
      AndroidFragment<TrashedNotebooksFragment>(modifier =
      androidx.compose.ui.Modifier.fillMaxSize().padding(paddingValues = innerPadding
          ).background(color =
                          MaterialTheme.colorScheme.surface))
  }
}
