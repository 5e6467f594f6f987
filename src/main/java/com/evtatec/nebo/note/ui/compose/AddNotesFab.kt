package com.evtatec.nebo.note.ui.compose

import android.graphics.Rect
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.layout
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.offset
import com.evtatec.android.utils.ui.compose.hoverHandCursor
import kotlin.math.roundToInt
import kotlin.ranges.coerceAtLeast

/** Duration of each item's individual slide-in animation. */
private const val ITEM_ENTER_MS = 350 // duration per item

/** Duration of each item's fade/scale-out on collapse. */
private const val ITEM_FADE_MS = 150

/** Stagger offset between consecutive items. */
private const val ITEM_STAGGER_MS = 50 // offset between each item

/** Item Card elevation. */
private val ITEM_ELEVATION = 8.dp

/** Room left around each item for its elevation shadow. */
private val ITEM_SHADOW_ROOM = 24.dp

/** Custom easing with a slight overshoot, fast start, gentle bounce-back. */
private val BouncyEasing = CubicBezierEasing(0.34f, 1.56f, 0.64f, 1.0f)

/** Shared bouncy tween helper, creates a tween with the app's overshoot easing. */
private fun <T> bouncyTween(delayMillis: Int) =
    tween<T>(durationMillis = ITEM_ENTER_MS, delayMillis = delayMillis, easing = BouncyEasing)

/** Content origin for menu item enter/exit scale animations, the right-center edge of each item. */
private val ItemTransformOrigin = TransformOrigin(1f, 0.5f)

/**
 * `Modifier.padding(-padding, -padding)` equivalent, shrinks the laid-out size of the composable by
 * the given [padding] on every edge and places its content shifted by -padding.
 */
private fun Modifier.excludePadding(padding: Dp): Modifier = layout { measurable, constraints ->
  val extra = padding.roundToPx()
  // The child may grow 2*extra beyond the incoming constraints on each axis, so the padding added
  // inside does not eat into the content's space. With a 24dp room at density 2, extra is 48px and
  // both maximums grow by 96px.
  val request = constraints.offset(horizontal = extra * 2, vertical = extra * 2)
  val placeable = measurable.measure(request)
  // Reported size is the child's size minus the room on both edges. It is clamped at zero so a
  // child smaller than 2*extra never yields a negative layout size.
  val width = (placeable.width - extra * 2).coerceAtLeast(0)
  val height = (placeable.height - extra * 2).coerceAtLeast(0)
  // Shifting by -extra puts the padded area outside the reported bounds, so a shadow drawn there
  // is not counted in the parent's layout.
  layout(width, height) { placeable.place(x = -extra, y = -extra) }
}

/**
 * Add Notes Floating Action Button (FAB) with an expanding menu of [AddNoteAction]s, built on
 * material3 [FloatingActionButton]. Menu items are laid out in a column above the FAB:
 * 1. Menu items: animated transitions on the [AnimatedVisibility] container.
 * 2. FAB: composed last.
 */
