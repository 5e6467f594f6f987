/*
 * Renders the settings category list for a side panel: a screen with a top bar, whose back arrow
 * calls onClose, above a scrolling column of tappable category rows. The screen keeps no selection
 * state of its own. The caller passes the current SidePanelDestination and receives taps through
 * onCategorySelected, so the highlight moves only when the caller passes a new destination back
 * in. SettingsSidePanelScreen reads the sync lock flag from a FreemiumLimitationViewModel and
 * hands it to SettingsRootContent, which builds one SettingsItem per category, plus an internal
 * row when a runtime feature flag is on.
 */
package com.evtatec.nebo.settings.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.evtatec.android.utils.ui.compose.hoverHandCursor
import com.evtatec.nebo.R
import com.evtatec.nebo.featureflags.RuntimeFeatureFlagHelper
import com.evtatec.nebo.featureflags.feature.InternalFlag
import com.evtatec.nebo.freemium.FreemiumLimitationViewModel
import com.evtatec.nebo.main.ui.compose.SidePanelDestination

/**
 * By default the view model comes from viewModel with FreemiumLimitationViewModel.Factory, and a
 * caller may pass its own instance instead. Its isPremiumLocked value is read during composition
 * and passed down as a plain Boolean, so the rows only see the value it holds when this function
 * recomposes.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SettingsSidePanelScreen(
    selectedDestination: SidePanelDestination,
    onCategorySelected: (SidePanelDestination) -> Unit,
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
    freemiumLimitationViewModel: FreemiumLimitationViewModel = viewModel(factory = FreemiumLimitationViewModel.Factory)
) {
    // The test tag gives UI tests a fixed handle on the panel root. Zero content window insets
    // mean innerPadding carries only the top bar's space and no system bar insets, so any inset
    // handling has to come from the container hosting this panel.
    Scaffold(
        modifier = modifier.testTag("settings_side_panel_root"),
        topBar = {
            TopAppBar(
                title = {
                    Text(stringResource(R.string.settings_title))
                },
                navigationIcon = {
                    IconButton(onClick = onClose) {
                        // The back arrow is the only control here with a content description, so
                        // accessibility services announce it through the side_panel_back string.
                        Icon(
                            painter = painterResource(R.drawable.ic_arrow_left_24),
                            contentDescription = stringResource(R.string.side_panel_back)
                        )
                    }
                }
            )
        },
        contentWindowInsets = WindowInsets(0, 0, 0, 0)
    ) { innerPadding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .background(MaterialTheme.colorScheme.surface)
        ) {
            // Only the Sync row receives the lock flag. When it is true, the row shows a lock icon
            // but stays clickable and still reports SyncSettings through onCategorySelected.
            SettingsRootContent(
                destination = selectedDestination,
                isSyncLocked = freemiumLimitationViewModel.isPremiumLocked,
                onCategorySelected = onCategorySelected
            )
        }
    }
}

/**
 * Rows appear in the order they are written here. Each row is marked selected by an is check
 * against its destination type, so any instance of that type highlights the matching row.
 */
