/*
 * Renders a height-capped pane for editing a folder: a title, a scrolling body with a colour row,
 * a name field and a collection dropdown, and a bar with cancel and confirm buttons. Every shown
 * value comes from the FolderEditorState passed in. Edits go out through callbacks, so the caller
 * must supply a new state for the colour, collection and confirm button to change. Colours travel
 * as ARGB ints: resource ids are resolved to Color for display, and a tapped colour is sent back
 * with toArgb. Confirmation by button, Enter or the IME Done action reaches onCreate only while
 * isActionAllowed is true.
 */
package com.evtatec.nebo.dms.ui.compose

import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.evtatec.android.utils.opaque
import com.evtatec.android.utils.ui.compose.submitOnEnter
import com.evtatec.nebo.dms.R
import com.evtatec.nebo.dms.edit_new_folder.FolderEditorState
import com.evtatec.nebo.dms.ui.compose.components.fadingEdges
import com.evtatec.nebo.dms.ui.compose.components.TextualDropdownMenu
import com.evtatec.nebo.dms.ui.compose.components.TextualDropdownOption
import com.evtatec.snt.core.CollectionKey
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.toImmutableList
import com.evtatec.nebo.common.R as CommonR

/**
 * Used both as the Column's spacedBy gap and as explicit Spacer heights, and the two add up: the
 * colour row sits 32dp below the top padding, and 48dp (16 gap + 16 spacer + 16 gap) separate it
 * from the name field.
 */
private const val SPACER_HEIGHT_DP = 16

/**
 * Public so UI tests can find the name field by this tag.
 */
const val FOLDER_NAME_TEXT_FIELD_TAG = "folderNameTextField"

/**
 * Wires the shared state and callbacks into the scaffold's title, body and bottom bar; the create
 * callback goes to both the body (keyboard submit) and the bar (button).
 */
@Composable
internal fun FolderActionPane(
    state: FolderEditorState,
    onFolderColorChanged: (Int) -> Unit,
    onFolderNameChanged: (String) -> Unit,
    onCollectionChanged: (CollectionKey) -> Unit,
    onCreate: () -> Unit,
    onDismiss: () -> Unit,
) {
    // The 350dp cap applies to the whole scaffold, so a long body scrolls inside the content slot
    // instead of growing the pane.
    Scaffold(
        modifier = Modifier.heightIn(max = 350.dp),
        topBar = {
            Text(modifier = Modifier.padding(start = 16.dp, top = 16.dp), text = stringResource(state.dialogTitle))
        },
        content = { padding ->
            FolderActionContent(
                padding = padding,
                uiState = state,
                onFolderColorChanged = onFolderColorChanged,
                onFolderNameChanged = onFolderNameChanged,
                onCollectionNameChanged = onCollectionChanged,
                onCreate = onCreate
            )
        },
        bottomBar = {
            FolderActionBottomBar(onDismiss, onCreate, state)
        }
    )


}

/**
 * Lays out the colour row, name field and collection menu, and owns the name field's local text
 * and cursor state.
 */
