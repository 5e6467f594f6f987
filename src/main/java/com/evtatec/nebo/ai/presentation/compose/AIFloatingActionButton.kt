/*
 * Draws a round gradient AI button that shows either a spinner or an icon for the current mode,
 * with a dropdown menu of AI actions anchored to it. The caller owns all state: it passes the
 * current and last active AIMode, the loading flag and whether the menu is shown, and gets clicks,
 * menu choices and dismiss requests back through callbacks. While not loading, the button also
 * reports its bounds in root coordinates each time it is laid out.
 */
package com.evtatec.nebo.ai.presentation.compose

import android.graphics.Rect
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import com.evtatec.nebo.ai.presentation.compose.components.AIDropdownMenu
import com.evtatec.nebo.ai.presentation.compose.components.AIDropdownOption
import com.evtatec.nebo.common.R
import kotlin.math.roundToInt

/**
 * Keeps no state of its own, so the menu opens or closes only when the caller changes showMenu in
 * response to dismissMenuRequest or onMenuItemClick.
 */
@Composable
fun AIFloatingActionButton(
    modifier: Modifier = Modifier,
    isLoading: Boolean,
    mode: AIMode,
    lastActiveMode: AIMode,
    showMenu: Boolean,
    dismissMenuRequest: () -> Unit,
    onFabClick: () -> Unit,
    onMenuItemClick: (AIDropdownOption) -> Unit,
    actionsAvailability: ActionsAvailability,
    onAIButtonPositionChanged: (Rect) -> Unit,
) {

    // Padding comes before size, so the box takes 88dp in total while the gradient circle, drawn
    // after size, fills only the inner 56dp.
    Box(
        modifier
            .padding(16.dp)
            .size(56.dp)
            .background(
                brush = Brush.linearGradient(
                    colors = listOf(
                        Color(0.0f, 0.58f, 1.0f),
                        Color(0.75f, 0.04f, 1.0f)
                    )
                ),
                shape = CircleShape
            )
    ) {
        // While loading, no IconButton is composed, so the button cannot be clicked and
        // onAIButtonPositionChanged is not called until loading ends.
        if (isLoading) {
            CircularProgressIndicator(
                modifier = Modifier
                    .align(Alignment.Center)
                    .size(32.dp),
                color = Color.White,
                strokeWidth = 2.dp
            )
        } else {
            // Fills the 56dp box so the click area and the reported bounds match the circle;
            // bounds are whole pixels, e.g. position (100.4, 200.6) with size 147x147 gives
            // Rect(100, 201, 247, 348).
            IconButton(
                onClick = onFabClick,
                modifier = Modifier
                    .fillMaxSize()
                    .onGloballyPositioned { coordinate ->
                        val position = coordinate.positionInRoot()

                        // Report the button bounds in root coordinates (left, top, right, bottom)
                        onAIButtonPositionChanged(
                            Rect(
                                position.x.roundToInt(),
                                position.y.roundToInt(),
                                position.x.roundToInt() + coordinate.size.width,
                                position.y.roundToInt() + coordinate.size.height
                            )
                        )
                    }
            ) {
                Icon(
                    modifier = Modifier
                        .size(32.dp),
                    imageVector = when (mode) {
                        AIMode.SUMMARIZE -> ImageVector.vectorResource(R.drawable.ic_list)
                        AIMode.EXPLAIN -> ImageVector.vectorResource(R.drawable.ic_lightbulb_outline)
                        AIMode.QUIZ -> ImageVector.vectorResource(com.evtatec.nebo.ai.R.drawable.ic_sparkles)
                        // Minimized mode shows the icon of the last active mode, falling back to
                        // sparkles when that is MINIMIZED or NONE.
                        AIMode.MINIMIZED -> when (lastActiveMode) {
                            AIMode.SUMMARIZE -> ImageVector.vectorResource(R.drawable.ic_list)
                            AIMode.EXPLAIN -> ImageVector.vectorResource(R.drawable.ic_lightbulb_outline)
                            // Only here does QUIZ map to the quiz outline icon; active QUIZ mode
                            // shows sparkles.
                            AIMode.QUIZ -> ImageVector.vectorResource(R.drawable.ic_quiz_outline)
                            else -> ImageVector.vectorResource(com.evtatec.nebo.ai.R.drawable.ic_sparkles)
                        }

                        else -> ImageVector.vectorResource(com.evtatec.nebo.ai.R.drawable.ic_sparkles)
                    },
                    contentDescription = "FAB",
                    tint = Color.White
                )
            }
        }

        // Composed in both loading and idle states, so the menu keeps its anchor while a request
        // runs.
        AIDropdownMenu(
            expanded = showMenu,
            onDismissRequest = dismissMenuRequest,
            onMenuItemClick = onMenuItemClick,
            actionsAvailability = actionsAvailability
        )
    }

}
