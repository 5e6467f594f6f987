package com.evtatec.nebo.ui.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight

import com.evtatec.nebo.R

/**
 * This is function type local to a file that represent lambda of type Function3<RowScope, Composer, Int, Unit>
 */
internal val renewalOfferButtonLabel: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.renewal_offer_dialog_button),
        fontWeight = FontWeight.Bold
    )
}
