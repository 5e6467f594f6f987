/*
 * Shows discoverability tooltips in Compose, either as a modal dialog or as a floating popup next
 * to a target rectangle. DiscoverabilityTooltip picks the path from the state's type. The floating
 * path places a Popup through a TooltipPositionProvider and records its own bounds through
 * onGloballyPositioned, at most three times per target. An effect then rebuilds a
 * SpeechBubbleShape whose tail points at the target's center. Both paths share one set of content
 * layouts (compact, large, modal), built from an illustration (drawable, Lottie asset or raw
 * video) and title/message strings, and are wrapped in one of two Material themes.
 */
package com.evtatec.nebo.discoverability.ui.compose

import android.graphics.Point
import android.graphics.Rect
import android.net.Uri
import androidx.annotation.StringRes
import androidx.annotation.VisibleForTesting
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionOnScreen
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieClipSpec
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.evtatec.android.utils.ui.compose.Video
import com.evtatec.nebo.ui.compose.NeBlue
import com.evtatec.nebo.discoverability.R
import com.evtatec.nebo.discoverability.ui.TooltipIllustration
import com.evtatec.nebo.discoverability.ui.TooltipPosition
import com.evtatec.nebo.discoverability.ui.TooltipType
import com.evtatec.nebo.discoverability.ui.TooltipUIState
import kotlin.math.abs
import androidx.compose.ui.geometry.Rect as ComposeRect

// How many times the tooltip bounds and position may be recorded for a given target
private const val MAX_POSITION_UPDATES = 3

/**
 * Entry point for callers; it renders nothing unless a state is given and marked visible. Modal
 * state goes to a Dialog under ModalTooltipTheme, and every other type goes to a floating Popup
 * under TooltipTheme. The target rectangle is passed twice: directly, so the bubble tail can aim
 * at it, and as a lambda, so the position provider can read it when placing the popup.
 */
@Composable
fun DiscoverabilityTooltip(
    state: TooltipUIState?,
    targetRect: Rect? = null,
    onTooltipDismissed: () -> Unit,
) {
    if (state == null) return
    if (state.visible.not()) return
    when (state.type) {
        TooltipType.Modal ->
            ModalTooltipTheme {
                ModalTooltip(state = state, onTooltipDismissed = onTooltipDismissed)
            }

        else -> {
            // The provider gets the requested position, the current density, the target and the
            // status-bar top inset in pixels.
            TooltipTheme {
                FloatingTooltip(
                    state = state,
                    targetRect = targetRect,
                    tooltipPositionProvider = TooltipPositionProvider(
                        state.toolTipPosition,
                        LocalDensity.current,
                        { targetRect },
                        WindowInsets.statusBars.getTop(LocalDensity.current)
                    ),
                    onTooltipDismissed = onTooltipDismissed,
                )
            }
        }
    }
}

/**
 * Floating popup that does not take focus and ignores back presses and outside clicks, so
 * onTooltipDismissed is reached only through the close button drawn here. Its shape starts as a
 * bubble with no target and is replaced once the popup's measured bounds and a non-empty target
 * are both known.
 */
