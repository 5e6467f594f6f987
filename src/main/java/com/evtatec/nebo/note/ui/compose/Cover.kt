/*
 * Holds a fixed cover color palette and draws a cover preview. Nine saturated colors each get a
 * gradient end color from CoverColorUtilsExt, nine plain colors are doubled into flat two-stop
 * lists, and the two sets are interleaved into coverColorsList. PageModel extensions turn stored
 * ARGB ints and paper size into CoverData, which Cover renders as a rounded card with a
 * translucent black band near its end edge.
 */
package com.evtatec.nebo.note.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.evtatec.nebo.dms.core.model.PageModel
import com.evtatec.nebo.note.dialogs.Orientation
import com.evtatec.snt.dms.CoverColorUtilsExt

import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toPersistentList

val colorsWithGradient: List<Color> = listOf(
    0xFFA330FE,
    0xFFE52E79,
    0xFF2E2ED6,
    0xFF1A9FFF,
    0xFF05EA8A,
    0xFFA8D65C,
    0xFFEDE104,
    0xFFFFAB07,
    0xFFF32841,
).map { Color(it) }

val colorsPlain: List<Color> = listOf(
    0xFFCC78FF,
    0xFFFF8DBC,
    0xFF798FFF,
    0xFF7EB9FF,
    0xFF92FFD1,
    0xFFD1FF85,
    0xFFFFFB93,
    0xFFFFD37E,
    0xFFFF6C6C,
).map { Color(it) }

/**
 * zip pairs the two lists by index, and flatMap emits the gradient entry then the plain entry, so
 * the result alternates gradient, plain, gradient, and so on, for 18 entries from two lists of
 * nine.
 */
val coverColorsList: PersistentList<CoverData> = colorsWithGradient
    .map { persistentListOf(it, Color(CoverColorUtilsExt.computeGradientEndColor(it.toArgb()))) }
    .zip(
        colorsPlain.map {
            // Both stops are the same color, so the vertical gradient in Cover draws a flat fill.
            persistentListOf(
                Color(it.toArgb()),
                Color(it.toArgb())
            )
        }
    )
    .flatMap { listOf(CoverData(it.first), CoverData(it.second)) }
    .toPersistentList()

val PageModel.isPortrait: Boolean
    get() {
        return paperSize.isPortrait
    }

val PageModel.orientation: Orientation
    get() {
        return if (paperSize.isPortrait) {
            Orientation.Portrait
        } else {
            Orientation.Landscape
        }
    }

val PageModel.coverData: CoverData
    get() {
        // The result always has at least two colors for the gradient brush. An empty list falls
        // back to two magenta stops, and one stored color is repeated to give a flat fill.
        return when(coverColors.size) {
            0 -> CoverData(List(2){ Color.Magenta }.toImmutableList() , orientation)
            1 -> CoverData(List(2){ Color(coverColors.first()) }.toImmutableList() , orientation)
            else -> { CoverData(colors = coverColors.map { Color(it) }.toImmutableList(), orientation = orientation)
            }
        }
    }

@Composable
fun Cover(
    cover: CoverData,
    modifier: Modifier = Modifier,
    showBackground: Boolean = true,
    cornerRadius: Dp = 16.dp,
    elasticWidth: Dp = 10.dp,
    elasticOffsetEnd: Dp = 16.dp,
) {

    // The 0.75 ratio gives a 3:4 card. The outer Box in Cover also uses this modifier, whatever
    // the orientation.
    val appliedModifier = modifier
        .clip(RoundedCornerShape(cornerRadius))
        .aspectRatio(0.75f) // Force portrait ratio
    val background = when (cover.orientation) {
        Orientation.Portrait -> appliedModifier.background(
            Brush.verticalGradient(
                cover.colors
            )
        )

        // Landscape starts again from the caller's modifier with a ratio of about 4:3, so the card
        // is wider than tall and sits centered inside the 3:4 outer box.
        Orientation.Landscape -> modifier
            .clip(RoundedCornerShape(cornerRadius))
            .aspectRatio(1.33333334f)
            .background(
                Brush.verticalGradient(
                    cover.colors
                )
            )
    }

    // The outer box is tinted with onSurface at 5% alpha when showBackground is true, and is
    // transparent otherwise.
    Box(
        modifier = appliedModifier.background(
            MaterialTheme.colors.onSurface.copy(
                alpha = if (showBackground) 0.05f else 0f
            )
        ), contentAlignment = Alignment.Center
    ) {
        Box(
            modifier = background,
            contentAlignment = Alignment.TopStart
        ) { // Align the elastic band to the right
            // The band is centered on the end edge, inset by elasticOffsetEnd, and spans the
            // card's full height.
            Box(
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .padding(end = elasticOffsetEnd)
                    .width(elasticWidth)
                    .fillMaxHeight()
                    .background(Color.Black.copy(alpha = 0.2f))
            )
        }

    }
}
