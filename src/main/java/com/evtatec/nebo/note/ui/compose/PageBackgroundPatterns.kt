package com.evtatec.nebo.note.ui.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.evtatec.android.utils.ui.compose.hoverHandCursor
import com.evtatec.atk.core.BackgroundPattern
import com.evtatec.nebo.R
import com.evtatec.nebo.note.dialogs.ui.compose.NoteCreationSectionCard
import com.evtatec.nebo.note.ui.PageBackgroundPattern

/**
 * Check mark icon, tinted with the primary color, shown inside an AnimatedVisibility.
 */
val checkedIconLambda: @Composable (AnimatedVisibilityScope.() -> Unit) = {
    Icon(imageVector = ImageVector.vectorResource(id = com.evtatec.nebo.common.R.drawable.ic_check), contentDescription = "checked", tint = MaterialTheme.colors.primary)
}

/**
 * Shows every pattern as a pill in one horizontal row; the click handler receives the tapped
 * pattern and decides the new selection.
 */
@Composable
fun BackgroundPatternList(
  patterns: List<PageBackgroundPattern>,
  onPagePatternClicked: ((PageBackgroundPattern) -> Unit)?,
) {
  NoteCreationSectionCard {
    Column(
      modifier = Modifier
        .padding(
          start = 16.dp,
          top = 10.dp,
          end = 16.dp,
          bottom = 16.dp,
        )
        .fillMaxWidth(),
      verticalArrangement = Arrangement.spacedBy(16.dp),
      horizontalAlignment = Alignment.Start,
    ) {
      Text(
        text = stringResource(
          id = R.string.note_creation_page_pattern_title,
        ),
        color = MaterialTheme.colors.onSurface,
        style = MaterialTheme.typography.subtitle2,
      )
      LazyRow(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
      ) {
        // Items carry no key, so they are identified by position; each pill's selected state comes
        // from its own pattern.
        items(patterns.size) { index ->
          BackgroundPatternPill(
            pageBackgroundPattern = patterns[index],
            isSelected = patterns[index].isSelected,
            onPillClicked = onPagePatternClicked,
          )
        }
      }
    }
  }
}

/**
 * With a null onPillClicked the pill stays clickable but a tap does nothing.
 */
@Composable
fun BackgroundPatternPill(
  pageBackgroundPattern: PageBackgroundPattern,
  isSelected: Boolean = false,
  onPillClicked: ((PageBackgroundPattern) -> Unit)? = null,
) {
  Box(
    modifier = Modifier
      .clip(RoundedCornerShape(4.dp))
      .size(48.dp)
      .clickable(onClick = { onPillClicked?.invoke(pageBackgroundPattern) })
      .hoverHandCursor()
      .background(
        color = MaterialTheme.colors.primary
          .copy(alpha = if (isSelected) 0.05f else 0f)
          .compositeOver(MaterialTheme.colors.surface),
      )
      .border(
        width = Dp.Hairline,
        color = colorResource(id = R.color.page_pattern_color),
        shape = RoundedCornerShape(4.dp),
      ),
    contentAlignment = Alignment.Center,
  ) {
    // Patterns without a background (NONE) show no icon
    val patternResId =
      if (pageBackgroundPattern.pattern != BackgroundPattern.NONE)
        pageBackgroundPattern.assetRes
      else
        0

    // Zero is never a valid resource id, so it covers both NONE and a pattern without an asset.
    patternResId.takeIf { it != 0 }?.let {
      Icon(
        imageVector = ImageVector.vectorResource(id = it),
        contentDescription = if (isSelected) "checked" else null,
        modifier = Modifier.size(48.dp),
        tint = colorResource(id = R.color.page_pattern_color),
      )
    }
    // The check is declared last so it draws over the pattern icon, centered.
    AnimatedVisibility(
      visible = isSelected,
    ) {
      Icon(
        painter = painterResource(id = R.drawable.ic_check_16),
        contentDescription = null,
        modifier = Modifier.size(16.dp),
        tint = colorResource(id = R.color.page_pattern_color),
      )
    }
  }
}