@Composable
private fun FloatingTooltip(
    state: TooltipUIState,
    targetRect: Rect?,
    tooltipPositionProvider: TooltipPositionProvider,
    onTooltipDismissed: () -> Unit
) {
    Popup(
        popupPositionProvider = tooltipPositionProvider,
        properties = PopupProperties(
            focusable = false,
            dismissOnBackPress = false,
            dismissOnClickOutside = false
        )
    ) {
        // The caret size is reused as inset padding, but only its end component is applied, to the
        // close button.
        val tailSize = dimensionResource(R.dimen.discoverability_tooltip_caret_size)
        // Center of the target, none when the target is empty
        val targetPoint = targetRect?.let { rect ->
            Point(rect.centerX(), rect.centerY()).takeUnless { rect.isEmpty }
        }

        // Shape held in state so that replacing it in the effect below triggers a redraw of the
        // shadow and clip.
        var shape by remember {
            mutableStateOf(SpeechBubbleShape(center = Point(), target = null))
        }

        val paddingValues = PaddingValues(tailSize)
        var tooltipBounds by remember { mutableStateOf<ComposeRect?>(null) }
        var tooltipPosition by remember { mutableStateOf<Offset?>(null) }
        // Number of times bounds were recorded for the current target; checked against
        // MAX_POSITION_UPDATES.
        var measureCount by remember { mutableIntStateOf(0) }

        // Runs on first composition and again whenever targetRect changes by equals, which for
        // android.graphics.Rect compares the four coordinates. Clearing the records lets the next
        // layout pass record fresh bounds and restarts the three-update budget.
        LaunchedEffect(targetRect) {
            // A new target requires the tooltip to be measured again
            tooltipBounds = null
            tooltipPosition = null
            measureCount = 0
        }

        // Changes of 10dp or less are ignored; at a density of 2.0 this is 20px.
        val changeThreshold = with(LocalDensity.current) { 10.dp.toPx() }
        Box(
            modifier = Modifier
                .shadow(
                    elevation = 8.dp,
                    shape = shape
                )
                .background(
                    color = colorResource(id = R.color.discoverability_bottom_bg_color)
                )
                .clip(shape)
                .onGloballyPositioned { coordinates ->
                    // Records the tooltip bounds and position when they noticeably change
                    val windowBounds = coordinates.boundsInWindow()
                    val screenPosition = coordinates.positionOnScreen()
                    // Moved when nothing is recorded yet or either axis shifted past the
                    // threshold. For example, previous x 100 and new x 115 with a 20px threshold
                    // is not a move.
                    val hasMoved = tooltipPosition == null || tooltipPosition?.let { previous ->
                        abs(screenPosition.x - previous.x) > changeThreshold ||
                            abs(screenPosition.y - previous.y) > changeThreshold
                    } ?: true
                    // Resized when nothing is recorded yet or the width or height changed past the
                    // threshold.
                    val hasResized = tooltipBounds == null || tooltipBounds?.let { previous ->
                        abs(windowBounds.width - previous.width) > changeThreshold ||
                            abs(windowBounds.height - previous.height) > changeThreshold
                    } ?: true
                    // Each recorded update writes state and re-runs the shape effect. The cap
                    // means a tooltip that keeps shifting stops feeding new bounds after three
                    // records until the target changes.
                    if ((hasMoved || hasResized) && measureCount < MAX_POSITION_UPDATES) {
                        // Bounds come from window coordinates, while the position is in screen
                        // coordinates and serves only for the move check.
                        tooltipBounds = windowBounds
                        tooltipPosition = screenPosition
                        measureCount += 1
                    }
                }
        ) {
            // Small and Large types reach this path and get their matching layouts; the close
            // button below overlays the content at the top end.
            TooltipContent(
                state = state,
                onTooltipDismissed = onTooltipDismissed
            )

            TooltipCloseButton(
                onClick = onTooltipDismissed,
                modifier = Modifier.padding(
                    end = paddingValues.calculateEndPadding(LayoutDirection.Ltr)
                )
            )
        }

        // Re-runs whenever the recorded bounds, position or target center change, and does nothing
        // until all three exist. The tail target is turned into tooltip-local coordinates by
        // subtracting the bounds origin. Example: target center (500, 300) and bounds left 200,
        // top 400, 300×120 give center (150, 60) and target (300, -100), a point above the bubble.
        LaunchedEffect(tooltipBounds, tooltipPosition, targetPoint) {
            val bounds = tooltipBounds ?: return@LaunchedEffect
            if (tooltipPosition == null || targetPoint == null) return@LaunchedEffect
            // The tail points to the target, expressed relative to the tooltip
            shape = SpeechBubbleShape(
                caretSize = tailSize,
                center = Point((bounds.width / 2).toInt(), (bounds.height / 2).toInt()),
                target = Point(
                    targetPoint.x - bounds.left.toInt(),
                    targetPoint.y - bounds.top.toInt()
                )
            )
        }
    }
}

/**
 * Dialog with back and outside-click dismissal disabled, so the close button in
 * ModalTooltipContent is what calls onTooltipDismissed. The 400dp Card takes the 16dp rounded
 * medium shape set by ModalTooltipTheme.
 */
@Composable
private fun ModalTooltip(
    state: TooltipUIState,
    onTooltipDismissed: () -> Unit
) {
    Dialog(
        onDismissRequest = onTooltipDismissed,
        properties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false
        ),
    ) {
        Card(
            modifier = Modifier.width(400.dp),
            shape = MaterialTheme.shapes.medium,
        ) {
            Box {
                TooltipContent(
                    state = state,
                    onTooltipDismissed = onTooltipDismissed,
                )
            }
        }
    }
}

/**
 * Small maps to the compact row and Large to the fixed-width column. Any other type, Modal
 * included, gets the modal layout, which is the only one that uses onTooltipDismissed.
 */
