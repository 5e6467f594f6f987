/*
 * Draws a full-width banner row in two variants: a permanent one that the user closes through an
 * optional close button, and a transient one that calls onClose itself once a timed animation
 * ends. Both variants derive the background color from the banner priority and the foreground
 * color from that background. The row then shows an optional icon, the message, optional secondary
 * and primary text buttons, and a close control. Clicks only report the banner id through the
 * callbacks, and neither composable hides itself.
 */
package com.evtatec.nebo.banner

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.integerResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.evtatec.android.utils.getBrightnessAwareValue
import com.evtatec.android.utils.ui.compose.hoverHandCursor
import com.evtatec.nebo.R

@Composable
internal fun PermanentBanner(
  banner: Banner,
  onClose: (bannerId: String) -> Unit,
  onActionClicked: (bannerId: String, action: Action) -> Unit
) {
  // The foreground depends on the computed background, so the background must be resolved first.
  val backgroundColor = backgroundColor(banner.priority)
  val foregroundColor = foregroundColor(banner, backgroundColor)
  val horizontalPadding = dimensionResource(R.dimen.banner_horizontal_padding)
  Row(
      modifier = Modifier.fillMaxWidth()
          .background(color = backgroundColor)
          .heightIn(min = 56.dp)
          .padding(start = horizontalPadding, top = 8.dp, end = 4.dp, bottom = 8.dp),
      horizontalArrangement = Arrangement.Start,
      verticalAlignment = Alignment.CenterVertically
  ) {
    // A drawable id of 0 means no icon, since 0 is never a valid Android resource id.
    if (banner.messageDrawable != 0) {
      Icon(
          painter = painterResource(id = banner.messageDrawable),
          contentDescription = null,
          modifier = Modifier.padding(end = 8.dp),
          tint = foregroundColor
      )
    }

    // The weight of 1 gives the message all width left after the buttons, which keeps the buttons
    // at the end; long text is cut with an ellipsis after two lines.
    Text(
        text = banner.message.toString(),
        modifier = Modifier.weight(1f),
        color = foregroundColor,
        overflow = TextOverflow.Ellipsis,
        maxLines = 2
    )

    // A null or empty secondary text hides the button. The click lambda is remembered per banner
    // and callback, so it is rebuilt only when either changes.
    banner.secondaryActionText?.takeIf { it.isNotEmpty() }?.let { secondaryActionText ->
      val onClick = remember(banner, onActionClicked) {
        { onActionClicked(banner.id, Action.SECONDARY) }
      }
      TextButton(onClick = onClick, modifier = Modifier.hoverHandCursor()) {
        Text(text = secondaryActionText, color = foregroundColor)
      }
    }

    // The primary button needs both a non-empty label and a non-null action; a label alone shows
    // nothing.
    banner.actionText?.takeIf { it.isNotEmpty() && banner.action != null }?.let { actionText ->
      val onClick = remember(banner, onActionClicked) {
        { onActionClicked(banner.id, Action.PRIMARY) }
      }
      TextButton(onClick = onClick, modifier = Modifier.hoverHandCursor()) {
        Text(text = actionText, color = foregroundColor)
      }
    }

    // Without isCloseable, this variant offers no way to close from the banner itself.
    if (banner.isCloseable) {
      val onClick = remember(banner, onClose) {
        { onClose(banner.id) }
      }
      IconButton(onClick = onClick, modifier = Modifier.hoverHandCursor()) {
        Icon(
            painter = painterResource(id = com.evtatec.android.utils.R.drawable.ic_close),
            contentDescription = null,
            tint = foregroundColor
        )
      }
    }
  }
}

