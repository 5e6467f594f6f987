/*
 * Shows a modal dialog for choosing one of three PDF optimization levels, with an intro text, an
 * option list, a confirm button and a footnote. The dialog keeps no selection state of its own.
 * The caller passes in selectedLevel, receives taps through onSelectLevel, and must pass the new
 * level back in for the radio buttons to move. PdfLevelRow draws each option and makes the whole
 * row the tap target. The confirm button reports whatever level was last passed in.
 */
package com.evtatec.nebo.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.evtatec.android.utils.ui.compose.AdaptiveModalDialog
import com.evtatec.android.utils.ui.compose.LargeButton
import com.evtatec.nebo.R
import com.evtatec.nebo.dms.core.PdfOptimizationLevel
import com.evtatec.nebo.dms.ui.compose.NeboDialogTheme

/**
 * show is handed straight to AdaptiveModalDialog together with onDismiss. onConfirm and onDismiss
 * default to empty lambdas, so a caller that omits them gets a button and dismissal that do
 * nothing here.
 */
@Composable
fun PdfOptimizationDialog(
    show: Boolean,
    selectedLevel: PdfOptimizationLevel,
    onSelectLevel: (PdfOptimizationLevel) -> Unit,
    onConfirm: (PdfOptimizationLevel) -> Unit = {},
    onDismiss: () -> Unit = {}
) {
    // The brand colour is passed as the dialog tint, and PdfLevelRow uses the same resource for
    // the checked radio button.
    NeboDialogTheme(
        tintColor = colorResource(id = R.color.brand_color),
        backgroundColor = MaterialTheme.colorScheme.surface
    ) {
        // The content lambda receives a compactness flag and a second argument that is ignored.
        // Every spacing value below is chosen from the flag. For example, compact gives 24dp
        // sides, 60dp top and 16dp gaps, and the other case gives 48dp, 70dp and 20dp.
        AdaptiveModalDialog(show, onDismiss) { isCompact, _ ->
            val horizontalPadding = if (isCompact) 24.dp else 48.dp
            val topPadding = if (isCompact) 60.dp else 70.dp
            val betweenGroupsSp = if (isCompact) 16.dp else 20.dp
            val bottomPadding = if (isCompact) 24.dp else 32.dp

            // spacedBy puts the gap only between the four children: intro, option list, button and
            // footnote. The outer edges get the padding values instead.
            Column(
                modifier = Modifier
                    .padding(start = horizontalPadding, top = topPadding, end = horizontalPadding, bottom = bottomPadding),
                verticalArrangement = Arrangement.spacedBy(betweenGroupsSp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                // widthIn caps the text at 360dp so lines stay short in wide layouts, while still
                // letting the text shrink on narrow ones.
                Text(
                    text = stringResource(id = R.string.pdf_optim_modal_presentation),
                    modifier = Modifier.widthIn(max = 360.dp),
                    color = MaterialTheme.colorScheme.onSurface,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyMedium
                )

                // Simple selectable list
                Column(
                    modifier = Modifier
                        .width(IntrinsicSize.Max)
                        .selectableGroup(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The enclosing column uses IntrinsicSize.Max, so it is as wide as the widest
                    // row. Each row's fillMaxWidth then stretches to that width, and the rows line
                    // up. A row is checked only when its level equals selectedLevel, so at most
                    // one of the three is checked.
                    PdfLevelRow(
                        title = R.string.pdf_optim_level_best_quality_title,
                        description = R.string.pdf_optim_level_best_quality_desc,
                        selected = selectedLevel == PdfOptimizationLevel.BEST_QUALITY,
                        onSelect = { onSelectLevel(PdfOptimizationLevel.BEST_QUALITY) }
                    )
                    PdfLevelRow(
                        title = R.string.pdf_optim_level_balanced_title,
                        description = R.string.pdf_optim_level_balanced_desc,
                        selected = selectedLevel == PdfOptimizationLevel.BALANCED,
                        onSelect = { onSelectLevel(PdfOptimizationLevel.BALANCED) }
                    )
                    PdfLevelRow(
                        title = R.string.pdf_optim_level_best_performance_title,
                        description = R.string.pdf_optim_level_best_performance_desc,
                        selected = selectedLevel == PdfOptimizationLevel.BEST_PERFORMANCE,
                        onSelect = { onSelectLevel(PdfOptimizationLevel.BEST_PERFORMANCE) }
                    )
                }

                // Primary action
                LargeButton(
                    title = R.string.pdf_optim_modal_cta,
                    modifier = Modifier.width(280.dp)
                ) { onConfirm(selectedLevel) }

                // Footnote
                Text(
                    text = stringResource(id = R.string.pdf_optim_modal_footnote),
                    modifier = Modifier.widthIn(max = 360.dp),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }
    }
}

/**
 * title and description are string resource ids, and both are resolved with stringResource.
 */
@Composable
private fun PdfLevelRow(title: Int, description: Int, selected: Boolean, onSelect: () -> Unit) {
    // clip comes before selectable, so the press ripple is cut to the pill shape. padding comes
    // after it, so the 12dp inset still counts as part of the tappable area.
    Row(
        modifier = Modifier
            .clip(CircleShape)
            .fillMaxWidth()
            .selectable(
                selected = selected,
                role = Role.RadioButton,
                onClick = onSelect
            )
            .padding(12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
        ) {
            // onClick is null, so the radio button has no click handler of its own. Taps anywhere
            // on the row go through the row's selectable, which carries the RadioButton role.
            RadioButton(
                selected = selected,
                onClick = null,
                colors = RadioButtonDefaults.colors(
                    selectedColor = colorResource(id = R.color.brand_color)
                )
            )

            // The 12dp start padding separates the title and description from the radio button.
            Column(modifier = Modifier.padding(start = 12.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start) {
                Text(
                    text = stringResource(id = title),
                    style = MaterialTheme.typography.titleMedium,
                    color = MaterialTheme.colorScheme.onSurface
                )

                Text(
                    text = stringResource(id = description),
                    style = MaterialTheme.typography.bodyMedium,
                    color = MaterialTheme.colorScheme.onSurfaceVariant
                )
            }
        }
}
