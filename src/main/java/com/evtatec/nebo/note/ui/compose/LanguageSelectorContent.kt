/*
 * Renders a vertical language section: a label, a dropdown of language options, a caption and a
 * manage button. The current choice is found by matching each option's value to the selected
 * language string. Picking an option passes its value back to the caller, and a null callback
 * turns that action into a no-op.
 */
package com.evtatec.nebo.note.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.evtatec.nebo.R
import com.evtatec.nebo.dms.ui.compose.components.TextualDropdownMenu
import com.evtatec.nebo.dms.ui.compose.components.TextualDropdownOption

@Composable
internal fun LanguageSelectorContent(languageOptions: List<TextualDropdownOption<String>>, modifier: Modifier, onLanguageSelected: ((String) -> Unit)?, onManageLanguage: (() -> Unit)?, selectedLanguage: String?) {
    // Padding and spacing come from a fresh Modifier, while the caller's modifier is applied only
    // to the dropdown.
    Column(modifier = Modifier.padding(16.dp).fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(16.dp), horizontalAlignment = Alignment.Start) {
        Text(text = stringResource(id = R.string.note_creation_language_label), style = MaterialTheme.typography.subtitle2, color = MaterialTheme.colors.onSurface)
        // Yields null when selectedLanguage is null or matches no option; with duplicate values
        // the first match wins.
        val selectedLanguageValue = languageOptions.firstOrNull { languageOption -> languageOption.value == selectedLanguage }
        TextualDropdownMenu(modifier = modifier.fillMaxWidth(), values = languageOptions, currentValue = selectedLanguageValue, onValueSelected = { option ->
            onLanguageSelected?.invoke(option.value);
        })
        Text(text = stringResource(id = R.string.note_creation_language_caption), style = MaterialTheme.typography.caption, color = MaterialTheme.colors.onSurface)
        // A null onManageLanguage becomes an empty lambda, so the button stays enabled but does
        // nothing.
        TextButton(onClick = onManageLanguage ?: {}) { Text(text = stringResource(id = R.string.note_creation_language_manage)) }
    }
}