@Composable
fun AddNotesFab(
    expanded: Boolean,
    onExpandedChange: (Boolean) -> Unit,
    onAction: (AddNoteAction) -> Unit,
    showImport: Boolean = true,
    modifier: Modifier = Modifier,
    onFabPositioned: (Rect) -> Unit = {}
) {
  // Back collapses the menu only while it is expanded. Otherwise back is left to other handlers.
  BackHandler(enabled = expanded) { onExpandedChange(false) }

  // A 45° turn of the plus icon makes it read as a cross while the menu is open.
  val fabRotation by animateFloatAsState(targetValue = if (expanded) 45f else 0f, label = "fab_rotation")

  Box(modifier = modifier) {
    // Menu items with animated entrances, placed above the FAB.
    Column(
        verticalArrangement = Arrangement.spacedBy(32.dp), // menu/FAB spacing
        horizontalAlignment = Alignment.End,
    ) {
      // The container has no transition of its own, so only each item's animateEnterExit animates.
      // The menu stays composed until those exits finish.
      AnimatedVisibility(
          visible = expanded,
          enter = EnterTransition.None,
          exit = ExitTransition.None,
      ) {
        // The list is rebuilt only when showImport changes, so item indices and delays stay stable
        // across recompositions.
        val actions = remember(showImport) {
          listOfNotNull(
              AddNoteAction.Notebook,
              AddNoteAction.Board,
              AddNoteAction.Document,
              if (showImport) AddNoteAction.ImportPdf else null,
          )
        }
        Column(
            modifier = Modifier.padding(end = 10.dp, bottom = 10.dp), // align center with FAB
            verticalArrangement = Arrangement.spacedBy(12.dp), // item spacing
            horizontalAlignment = Alignment.End,
        ) {
          actions.forEachIndexed { itemIndex, action ->
            val label = stringResource(action.labelRes)
            val iconRes = action.iconRes
            // Collapses the menu before running the action, so the menu is already closing
            // whatever the action does.
            val onItemClick = remember(onExpandedChange, onAction, action) {
              {
                onExpandedChange(false)
                onAction(action)
              }
            }
            // Delays are reversed so the bottom item, nearest the FAB, enters first. With four
            // actions the delays are 150, 100, 50 and 0 ms from top to bottom. Without import they
            // are 100, 50 and 0 ms.
            val delayIndex = actions.lastIndex - itemIndex

            // The fade runs for ITEM_FADE_MS, shorter than the bouncy scale and slide, so the item
            // is opaque before its overshoot settles.
            val enter =
                fadeIn(
                        animationSpec = tween(durationMillis = ITEM_FADE_MS, delayMillis = delayIndex * ITEM_STAGGER_MS),
                        initialAlpha = 0f,
                    )
                    .plus(
                        scaleIn(
                            animationSpec = bouncyTween(delayIndex * ITEM_STAGGER_MS),
                            initialScale = 0.4f,
                            transformOrigin = ItemTransformOrigin,
                        )
                    )
                    .plus(
                        slideInVertically(
                            animationSpec = bouncyTween(delayIndex * ITEM_STAGGER_MS),
                            initialOffsetY = remember { { fullHeight: Int -> fullHeight / 2 } },
                        )
                    )

            // Exit staggers from the top item down at half the enter step. Integer division gives
            // 0, 25, 50 and 75 ms for four items.
            val exit =
                fadeOut(
                        animationSpec = tween(durationMillis = ITEM_FADE_MS, delayMillis = itemIndex * ITEM_STAGGER_MS / 2)
                    )
                    .plus(
                        scaleOut(
                            animationSpec = tween(durationMillis = ITEM_FADE_MS, delayMillis = itemIndex * ITEM_STAGGER_MS / 2),
                            targetScale = 0.6f,
                            transformOrigin = ItemTransformOrigin,
                        )
                    )

            FabMenuItem(
                label = label,
                iconRes = iconRes,
                onClick = onItemClick,
                modifier = Modifier
                    // Strip enough padding for the elevation shadow to draw naturally without
                    // being clipped to the view bounds.
                    .excludePadding(ITEM_SHADOW_ROOM)
                    .animateEnterExit(enter = enter, exit = exit)
                    // Re-add the padding, now it's out of the way of the shadow draw
                    .padding(ITEM_SHADOW_ROOM),
            )
          }
        }
      }

      // FAB; reports its window bounds through onFabPositioned.
      val fabPositioned = remember(onFabPositioned) {
        { coords: LayoutCoordinates ->
          val pos = coords.positionInWindow()
          // Window coordinates in pixels, with right and bottom taken as position plus size. For
          // example, position (100.6, 200.2) and size 56x56 give Rect(101, 200, 157, 256).
          onFabPositioned(
              Rect(pos.x.roundToInt(),
                  pos.y.roundToInt(),
                  pos.x.roundToInt() + coords.size.width,
                  pos.y.roundToInt() + coords.size.height,),
          )
        }
      }
      // Keyed on expanded so the lambda toggles from the current state. Without that key it would
      // keep negating the value it first captured.
      val fabOnClick = remember(onExpandedChange, expanded) { { onExpandedChange(!expanded) } }
      FloatingActionButton(
          onClick = fabOnClick,
          modifier = Modifier
              .testTag("notes_grid_fab")
              .hoverHandCursor()
              .onGloballyPositioned(fabPositioned),
          shape = CircleShape,
          containerColor = MaterialTheme.colorScheme.primary,
          contentColor = MaterialTheme.colorScheme.onPrimary,
      ) {
        Icon(
            imageVector = Icons.Default.Add,
            contentDescription = if (expanded) "Close menu" else "Add note",
            modifier = Modifier.graphicsLayer { rotationZ = fabRotation },
        )
      }
    }
  }
}

/**
 * Material 3 FAB menu item with a label. The pill (label) and the circle icon share one
 * [MutableInteractionSource], so interacting with either one is reflected on both, same as if they
 * were a single button.
 */
@Composable
private fun FabMenuItem(label: String, iconRes: Int, onClick: () -> Unit, modifier: Modifier = Modifier) {
  // A single source for both cards makes pressing either one show as pressed on both.
  val interactionSource = remember { MutableInteractionSource() }
  val colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface)
  val elevation = CardDefaults.cardElevation(
      defaultElevation = ITEM_ELEVATION,
  )
  Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
    Card(
        onClick = onClick,
        modifier = Modifier.hoverHandCursor(),
        shape = CircleShape,
        colors = colors,
        elevation = elevation,
        interactionSource = interactionSource,
    ) {
      Text(
          text = label,
          modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp),
          style = MaterialTheme.typography.labelLarge,
      )
    }
    Spacer(modifier = Modifier.width(12.dp)) // space between pill and icon
    Card(
        onClick = onClick,
        modifier = Modifier.size(40.dp).hoverHandCursor(),
        shape = CircleShape,
        colors = colors,
        elevation = elevation,
        interactionSource = interactionSource,
    ) {
      // fillMaxSize followed by wrapContentSize centres the icon at its own size inside the 40dp
      // circle.
      Icon(
          imageVector = ImageVector.vectorResource(iconRes),
          contentDescription = label,
          modifier = Modifier.fillMaxSize().wrapContentSize(),
      )
    }
  }
}