@Composable
private fun SettingsRootContent(
    destination: SidePanelDestination,
    isSyncLocked: Boolean,
    onCategorySelected: (SidePanelDestination) -> Unit
) {
    // rememberScrollState keeps the scroll position across recompositions. The column is not lazy,
    // so every row is composed even when it is off screen.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
    ) {
        // Category: Account
        SettingsItem(
            iconRes = R.drawable.ic_useroutline_24,
            titleRes = R.string.side_panel_settings_account_title,
            selected = destination is SidePanelDestination.AccountSettings,
            onClick = { onCategorySelected(SidePanelDestination.AccountSettings) }
        )

        // Category: Display
        SettingsItem(
            iconRes = R.drawable.ic_display,
            titleRes = R.string.side_panel_settings_display_title,
            selected = destination is SidePanelDestination.DisplaySettings,
            onClick = { onCategorySelected(SidePanelDestination.DisplaySettings) }
        )

        // Category: Pen
        SettingsItem(
            iconRes = R.drawable.ic_pen_24,
            titleRes = R.string.side_panel_settings_cpi_title,
            selected = destination is SidePanelDestination.PenSettings,
            onClick = { onCategorySelected(SidePanelDestination.PenSettings) }
        )

        // Category: Writing
        SettingsItem(
            iconRes = R.drawable.ic_tag_textmixed_24,
            titleRes = R.string.side_panel_settings_writing_title,
            selected = destination is SidePanelDestination.WritingSettings,
            onClick = { onCategorySelected(SidePanelDestination.WritingSettings) }
        )

        // Category: Interactivity
        SettingsItem(
            iconRes = R.drawable.ic_interactivity,
            titleRes = R.string.side_panel_settings_interactivity_title,
            selected = destination is SidePanelDestination.InteractivitySettings,
            onClick = { onCategorySelected(SidePanelDestination.InteractivitySettings) }
        )

        // Category: Dictionary
        SettingsItem(
            iconRes = R.drawable.ic_bookopen_24,
            titleRes = R.string.side_panel_settings_dictionary_title,
            selected = destination is SidePanelDestination.DictionarySettings,
            onClick = { onCategorySelected(SidePanelDestination.DictionarySettings) }
        )

        // Category: Maths
        SettingsItem(
            iconRes = R.drawable.ic_math_24,
            titleRes = R.string.settings_group_maths_title,
            selected = destination is SidePanelDestination.MathSettings,
            onClick = { onCategorySelected(SidePanelDestination.MathSettings) }
        )

        // Category: Sync
        SettingsItem(
            iconRes = R.drawable.ic_cloud_outline,
            titleRes = R.string.side_panel_settings_sync_title,
            selected = destination is SidePanelDestination.SyncSettings,
            locked = isSyncLocked,
            onClick = { onCategorySelected(SidePanelDestination.SyncSettings) }
        )

        // Category: Network
        SettingsItem(
            iconRes = R.drawable.ic_signal_cellular_alt_24,
            titleRes = R.string.side_panel_settings_network_title,
            selected = destination is SidePanelDestination.NetworkSettings,
            onClick = { onCategorySelected(SidePanelDestination.NetworkSettings) }
        )

        // Category: Backup
        SettingsItem(
            iconRes = R.drawable.ic_archive_24,
            titleRes =R.string.side_panel_settings_backup_title,
            selected = destination is SidePanelDestination.BackupSettings,
            onClick = { onCategorySelected(SidePanelDestination.BackupSettings) }
        )

        // Category: Privacy
        SettingsItem(
            iconRes = R.drawable.ic_shield_24,
            titleRes = R.string.side_panel_settings_privacy_title,
            selected = destination is SidePanelDestination.PrivacySettings,
            onClick = { onCategorySelected(SidePanelDestination.PrivacySettings) }
        )

        // Category: Nebo AI
        SettingsItem(
            iconRes = R.drawable.ic_interactivity,
            titleRes = R.string.side_panel_settings_nebo_ai_title,
            selected = destination is SidePanelDestination.NeboAISettings,
            onClick = { onCategorySelected(SidePanelDestination.NeboAISettings) }
        )

        // Category: Internal (shown only when the internal feature flag is enabled)
        val isInternalEnabled = remember { RuntimeFeatureFlagHelper.isFeatureEnabled(InternalFlag.INTERNAL) }
        // The flag is read inside remember with no keys, so it is evaluated once while this
        // content stays in composition. If the flag changes while the panel is open, the Internal
        // row appears or disappears only after the content leaves and re-enters composition.
        if (isInternalEnabled) {
            SettingsItem(
                iconRes = R.drawable.ic_bug,
                titleRes = R.string.internal_side_panel_settings_title,
                selected = destination is SidePanelDestination.InternalSettings,
                onClick = { onCategorySelected(SidePanelDestination.InternalSettings)})
        }
    }
}

/**
 * Draws one category row. The selected parameter switches the background colour, and locked adds a
 * trailing lock icon. Both default to false, so most call sites pass only an icon, a title and a
 * click handler.
 */
@Composable
private fun SettingsItem(
    iconRes: Int,
    titleRes: Int,
    selected: Boolean = false,
    locked: Boolean = false,
    onClick: () -> Unit
) {
    // The unselected colour is surface, the same as the panel background behind the list, so only
    // the selected row shows a visible filled shape.
    val containerColor = if (selected) {
        MaterialTheme.colorScheme.secondaryContainer
    } else {
        MaterialTheme.colorScheme.surface
    }

    // This Column wraps a single Row and adds no other children or spacing.
    Column {
        // Modifier order shapes the row. The outer 16dp horizontal padding sits outside the clip,
        // which leaves the clickable area and background inset from the panel edges. The clip
        // comes before clickable and background, so both the ripple and the fill get rounded 16dp
        // corners. The inner 16dp padding comes after background, so it spaces the content inside
        // the coloured shape. On a 360dp wide panel, the rounded shape is therefore 328dp wide.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .clip(RoundedCornerShape(16.dp))
                .clickable(onClick = onClick)
                .hoverHandCursor()
                .background(containerColor)
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The category icon has a null content description, so only the title text that
            // follows labels the row for accessibility.
            Icon(
                painter = painterResource(iconRes),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = MaterialTheme.colorScheme.onSurfaceVariant
            )
            // weight(1f) gives the title all the width left after the icons, which pushes the lock
            // icon against the row's end edge.
            Text(
                text = stringResource(titleRes),
                modifier = Modifier
                    .padding(start = 16.dp)
                    .weight(1f),
                style = MaterialTheme.typography.bodyLarge
            )
            // The lock icon is drawn only for locked rows. In other rows the weighted title simply
            // stretches to the end.
            if (locked) {
                Icon(
                    painter = painterResource(R.drawable.ic_lock),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = MaterialTheme.colorScheme.onSurfaceVariant
                )
            }
        }
    }
}
