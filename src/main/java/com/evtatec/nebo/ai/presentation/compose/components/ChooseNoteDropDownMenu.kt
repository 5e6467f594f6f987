/*
 * Shows a menu with one icon-and-label row per QuizSourceAction and reports the chosen action or a
 * dismissal to the caller.
 */
package com.evtatec.nebo.ai.presentation.compose.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.DropdownMenu
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.evtatec.nebo.ai.presentation.QuizSourceAction

@Composable
fun ChooseNoteDropDownMenu(
    quizSourceActions: List<QuizSourceAction>,
    onOptionSelected: (QuizSourceAction) -> Unit,
    closeClick: () -> Unit,
) {
    // Filling the parent and aligning to BottomEnd anchors the menu at the parent's bottom-right
    // corner.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .wrapContentSize(Alignment.BottomEnd)
    ) {
        // Expanded is fixed at true, so the caller hides the menu by dropping this composable. A
        // selection does not call closeClick.
        DropdownMenu(
            expanded = true,
            onDismissRequest = { closeClick()
            }) {
            quizSourceActions.forEach { action ->
                DropdownMenuItemWithIcon(
                    onClick = { onOptionSelected(action) },
                    labelRes = action.labelResId,
                    drawableRes = action.drawableResId,
                )
            }
        }

    }

}
