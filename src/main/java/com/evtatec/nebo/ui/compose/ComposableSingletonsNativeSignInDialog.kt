package com.evtatec.nebo.ui.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.evtatec.nebo.common.R

/**
 * This is function type local to a file that represent lambda of type Function3<RowScope, Composer, Int, Unit>
 */
internal val noInternetTryAgainLabel: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.sign_in_no_internet_try_again))
}

/**
 * This is function type local to a file that represent lambda of type Function3<RowScope, Composer, Int, Unit>
 */
internal val noInternetCancelLabel: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.sign_in_no_internet_cancel))
}

/**
 * This is function type local to a file that represent lambda of type Function2<Composer, Int, Unit>
 */
internal val networkOffTitle: @Composable () -> Unit = {
    Text(stringResource(R.string.network_off))
}

/**
 * This is function type local to a file that represent lambda of type Function2<Composer, Int, Unit>
 */
internal val noInternetDescription: @Composable () -> Unit = {
    Text(stringResource(R.string.sign_in_no_internet_description))
}