@Composable
fun TooltipContent(
    state: TooltipUIState,
    onTooltipDismissed: () -> Unit = {}
) {
    when (state.type) {
        TooltipType.Small -> CompactTooltipContent(state)
        TooltipType.Large -> LargeTooltipContent(state)
        else -> ModalTooltipContent(state, onTooltipDismissed)
    }
}

/**
 * Preview of a dark Small tooltip with no target, so the bubble keeps its initial untargeted
 * shape.
 */
@Composable
@Preview
private fun DiscoverabilityTooltipDarkPreview() {
    val tooltipPositionProvider = TooltipPositionProvider(
        TooltipPosition.Auto,
        LocalDensity.current,
        { null },
        WindowInsets.statusBars.getTop(LocalDensity.current)
    )
    TooltipTheme(darkTheme = true) {
        FloatingTooltip(
            state = TooltipUIState(
                R.string.tooltip_preview_title,
                R.string.tooltip_preview_message,
                TooltipIllustration.DrawableIllustration(com.evtatec.android.utils.R.drawable.ic_notif),
                -1,
                TooltipType.Small,
                true
            ),
            targetRect = null,
            tooltipPositionProvider = tooltipPositionProvider,
            onTooltipDismissed = { }
        )
    }
}


/**
 * Renders the illustration of [TooltipUIState]: a drawable (XML vector drawables included),
 * a Lottie JSON asset or an embedded raw video.
 *
 * Remember to handle some UI params like width and contentScale when rendering the image
 */
@Composable
fun TooltipIllustration(
    state: TooltipUIState,
    modifier: Modifier = Modifier,
    colorFilter: ColorFilter? = null,
    contentScale: ContentScale = ContentScale.Fit
) {
    // Drawables honour contentScale and colorFilter; the Lottie and video branches use neither. A
    // video is played from an android.resource URI formed as scheme, package name, then the raw
    // resource id, and is stretched to full width at a 16:9 ratio.
    when (val illustration = state.illustration) {
        is TooltipIllustration.DrawableIllustration -> Image(
            painter = painterResource(illustration.drawableId),
            contentDescription = null,
            modifier = modifier,
            contentScale = contentScale,
            colorFilter = colorFilter
        )
        is TooltipIllustration.LottieJson -> {
            LottieIllustration(illustration, modifier)
        }
        is TooltipIllustration.Video -> {
            val context = LocalContext.current
            Video(
                videoUri = Uri.parse("android.resource://" + context.packageName + "/" + illustration.rawResId),
                modifier = modifier
                    .fillMaxWidth()
                    .aspectRatio(16f / 9f)
            )
        }
    }
}

@Composable
@VisibleForTesting
fun CompactTooltipContent(state: TooltipUIState) {
    // Horizontal layout: 24dp padding on every side and a 16dp gap between the illustration and
    // the text.
    Row(
        modifier = Modifier
            .background(colorResource(id = R.color.discoverability_bottom_bg_color))
            .padding(horizontal = 24.dp, vertical = 24.dp),
        horizontalArrangement = Arrangement.Absolute.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon is 44dp wide and 44–150dp tall, and a drawable is tinted with onSurface so it
        // follows the theme.
        TooltipIllustration(
            state = state,
            modifier = Modifier
                .heightIn(min = 44.dp, max = 150.dp) // Prevent unbounded height
                .width(44.dp),
            colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onSurface)
        )

        TooltipText(
            title = state.title,
            message = state.message
        )
    }
}


@Composable
@VisibleForTesting
fun ModalTooltipContent(
    state: TooltipUIState,
    onTooltipDismissed: () -> Unit
) {
    // The close button is the Box's last child, so it is drawn over the top-end corner of the
    // illustration.
    Box {
        Column(
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top
        ) {
            TooltipIllustration(
                state = state,
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.FillWidth
            )

            // Only the text area gets the surface background; the illustration above fills the
            // width and scales to it.
            TooltipText(
                title = state.title,
                message = state.message,
                modifier = Modifier
                    .background(MaterialTheme.colorScheme.surface)
                    .padding(24.dp)
            )
        }

        TooltipCloseButton(
            onClick = onTooltipDismissed,
            modifier = Modifier
        )
    }
}

@Composable
@VisibleForTesting
fun LargeTooltipContent(state: TooltipUIState) {
    // Fixed 356dp width; unlike the modal layout it has no close button of its own, since
    // FloatingTooltip adds one.
    Box(modifier = Modifier.width(356.dp)) {
        Column(
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top
        ) {
            TooltipIllustration(
                state = state,
                modifier = Modifier
                    .background(MaterialTheme.colorScheme.surface)
                    .fillMaxWidth()
                    .heightIn(min = 50.dp),
                contentScale = ContentScale.FillWidth
            )

            TooltipText(
                title = state.title,
                message = state.message,
                modifier = Modifier
                    .padding(24.dp)
            )
        }
    }
}