@Composable
internal fun FolderActionContent(
    padding: PaddingValues,
    uiState: FolderEditorState,
    onFolderColorChanged: (Int) -> Unit,
    onFolderNameChanged: (String) -> Unit,
    onCollectionNameChanged: (CollectionKey) -> Unit,
    onCreate: () -> Unit
) {

    // The remember has no key, so the field is seeded only once from uiState.folderName, with the
    // cursor at its end ("Notes" gives TextRange(5)); later changes to uiState.folderName do not
    // replace the text already in the field.
    val nameState = remember { mutableStateOf(TextFieldValue(uiState.folderName, TextRange(uiState.folderName.length))) }
    val focusRequester = remember { FocusRequester() }

    // Keyed on the remembered requester, so this runs once when the content enters composition; by
    // then the TextField below has attached the requester through its modifier, and that field
    // takes focus.
    LaunchedEffect(focusRequester) {
        focusRequester.requestFocus()
    }

    // Resolved on every recomposition, and wrapped as ImmutableList to match FolderList's
    // parameter type.
    val folderColors = uiState.folderColors
        .map { colorResource(id = it) }
        .toImmutableList()

    // Shared by the Enter-key modifier and the IME Done action; the check matches the confirm
    // button's enabled flag, so the keyboard cannot create while the button is disabled.
    val submit = {
        if (uiState.isActionAllowed) {
            onCreate()
        }
    }

    Column(
        modifier = Modifier
            .padding(padding)
            .padding(horizontal = 24.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(SPACER_HEIGHT_DP.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(Modifier.height(SPACER_HEIGHT_DP.dp))
        // Selection is found by Color equality between the state's ARGB int and the resolved
        // resource colours; if the stored colour matches none of them, no folder is highlighted.
        FolderList(selectedColor = Color(uiState.folderColor), folderColors = folderColors, onFolderColorChanged)
        Spacer(Modifier.height(SPACER_HEIGHT_DP.dp))
        TextField(
            modifier = Modifier
                .fillMaxWidth()
                .focusRequester(focusRequester)
                .testTag(FOLDER_NAME_TEXT_FIELD_TAG)
                .submitOnEnter(submit),
            value = nameState.value,
            onValueChange = {
                nameState.value = it
                onFolderNameChanged(it.text)
            },
            label = { Text(text = stringResource(id = R.string.folder_name_label)) },
            keyboardOptions = KeyboardOptions(
                imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(
                onDone = { submit() }
            ),
            singleLine = true,
            colors = TextFieldDefaults.textFieldColors(
                backgroundColor = MaterialTheme.colors.onSurface.copy(alpha = 0.05f)
            ),
        )
        // Receives the key-to-name map and the current key; a choice is reported as a
        // CollectionKey.
        CollectionSelector(uiState.collectionNames, uiState.collectionKey, onCollectionNameChanged)
    }
}

/**
 * Cancel uses the platform string; the confirm label and its enabled flag both come from the
 * state.
 */
@Composable
internal fun FolderActionBottomBar(onDismiss: () -> Unit, onCreate: () -> Unit, uiState: FolderEditorState) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp, Alignment.End),
        verticalAlignment = Alignment.Top
    ) {
        TextButton(
            onClick = onDismiss,
            content = {
                Text(text = stringResource(id = android.R.string.cancel))
            }
        )
        // onCreate is passed straight through; the button's enabled flag is its only guard.
        Button(
            onClick = onCreate,
            content = { Text(text = stringResource(id = uiState.dialogConfirmTitle)) },
            enabled = uiState.isActionAllowed
        )
    }
}

/**
 * Horizontal row of coloured folder icons that spreads apart with a bouncy animation when it first
 * appears.
 */
@Composable
internal fun FolderList(
    selectedColor: Color,
    folderColors: ImmutableList<Color>,
    onFolderColorSelected: (Int) -> Unit
) {
    val targetSpacing = 12.dp
    // The spacing starts at -12dp and is set to +12dp right after the first composition, so the
    // spring animates the gap from -12dp to 12dp; with medium-bouncy damping and very low
    // stiffness it overshoots before settling.
    val currentFolderSpacing = remember { mutableStateOf(-targetSpacing) }

    val animatedFolderSpacing by animateDpAsState(
        targetValue = currentFolderSpacing.value,
        animationSpec = spring(
            dampingRatio = Spring.DampingRatioMediumBouncy,
            stiffness = Spring.StiffnessVeryLow,
        ),
        label = "folder spacing"
    )

    // Keyed on Unit, so it runs only when the row enters composition, not on later recompositions.
    LaunchedEffect(Unit) {
        currentFolderSpacing.value = targetSpacing
    }

    val listState = rememberLazyListState()

    LazyRow(
        modifier = Modifier.fadingEdges(
            listState,
            MaterialTheme.colors.surface,
            48.dp,
            Orientation.Horizontal
        ),
        state = listState,
        horizontalArrangement = Arrangement.spacedBy(animatedFolderSpacing)
    ) {
        // Items have no key, so they are tracked by position; a tap reports the colour as an ARGB
        // int via toArgb.
        items(folderColors) { color ->
            Folder(
                color = color,
                isSelected = color == selectedColor,
                onClick = { onFolderColorSelected(color.toArgb()) }
            )
        }
    }
}

