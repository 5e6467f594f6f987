/*
 * Holds the add, close and delete icon content. The add and delete icons load from the userdict
 * module's drawables, while close uses the stock Material icon.
 */
package com.evtatec.nebo.settings.ui.compose

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource

import com.evtatec.nebo.userdict.R

/**
 * A null content description gives the icon no accessibility label.
 */
internal val addIconLambda: @Composable () -> Unit = {
  Icon(painterResource(R.drawable.ic_add), contentDescription = null)
}

internal val closeIconLambda: @Composable () -> Unit = {
  Icon(Icons.Default.Close, contentDescription = stringResource(android.R.string.cancel))
}

internal val deleteIconLambda: @Composable () -> Unit = {
  Icon(ImageVector.vectorResource(R.drawable.ic_delete), contentDescription = null)
}