@Composable
@VisibleForTesting
fun LottieIllustration(
    tooltipIllustration: TooltipIllustration.LottieJson,
    modifier: Modifier = Modifier
) {
    // The illustration's jsonString is used as an asset file name, and composition.value stays
    // null until that asset is parsed.
    val composition = rememberLottieComposition(
        LottieCompositionSpec.Asset(tooltipIllustration.jsonString)
    )
    // The caret size is applied as padding on all sides of the animation.
    val tailSize = dimensionResource(R.dimen.discoverability_tooltip_caret_size)
    // Playback is limited to frames 0 through 139 and loops over that range forever.
    val clipSpecDoorOpenLottieAnimation = LottieClipSpec.Frame(0, 139)
    val progress by animateLottieCompositionAsState(
        composition.value,
        isPlaying = true,
        clipSpec = clipSpecDoorOpenLottieAnimation,
        iterations = LottieConstants.IterateForever,
    )
    // Height is capped at 150dp, matching the drawable cap in the compact layout.
    LottieAnimation(
        composition = composition.value,
        progress = progress,
        modifier = modifier
            .heightIn(max = 150.dp)
            .padding(tailSize)
    )
}

/**
 * Title above message with an 8dp gap; both parameters are string resource ids.
 */
@Composable
private fun TooltipText(title: Int, message: Int, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Absolute.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        TooltipTitle(title)
        TooltipMessage(message)
    }
}

@Composable
private fun TooltipTitle(@StringRes titleRes: Int) {
    Text(
        text = stringResource(titleRes),
        color = MaterialTheme.colorScheme.onSurface,
        fontWeight = FontWeight.Bold,
        style = MaterialTheme.typography.titleMedium
    )
}

@Composable
private fun TooltipMessage(@StringRes messageRes: Int) {
    // The message uses onSurface at half opacity so it reads as secondary to the bold title.
    Text(
        text = stringResource(messageRes),
        color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f),
        style = MaterialTheme.typography.bodyMedium
    )
}

@Composable
@VisibleForTesting
fun BoxScope.TooltipCloseButton(onClick: () -> Unit, modifier: Modifier = Modifier) {
    // Needs a BoxScope for the top-end alignment. Because padding comes after clickable, the 16dp
    // padding is part of the circular touch target, and the modifier passed in is applied first,
    // outside that area.
    Icon(
        painter = painterResource(id = com.evtatec.nebo.common.R.drawable.ic_close),
        contentDescription = null,
        modifier = modifier
            .align(Alignment.TopEnd)
            .clip(CircleShape)
            .clickable { onClick() }
            .padding(16.dp),
        tint = MaterialTheme.colorScheme.onSurface
    )
}


/**
 * Light scheme with the given tint as primary and fixed secondary and surface colors; the dark
 * palette below differs only in its surface color.
 */
private fun lightColorPalette(tintColor: Color) = lightColorScheme(
    primary = tintColor,
    secondary = Color(0xFF5F5F5F),
    surface = Color(0xFF005353)
)

private fun darkColorPalette(tintColor: Color) = darkColorScheme(
    primary = tintColor,
    secondary = Color(0xFF5F5F5F),
    surface = Color(0xFF535353)
)

/**
 * Chooses the dark or light palette, following the system setting by default. It also sets the
 * medium shape to 16dp rounded corners.
 */
@Composable
fun TooltipTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    tintColor: Color = NeBlue,
    content: @Composable () -> Unit
) {
    MaterialTheme(
        colorScheme = if (darkTheme) darkColorPalette(tintColor) else lightColorPalette(tintColor),
        shapes = MaterialTheme.shapes.copy(medium = RoundedCornerShape(16.dp)),
        content = content
    )
}

/**
 * Theme for the modal path, with its schemes written inline: only primary and surface are set, and
 * the light surface is white.
 */
@Composable
fun ModalTooltipTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    tintColor: Color = NeBlue,
    content: @Composable () -> Unit
) {
    MaterialTheme(
        colorScheme = if (darkTheme) darkColorScheme(
            primary = tintColor,
            surface = Color(0xFF5F5F5F)
        )
        else lightColorScheme(
            primary = tintColor,
            surface = Color.White
        ),
        shapes = MaterialTheme.shapes.copy(medium = RoundedCornerShape(16.dp)),
        content = content
    )
}
