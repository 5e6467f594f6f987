package com.evtatec.nebo.ai.presentation.compose.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.evtatec.nebo.ai.R

object `ComposableSingletons$ChooseNoteCardKt` {
    /**
     * Text-only content with a RowScope receiver, which fits a Row-based slot such as a button's.
     */
    internal val `lambda$1091125464`: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.ai_submit)
        )
    }
}
