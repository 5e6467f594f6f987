/*
 * Renders a read-only text field showing the selected option's label, which opens a menu of every
 * option when clicked. Only the open/closed flag lives here; the chosen option is not stored, so
 * the caller must pass the new `selectedOption` back in after `onOptionSelected` fires, or the
 * field keeps showing the old label. Picking an item closes the menu first and then reports the
 * choice. With an empty list the menu opens with no items.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package com.evtatec.nebo.dms.ui.compose.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.ExposedDropdownMenuBox
import androidx.compose.material.ExposedDropdownMenuDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.evtatec.android.utils.ui.compose.hoverHandCursor

@Composable
fun <T> TextualDropdownMenu(
    modifier: Modifier = Modifier,
    label: String = "",
    options: List<TextualDropdownOption<T>> = emptyList(),
    selectedOption: TextualDropdownOption<T>? = options.firstOrNull(),
    onOptionSelected: ((TextualDropdownOption<T>) -> Unit)? = null
) {
    val expanded: MutableState<Boolean> = remember { mutableStateOf(false) }
    // A null selection, such as the default when `options` is empty, shows an empty field.
    val currentOptionLabel = selectedOption?.label.orEmpty()
    // A blank or whitespace-only label passes null, so the field shows no label at all.
    val currentLabel: (@Composable () -> Unit)? = if (label.isNotBlank()) {
        { Text(label) }
    } else null
    ExposedDropdownMenuBox(
        expanded = expanded.value,
        onExpandedChange = { expanded.value = it },
        modifier = modifier
    ) {
        TextField(
            value = currentOptionLabel,
            onValueChange = { },
            modifier = Modifier.fillMaxWidth().hoverHandCursor(overrideDescendants = true),
            label = currentLabel,
            readOnly = true,
            trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded.value) },
            colors = TextFieldDefaults.textFieldColors(
                textColor = MaterialTheme.colors.onSurface,
                backgroundColor = MaterialTheme.colors.onSurface.copy(alpha = 0.03f)
            )
        )
        ExposedDropdownMenu(
            expanded = expanded.value,
            onDismissRequest = { expanded.value = false }
        ) {
            options.forEach { option ->
                val onClick: () -> Unit = remember(onOptionSelected, option) {
                    {
                        expanded.value = false
                        onOptionSelected?.invoke(option)
                    }
                }
                DropdownMenuItem(
                    onClick = onClick,
                    modifier = Modifier.hoverHandCursor()
                ) {
                    Text(option.label)
                }
            }
        }
    }
}
