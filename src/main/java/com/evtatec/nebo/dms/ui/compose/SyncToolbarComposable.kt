/*
 * Renders a sync status bar that slides open and closed, driven entirely by a
 * LibraryViewModel.SyncToolbarUIState. It shows a clickable row with a status line, an optional
 * details line, and an optional icon and text button, with an animated linear progress bar
 * underneath. Taps never change state here; they hand the state's action objects back through
 * onAction. When a details resource has no text to format but a sync start time is set, the
 * private SyncElapsedTime composable shows the minutes elapsed since that start, refreshed once a
 * minute.
 */
package com.evtatec.nebo.dms.ui.compose

import androidx.annotation.StringRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.evtatec.android.utils.ui.compose.hoverHandCursor
import com.evtatec.nebo.dms.core.LibraryViewModel
import com.evtatec.nebo.dms.core.SyncToolbarAction
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.delay

/**
 * Stateless: every part is chosen from state fields, and a resource id of 0 means that part is
 * absent and is not drawn.
 */
@Composable
fun SyncToolbarComposable(
    state: LibraryViewModel.SyncToolbarUIState,
    onAction: (SyncToolbarAction) -> Unit = {},
    modifier: Modifier = Modifier,
) {
    // Toggling isVisible expands or shrinks the whole bar vertically instead of making it appear
    // or vanish abruptly.
    AnimatedVisibility(
        modifier = modifier,
        visible = state.isVisible,
        enter = expandVertically(),
        exit = shrinkVertically(),
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.surface),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The same null check on textAction drives both clickable and the hover cursor, so the
            // cursor only changes where a click does something. Padding comes after clickable, so
            // the click area spans the full width, padding included.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp)
                    .clickable(enabled = state.textAction != null) {
                        state.textAction?.let(onAction)
                    }
                    .hoverHandCursor(enabled = state.textAction != null)
                    .padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // statusResourceId takes priority over the plural id. If both are 0, the text is
                // empty but the line still keeps its place. numberOfNotebookToSync is both the
                // quantity and the format argument, so a count of 3 selects the plural form for 3
                // and inserts "3".
                val statusText = if (state.statusResourceId != 0) {
                    stringResource(state.statusResourceId)
                } else if (state.statusPluralsResourceId != 0) {
                    pluralStringResource(
                        state.statusPluralsResourceId,
                        state.numberOfNotebookToSync,
                        state.numberOfNotebookToSync,
                    )
                } else {
                    ""
                }
                // weight(1f) gives the text column whatever width the icon and button leave, so a
                // long status ellipsizes instead of pushing them off the row.
                Column(
                    modifier = Modifier
                        .weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = statusText,
                        color = if (state.isStatusColorRed) {
                            MaterialTheme.colorScheme.error
                        } else {
                            MaterialTheme.colorScheme.onSurfaceVariant
                        },
                        style = MaterialTheme.typography.bodyMedium,
                        overflow = TextOverflow.Ellipsis,
                        softWrap = false,
                        maxLines = 1
                    )
                    // When statusDetailsText is non-null, it is formatted into the details
                    // resource. Otherwise a syncStartTime other than -1 shows elapsed minutes, and
                    // -1 shows no details line at all.
                    if (state.statusDetailsResourceId != 0) {
                        state.statusDetailsText?.let { fileName ->
                            Text(
                                text = stringResource(state.statusDetailsResourceId, fileName),
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                style = MaterialTheme.typography.bodySmall
                            )
                        } ?: if (state.syncStartTime != -1L) {
                            SyncElapsedTime(
                                detailsResId = state.statusDetailsResourceId,
                                syncStartTime = state.syncStartTime
                            )
                        } else {
                            null
                        }
                    }
                }
                // When both are set, the icon is placed before the button text, at the row's
                // trailing end.
                if (state.iconResourceId != 0 || state.buttonTextResourceId != 0) {
                    if (state.iconResourceId != 0) {
                        Icon(
                            painter = painterResource(state.iconResourceId),
                            contentDescription = null,
                            tint = MaterialTheme.colorScheme.onSurfaceVariant,
                        )
                    }
                    // The button has its own click handler separate from the row. It sends
                    // buttonAction, and minimumInteractiveComponentSize enlarges its touch target
                    // to the minimum interactive size.
                    if (state.buttonTextResourceId != 0) {
                        Text(
                            text = stringResource(state.buttonTextResourceId),
                            modifier = Modifier
                                .minimumInteractiveComponentSize()
                                .clickable {
                                    state.buttonAction?.let(onAction)
                                }
                                .hoverHandCursor(),
                            color = MaterialTheme.colorScheme.primary
                        )
                    }
                }
            }
            // Progress bar display
            val progress = state.progress
            // Computed even while the bar is hidden, so the animation keeps its last value. The
            // ratio is progress over max, with the divisor held at 1 or more: progress 3 and max
            // 12 give 0.25, max 0 divides by 1, and a null progress gives 0.
            val animatedProgress by animateFloatAsState(
                targetValue = (progress?.progress?.toFloat() ?: 0f) / (progress?.max?.toFloat() ?: 1f).coerceAtLeast(1f),
                animationSpec = ProgressIndicatorDefaults.ProgressAnimationSpec,
                label = "SyncProgressAnimation",
            )
            // Both the flag and a non-null progress are needed. Without progress there is nothing
            // meaningful to draw.
            if (state.isProgressVisible && progress != null) {
                // The negative gapSize and empty drawStopIndicator lambda draw the track without
                // the gap and end dot that Material 3 adds by default.
                LinearProgressIndicator(
                    progress = { animatedProgress },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(4.dp),
                    color = MaterialTheme.colorScheme.primary,
                    trackColor = MaterialTheme.colorScheme.surfaceVariant,
                    gapSize = (-4).dp,
                    drawStopIndicator = {
                        // Draws no stop indicator.
                    }
                )
            }
        }
    }
}

/**
 * Shows elapsed minutes since syncStartTime, measured against the wall clock.
 */
@Composable
private fun SyncElapsedTime(
    @StringRes detailsResId: Int,
    syncStartTime: Long,
    modifier: Modifier = Modifier,
) {
    // Remembered, so recompositions keep the last tick instead of resetting the clock.
    val now = remember { mutableLongStateOf(System.currentTimeMillis()) }
    // Keyed on syncStartTime, so a new sync restarts the ticker. The loop is cancelled when this
    // composable leaves the composition, and the first refresh comes one minute after it appears.
    LaunchedEffect(syncStartTime) {
        while (true) {
            delay(1.minutes)
            now.longValue = System.currentTimeMillis()
        }
    }
    // A difference of 150,000 ms gives 2 minutes. Anything under a minute gives 0, which is raised
    // to 1, so the text never shows 0.
    val elapsedMinutes = (now.longValue - syncStartTime).toInt()
        .milliseconds.inWholeMinutes
        .coerceAtLeast(1)
    // The minutes are passed twice, as an Int and as a Long, so the resource's format string can
    // use either argument.
    Text(
        text = stringResource(
            detailsResId,
            elapsedMinutes.toInt(),
            elapsedMinutes,
        ),
        modifier = modifier,
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.bodySmall
    )
}