/**
 * One tappable folder icon tinted with color, with an animated circular highlight when selected.
 */
@Composable
internal fun Folder(
    color: Color,
    modifier: Modifier = Modifier,
    isSelected: Boolean = false,
    size: Dp = 32.dp,
    onClick: () -> Unit
) {
    // When selected, a circle behind the icon fades in to 8% onSurface alpha and springs from 0 to
    // size; both animations run back when it is deselected.
    val selectedFeedbackAlpha by animateFloatAsState(
        targetValue = if (isSelected) 0.08f else 0.0f,
        label = "color pill selection feedback alpha",
    )
    val selectedFeedbackColor = MaterialTheme.colors.onSurface.copy(alpha = selectedFeedbackAlpha)

    val selectedFeedbackSize by animateDpAsState(
        targetValue = if (isSelected) size else 0.dp,
        animationSpec = spring(
            dampingRatio = Spring.DampingRatioMediumBouncy,
            stiffness = Spring.StiffnessVeryLow,
        ),
        label = "color pill selection feedback size"
    )

    // Order matters: minimumInteractiveComponentSize comes first so the touch slot can be bigger
    // than the 32dp default, while clip and size before clickable keep the visible, clickable area
    // a circle of `size`.
    val clickModifier = modifier
        // increase touch area to minimal interactive size
        .minimumInteractiveComponentSize()
        .clip(CircleShape)
        .size(size)
        .clickable(role = Role.Button, onClick = onClick)

    // The highlight box is declared before the icon, so it is drawn behind it; centring keeps the
    // growing circle centred on the icon.
    Box(modifier = clickModifier, contentAlignment = Alignment.Center) {
        Box(
            modifier = Modifier
                .clip(shape = CircleShape)
                .background(selectedFeedbackColor)
                .size(selectedFeedbackSize)
        )

        Icon(
            painter = painterResource(id = R.drawable.ic_folder),
            contentDescription = "Folder icon",
            tint = color
        )
    }
}

/**
 * Options keep the map's iteration order; the selected option is the one whose key equals
 * collectionKey, or null if that key is not in the map.
 */
@Composable
internal fun CollectionSelector(
    collections: ImmutableMap<CollectionKey, String>,
    collectionKey: CollectionKey,
    onCollectionChanged: (CollectionKey) -> Unit){
    val options = collections.map { TextualDropdownOption(it.key, it.value) }
    TextualDropdownMenu(
        modifier = Modifier.fillMaxWidth(),
        label = stringResource(id = R.string.collection_label),
        options = options,
        selectedOption = options.firstOrNull { it.value == collectionKey },
        onOptionSelected = { onCollectionChanged(it.value) }
    )
}

/**
 * Shows a folder in its selected state.
 */
@Preview(showBackground = true)
@Composable
internal fun FolderPreviewIsSelected() {
    Folder(
        color = colorResource(id = CommonR.color.coverColorPurple),
        isSelected = true,
        onClick = {}
    )
}

/**
 * Shows a folder without its selection highlight.
 */
@Preview(showBackground = true)
@Composable
internal fun FolderPreviewNonSelected() {
    Folder(
        color = colorResource(id = CommonR.color.coverColorPurple),
        isSelected = false,
        onClick = {}
    )
}

/**
 * Previews the animated colour row with nine resource colours.
 */
@Preview(showBackground = true)
@Composable
internal fun FolderListPreview() {

    val availableColorResourceIds = listOf(
        CommonR.color.coverColorPurple,
        CommonR.color.coverColorMagenta,
        CommonR.color.coverColorCobalt,
        CommonR.color.coverColorCyan,
        CommonR.color.coverColorEmerald,
        CommonR.color.coverColorOlive,
        CommonR.color.coverColorCorn,
        CommonR.color.coverColorOrange,
        CommonR.color.coverColorRaspberry,
    )
    // The highlight shows only if this literal, after opaque, equals one of the resolved resource
    // colours.
    val selectedColor =  Color(0xA130FB.opaque)
    FolderList(
        selectedColor,
        availableColorResourceIds.map { colorResource(it) }.toImmutableList(),
        {}
    )
}
