/*
 * Builds the Compose pieces for a note dialog: a single-line name field, a horizontal row of cover
 * color pills, and the pill itself. The name field keeps its own TextFieldValue, passes only the
 * text to onNoteNameChanged, and calls onConfirm on the Done IME action or through submitOnEnter.
 * NotebookCoverList draws one ColorPill per CoverData from its pillColor. It reports taps by list
 * index, and the caller owns the selection and passes it back as selectedIndex. The pills and
 * their spacing animate with underdamped springs, so they overshoot before settling.
 */
package com.evtatec.nebo.note.dialogs.ui.compose

import androidx.annotation.StringRes
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.evtatec.android.utils.ui.compose.hoverHandCursor
import com.evtatec.android.utils.ui.compose.submitOnEnter
import com.evtatec.nebo.dms.ui.compose.components.fadingEdges
import com.evtatec.nebo.note.ui.compose.CoverData

@Composable
fun NoteNameField(
    name: String,
    modifier: Modifier = Modifier,
    @StringRes nameHint: Int = 0,
    onNoteNameChanged: ((String) -> Unit)? = null,
    onConfirm: (() -> Unit)? = null
) {
    // Remembered without a key, so the field is seeded from name only once; a later change to the
    // name parameter does not replace what is shown.
    var textValue by remember { mutableStateOf(TextFieldValue(name)) }
    val focusRequester = remember { FocusRequester() }

    // Keyed on the remembered requester, so this runs once each time the field enters composition.
    // It rebuilds the value from the original name with a collapsed selection, so "Draft" gets its
    // cursor at offset 5.
    LaunchedEffect(focusRequester) {
        focusRequester.requestFocus()
        // Places the cursor at the end of the name
        textValue = TextFieldValue(text = name, selection = TextRange(name.length))
    }

    // onValueChange stores the whole value, selection included, so cursor moves survive
    // recomposition. A nameHint of 0 means no resource, and the label then shows an empty string.
    TextField(
        value = textValue,
        onValueChange = { newValue ->
            textValue = newValue
            onNoteNameChanged?.invoke(newValue.text)
        },
        modifier = modifier
            .fillMaxWidth()
            .padding(top = 0.dp)
            .focusRequester(focusRequester)
            .submitOnEnter { onConfirm?.invoke() },
        label = {
            Text(text = if (nameHint != 0) stringResource(id = nameHint) else "")
        },
        colors = TextFieldDefaults.textFieldColors(
            textColor = MaterialTheme.colors.onSurface,
            backgroundColor = MaterialTheme.colors.onSurface.copy(alpha = 0.03f)
        ),
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
        keyboardActions = KeyboardActions(onDone = { onConfirm?.invoke() }),
        singleLine = true
    )
}

@Composable
fun NotebookCoverList(
    covers: List<CoverData>,
    selectedIndex: Int,
    modifier: Modifier = Modifier,
    onColorSelected: ((index: Int) -> Unit)? = null
) {
    val lazyListState = rememberLazyListState()
    // The target spacing starts at minus 12dp, so on first frame the pills overlap.
    val idealColorPillsSpacing = 12.dp
    var initialColorPillsSpacing by remember { mutableStateOf(-idealColorPillsSpacing) }
    // Damping 0.5 with stiffness 50 gives a slow, bouncy spring, so the spacing overshoots past
    // 12dp before it settles.
    val colorPillsSpacing by animateDpAsState(
        targetValue = initialColorPillsSpacing,
        animationSpec = spring(dampingRatio = 0.5f, stiffness = 50f),
        label = "color pills spacing"
    )
    // Runs once on entry and flips the target to plus 12dp, which starts the spread-out animation.
    LaunchedEffect(Unit) {
        initialColorPillsSpacing = idealColorPillsSpacing
    }
    // The fading edges read the same lazyListState as the row, so the fades follow the real scroll
    // position.
    LazyRow(
        modifier = modifier.fadingEdges(
            scrollState = lazyListState,
            color = MaterialTheme.colors.background,
            size = 48.dp,
            orientation = Orientation.Horizontal
        ),
        state = lazyListState,
        horizontalArrangement = Arrangement.spacedBy(colorPillsSpacing)
    ) {
        // A pill is selected only when its position equals selectedIndex, so a value outside the
        // list, such as -1, selects nothing. The callback receives the position, not the
        // CoverData.
        itemsIndexed(
            items = covers
        ) { index, coverData ->
            ColorPill(
                color = coverData.pillColor,
                isSelected = index == selectedIndex,
                onClick = { onColorSelected?.invoke(index) }
            )
        }
    }
}

@Composable
fun ColorPill(
    color: Color,
    modifier: Modifier = Modifier,
    isSelected: Boolean = false,
    size: Dp = 32.dp,
    onClick: () -> Unit
) {
    // Fades the selection tint from 0 to 8 percent of onSurface when the pill becomes selected.
    val selectionBackgroundAlpha by animateFloatAsState(
        label = "color pill selection feedback alpha",
        targetValue = if (isSelected) 0.08f else 0.0f
    )
    val selectionBackgroundColor =
        MaterialTheme.colors.onSurface.copy(alpha = selectionBackgroundAlpha)
    // Despite its name, this value is used as the diameter of the selection circle. It grows from
    // 0dp to the full size (32dp by default) on the same bouncy spring.
    val selectionBackgroundRadius by animateDpAsState(
        label = "color pill selection feedback size",
        targetValue = if (isSelected) size else 0.dp,
        animationSpec = spring(dampingRatio = 0.5f, stiffness = 50f)
    )
    // minimumInteractiveComponentSize comes before clip and size, so the touch target can grow to
    // the Material minimum while the drawn circle keeps its size. The colored dot is half that
    // size, 16dp by default, and sits centered over the selection circle.
    Box(
        modifier = modifier
            .minimumInteractiveComponentSize()
            .clip(CircleShape)
            .size(size)
            .clickable(role = Role.Button, onClick = onClick)
            .hoverHandCursor(),
        contentAlignment = Alignment.Center
    ) {
        // Selection background
        Box(
            modifier = Modifier
                .clip(CircleShape)
                .background(selectionBackgroundColor)
                .size(selectionBackgroundRadius)
        )

        // Color shape
        Box(
            modifier = Modifier
                .clip(CircleShape)
                .size(size / 2)
                .background(color)
        )
    }
}
