/*
 * Builds a speech-bubble outline: a rounded rectangle with a triangular caret on the edge that
 * faces a target point. The edge is chosen by comparing the target's angle around the bubble
 * center with the angles of the bubble's diagonals. The rectangle is then shrunk by the caret size
 * on that edge, and the caret is placed along it, clamped clear of the rounded corners. Center and
 * target are expected in the shape's local pixel coordinates. With no target, the outline is the
 * plain rounded rectangle filling the whole size.
 */
package com.evtatec.nebo.discoverability.ui.compose

import android.graphics.Point
import android.graphics.PointF

import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

import kotlin.math.PI
import kotlin.math.atan2
import kotlin.math.max
import kotlin.math.min

/**
 * Center and target are integer pixel points, while cornerRadius and caretSize are converted to
 * pixels on each call using the density passed to createOutline.
 */
class SpeechBubbleShape(
    private val cornerRadius: Dp = 15.dp,
    private val caretSize: Dp = 15.dp,
    private val center: Point,
    private val target: Point?,
) : Shape {

    override fun createOutline(
            size: Size,
            layoutDirection: LayoutDirection,
            density: Density,
    ): Outline {

        // The caret size is used three ways: as the strip reserved on one edge, as the caret's
        // length and as its base width; for example, 15.dp at density 2 gives 30px for all three.
        val caretSpacePx = with(density) { caretSize.toPx() }
        val cornerRadiusPx = with(density) { cornerRadius.toPx() }

        val path = Path()

        // *** Add the round rectangle to the path ***
        val bubbleRect: RoundRect? =
                if (target != null) {
                    // The rectangle is inset only on the side the caret points to, so the caret
                    // tip lands exactly on the outer edge of size; caretLocation recomputes the
                    // same direction, which keeps the inset and the caret on the same side.
                    when (caretDirection(center, size, target)) {
                        Direction.TOP -> {
                            RoundRect(
                                    0F,
                                    caretSpacePx,
                                    size.width,
                                    size.height,
                                    cornerRadiusPx,
                                    cornerRadiusPx
                            )
                        }
                        Direction.RIGHT -> {
                            RoundRect(
                                    0F,
                                    0F,
                                    size.width - caretSpacePx,
                                    size.height,
                                    cornerRadiusPx,
                                    cornerRadiusPx
                            )
                        }
                        Direction.BOTTOM -> {
                            RoundRect(
                                    0F,
                                    0F,
                                    size.width,
                                    size.height - caretSpacePx,
                                    cornerRadiusPx,
                                    cornerRadiusPx
                            )
                        }
                        Direction.LEFT -> {
                            RoundRect(
                                    caretSpacePx,
                                    0F,
                                    size.width,
                                    size.height,
                                    cornerRadiusPx,
                                    cornerRadiusPx
                            )
                        }
                    }
                }
                else {
                    RoundRect(0F, 0F, size.width, size.height, cornerRadiusPx, cornerRadiusPx)
                }
        // The body is added as one subpath and the caret below as a separate closed triangle, so
        // the outline covers their combined area.
        path.addRoundRect(bubbleRect ?: RoundRect(0F, 0F, size.width, size.height, cornerRadiusPx, cornerRadiusPx))

        // *** Add the bubble caret to the path ***
        if (target != null) {
            caretLocation(target, size, caretSpacePx, cornerRadiusPx)?.let { caret ->
                // Move to the left
                path.moveTo(caret.left.x, caret.left.y)
                // Line to the right
                path.lineTo(caret.right.x, caret.right.y)
                // Line to the tip
                path.lineTo(caret.tip.x, caret.tip.y)
                // Closing returns to the left base corner, which forms the triangle whose base
                // lies on the edge of the inset rectangle.
                path.close()
            }
        }

        return Outline.Generic(path)
    }

    private fun caretLocation(
            targetPoint: Point,
            bubbleSize: Size,
            caretSizePx: Float,
            cornerRadiusPx: Float,
    ): Caret? {
        // Smallest allowed caret center: half the caret base plus the corner radius keeps the
        // whole base on the straight part of the edge.
        val cornerPad = caretSizePx * 0.5F + cornerRadiusPx

        val bubbleWidth = bubbleSize.width
        val bubbleHeight = bubbleSize.height
        // Target expressed in the bubble's own coordinates, where the center maps to (width/2,
        // height/2); for a 200x100 bubble with center (300,200), a target at (320,150) gives
        // (120,0).
        val targetVector = PointF(
            (targetPoint.x - center.x) + bubbleWidth / 2f,
            (targetPoint.y - center.y) + bubbleHeight / 2f
        )

        // *** Adjust the caret to avoid the curved borders ***
        val maxX = bubbleWidth - cornerRadiusPx - caretSizePx * 0.5F
        val minX = cornerPad
        val maxY = bubbleHeight - cornerRadiusPx - caretSizePx * 0.5F
        val minY = cornerPad

        // Clamping keeps the caret base between the corners. With width 200, a 15px radius and a
        // 15px caret, x is held in 22.5..177.5, so a target x of 5 becomes 22.5 and the base runs
        // from 15 to 30.
        val targetVectorAdjusted =
                PointF(
                        min(max(targetVector.x, minX), maxX),
                        min(max(targetVector.y, minY), maxY),
                )

        val direction = caretDirection(center, bubbleSize, targetPoint)

        return when (direction) {
            // For TOP, the base sits on y = caretSizePx, the top of the inset rectangle, and the
            // tip sits at y = 0; the other cases mirror this on their own edges.
            Direction.TOP -> {
                Caret(
                        PointF(targetVectorAdjusted.x - (caretSizePx / 2F), caretSizePx),
                        PointF(targetVectorAdjusted.x + (caretSizePx / 2F), caretSizePx),
                        PointF(targetVectorAdjusted.x, 0F),
                )
            }
            Direction.BOTTOM -> {
                Caret(
                        PointF(
                                targetVectorAdjusted.x - (caretSizePx / 2F),
                                bubbleHeight - caretSizePx
                        ),
                        PointF(
                                targetVectorAdjusted.x + (caretSizePx / 2F),
                                bubbleHeight - caretSizePx
                        ),
                        PointF(targetVectorAdjusted.x, bubbleHeight),
                )
            }
            Direction.LEFT -> {
                Caret(
                        PointF(caretSizePx, targetVectorAdjusted.y - (caretSizePx / 2F)),
                        PointF(caretSizePx, targetVectorAdjusted.y + (caretSizePx / 2F)),
                        PointF(0F, targetVectorAdjusted.y),
                )
            }
            Direction.RIGHT -> {
                Caret(
                        PointF(
                                bubbleWidth - caretSizePx,
                                targetVectorAdjusted.y - (caretSizePx / 2F)
                        ),
                        PointF(
                                bubbleWidth - caretSizePx,
                                targetVectorAdjusted.y + (caretSizePx / 2F)
                        ),
                        PointF(bubbleWidth, targetVectorAdjusted.y),
                )
            }
        }
    }

    /**
     * Left and right are the two base points on the bubble edge; tip is the outer point toward the
     * target.
     */
    data class Caret(
            val left: PointF,
            val right: PointF,
            val tip: PointF,
    )


    /**
     * Edge of the bubble on which the caret is drawn, facing the target.
     */
    enum class Direction {
        TOP,
        BOTTOM,
        LEFT,
        RIGHT,
    }

    companion object {
        // Determine the pointing direction of the caret from the angle of the
        // target relative to the bubble center, compared with the angles of
        // the bubble diagonals.
        @JvmStatic
        fun caretDirection(
            bubbleCenter: Point,
            bubbleSize: Size,
            targetPoint: Point,
        ): Direction {
            // Target relative to the center with y flipped, so positive y means above the center,
            // as in standard math angles.
            val origin = PointF(
                (targetPoint.x - bubbleCenter.x).toFloat(),
                (bubbleCenter.y - targetPoint.y).toFloat()
            )
            val frame = PointF(bubbleSize.width / 2f, bubbleSize.height / 2f)

            // Angle of the diagonal to the top-right corner; for a 200x100 bubble it is atan2(50,
            // 100) ≈ 0.464 rad.
            val baseAngle = atan2(frame.y, frame.x)
            // Angle spanned by the top edge between the two upper diagonals: 2 × (π/2 − 0.464) ≈
            // 2.214 rad in that example. The bottom edge spans the same angle, and each side edge
            // spans π minus it, about 0.927.
            val portion = 2f * ((PI / 2f).toFloat() - baseAngle)

            // Angular range assigned to each edge
            val bottomAngle = portion
            val leftAngle = PI.toFloat() - portion
            val topAngle = portion

            // Angles are measured counterclockwise from the top-right diagonal and wrapped into
            // [0, 2π), so the sectors run top, left, bottom, right in that order.
            var angle = atan2(origin.y, origin.x) - baseAngle
            if (angle < 0) angle += 2 * PI.toFloat()

            // A target straight above gives π/2 − 0.464 ≈ 1.107, which is inside the top sector. A
            // target straight right gives −0.464 + 2π ≈ 5.820, which is past 3.142 + 2.214 ≈
            // 5.356, so it falls through to RIGHT. On an exact boundary angle the earlier branch
            // wins.
            if (0f <= angle && angle <= topAngle) {
                return Direction.TOP
            } else if (topAngle <= angle && angle <= topAngle + leftAngle) {
                return Direction.LEFT
            } else if (topAngle + leftAngle <= angle && angle <= bottomAngle + (topAngle + leftAngle)) {
                return Direction.BOTTOM
            }
            // Everything past the bottom sector up to 2π, the wedge between the lower-right and
            // upper-right diagonals.
            return Direction.RIGHT
        }
    }
}
