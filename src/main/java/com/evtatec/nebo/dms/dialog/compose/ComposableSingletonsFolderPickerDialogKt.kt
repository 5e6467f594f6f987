/*
 * Holds composable lambdas for the folder picker dialog as shared values: a search icon, a close
 * icon drawn from a drawable resource, and the platform cancel string as label text; neither icon
 * sets a content description.
 */
package com.evtatec.nebo.dms.dialog.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.evtatec.android.utils.R

/**
 * Each lambda is built once, on first access to the object, and then reused; cancelLabel takes a
 * RowScope receiver so it can be passed as row content.
 */
object `ComposableSingletons$FolderPickerDialogKt` {
  // Search icon
  internal val searchIcon: @Composable () -> Unit = {
    Icon(imageVector = Icons.Default.Search, contentDescription = null)
  }

  // Close icon
  internal val closeIcon: @Composable () -> Unit = {
    Icon(painter = painterResource(R.drawable.ic_close), contentDescription = null)
  }

  // Cancel button label
  internal val cancelLabel: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(android.R.string.cancel))
  }
}
