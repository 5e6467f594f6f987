/*
 * Shows a Material 3 alert dialog inside NeboTheme, with its title, message and single confirm
 * button text taken from string resources, plus a second preview entry that renders it.
 */
package com.evtatec.nebo.ui.compose

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.evtatec.nebo.R
import com.evtatec.nebo.dms.ui.compose.NeboTheme

@Preview
@Composable
fun LegacyCustomerWelcomeDialog() {
    NeboTheme {
        AlertDialog(title = { Text(stringResource(id = R.string.hold_on)) }, text = { Text(stringResource(id = R.string.legacy_user)) }, confirmButton = {
            TextButton(onClick = { }) {
                Text(stringResource(id = R.string.reset))
            }
        }, onDismissRequest = { })
    }
}

@Preview
@Composable
fun LegacyUserWelcomeDialogPreview() {
    // The dialog takes no parameters, so this preview can call it directly.
    LegacyCustomerWelcomeDialog()
}