@Composable
internal fun TransientBanner(
  banner: Banner,
  onClose: (bannerId: String) -> Unit,
  onActionClicked: (bannerId: String, action: Action) -> Unit
) {
  val backgroundColor = backgroundColor(banner.priority)
  val foregroundColor = foregroundColor(banner, backgroundColor)
  val horizontalPadding = dimensionResource(R.dimen.banner_horizontal_padding)
  // Keying on the id restarts progress at 0 when a different banner is shown in the same slot.
  val annotation = remember(banner.id) { Animatable(initialValue = 0f) }
  val duration = integerResource(R.integer.transient_banner_duration)
  // Fills the progress over the banner duration, then closes the banner
  LaunchedEffect(banner.id) {
    // animateTo suspends until the animation finishes. If the id changes or the banner leaves
    // composition, the effect is cancelled and the next line never runs. With a duration of 5000
    // ms, the value reaches 0.5 after 2.5 s, because the easing is linear.
    annotation.animateTo(targetValue = 1f, animationSpec = tween(duration, easing = LinearEasing))
    onClose(banner.id)
  }
  // The animated value is read inside a lambda, so the read happens in the indicator and not in
  // this function's body on every frame.
  val progress = remember(annotation) {
    { annotation.value }
  }
  Row(
      modifier = Modifier.fillMaxWidth()
          .background(color = backgroundColor)
          .heightIn(min = 56.dp)
          .padding(start = horizontalPadding, top = 8.dp, end = 4.dp, bottom = 8.dp),
      horizontalArrangement = Arrangement.Start,
      verticalAlignment = Alignment.CenterVertically
  ) {
    if (banner.messageDrawable != 0) {
      Icon(
          painter = painterResource(id = banner.messageDrawable),
          contentDescription = null,
          modifier = Modifier.padding(end = 8.dp),
          tint = foregroundColor
      )
    }

    Text(
        text = banner.message.toString(),
        modifier = Modifier.weight(1f),
        color = foregroundColor,
        overflow = TextOverflow.Ellipsis,
        maxLines = 2
    )

    banner.secondaryActionText?.takeIf { it.isNotEmpty() }?.let { secondaryActionText ->
      val onClick = remember(banner, onActionClicked) {
        { onActionClicked(banner.id, Action.SECONDARY) }
      }
      TextButton(onClick = onClick, modifier = Modifier.hoverHandCursor()) {
        Text(text = secondaryActionText, color = foregroundColor)
      }
    }

    banner.actionText?.takeIf { it.isNotEmpty() && banner.action != null }?.let { actionText ->
      val onClick = remember(banner, onActionClicked) {
        { onActionClicked(banner.id, Action.PRIMARY) }
      }
      TextButton(onClick = onClick, modifier = Modifier.hoverHandCursor()) {
        Text(text = actionText, color = foregroundColor)
      }
    }

    // The transient close control is shown whatever isCloseable says, so the user can close before
    // the timer ends.
    val onClick = remember(banner, onClose) {
      { onClose(banner.id) }
    }
    // The 48 dp box gives a larger click area than the 32 dp indicator it centers.
    Box(
        modifier = Modifier.size(48.dp)
            .clickable(onClick = onClick)
            .hoverHandCursor(),
        contentAlignment = Alignment.Center
    ) {
      // The track uses the same foreground color at 30% alpha, so the filled arc stands out
      // against it.
      CircularProgressIndicator(
          progress = progress,
          modifier = Modifier.size(32.dp),
          color = foregroundColor,
          trackColor = foregroundColor.copy(alpha = 0.3f)
      )
    }
  }
}

@Composable
private fun backgroundColor(priority: Priority): Color {
  // The when has no else branch, so a new Priority value will not compile until it is mapped here.
  // WARNING and FORBIDDEN share one background.
  val id = when (priority) {
    Priority.WARNING,
    Priority.FORBIDDEN -> R.color.banner_warning_background_color
    Priority.CORRUPTED -> R.color.banner_corrupted_background_color
    Priority.MARKETING -> R.color.banner_marketing_background_color
    Priority.FEEDBACK -> R.color.banner_feedback_background_color
  }
  return colorResource(id = id)
}

@Composable
private fun foregroundColor(banner: Banner, background: Color): Color {
  // Both candidate colors and the background are passed to getBrightnessAwareValue as ARGB ints.
  // Its result is converted with toInt and rebuilt into a Color.
  val lightColor = colorResource(id = R.color.banner_foreground_light_color).toArgb()
  val darkColor = colorResource(id = R.color.banner_foreground_dark_color).toArgb()
  return Color(
      getBrightnessAwareValue(background.toArgb(), lightColor, darkColor)
          .toInt()
  )
}
