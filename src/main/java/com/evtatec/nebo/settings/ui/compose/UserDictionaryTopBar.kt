/*
 * Builds the toolbar content for the user dictionary screen from a shared UserDictionaryViewModel,
 * obtained through viewModel with its Factory. UserDictionaryActions reads the word list to offer
 * adding a word and selecting all. UserDictionarySelectionTopBar reads the selection state to show
 * a count title, a back arrow and the delete, select-all and deselect-all actions. Both hand
 * ToolbarAction lists to ToolbarActions, and every click only calls a request method on the model,
 * which owns the resulting state change.
 */
package com.evtatec.nebo.settings.ui.compose

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.outlined.Add
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.evtatec.android.utils.ui.compose.ShowPolicy
import com.evtatec.android.utils.ui.compose.ToolbarAction
import com.evtatec.android.utils.ui.compose.ToolbarActions
import com.evtatec.android.utils.ui.compose.hoverHandCursor
import com.evtatec.nebo.userdict.R
import com.evtatec.nebo.userdict.ui.promptNewWord
import com.evtatec.nebo.userdict.ui.UserDictionaryViewModel

@Composable
internal fun UserDictionaryActions(
    model: UserDictionaryViewModel = viewModel(factory = UserDictionaryViewModel.Factory)
) {
    val context = LocalContext.current
    // observeAsState yields null until the LiveData has emitted, so words can be null on the first
    // composition.
    val words by model.words.observeAsState()
    // Null and empty lists are treated alike: before the first emission, or with zero words,
    // select-all is disabled.
    val isNonEmpty = !words.isNullOrEmpty()
    // The list is rebuilt on every recomposition, so labels and the enabled flag follow the
    // current strings and words, while the remembered click lambdas keep their identity.
    val actions = listOf(
        ToolbarAction(
            label = stringResource(R.string.user_dictionary_add_word),
            icon = { Icon(imageVector = Icons.Outlined.Add, contentDescription = null) },
            showPolicy = ShowPolicy.IfRoom,
            onClick = remember(model, context) {
                {
                    // Adding a word needs a Context for the prompt, which is why this lambda is
                    // keyed on both model and context and is recreated if either changes.
                    promptNewWord(model, context)
                }
            }
        ),
        ToolbarAction(
            label = stringResource(R.string.user_dictionary_select_all),
            showPolicy = ShowPolicy.Never,
            enabled = isNonEmpty,
            onClick = remember(model) { { model.requestSelectAll() } }
        ),
    )
    // Add uses ShowPolicy.IfRoom and select-all uses ShowPolicy.Never; how each policy is placed
    // is decided inside ToolbarActions.
    ToolbarActions(actions = actions)
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun UserDictionarySelectionTopBar(
    model: UserDictionaryViewModel = viewModel(factory = UserDictionaryViewModel.Factory)
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED by
    // default, so the bar redraws from selectedCount, canSelectAll and canDeselectAll as the model
    // publishes them.
    val state by model.selectionState.collectAsStateWithLifecycle()
    // The title passes selectedCount as both the plural quantity and the format argument; for
    // example 3 selects the quantity form for 3 and inserts 3. The actions get a reservedWidth of
    // 48 dp plus 80 dp, 128 dp in total, and delete is enabled only while selectedCount is above
    // zero.
    TopAppBar(
        title = {
            Text(
                pluralStringResource(R.plurals.user_dict_selected_words, state.selectedCount, state.selectedCount),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        },
        modifier = Modifier
            .testTag("user_dict_selection_bar"),
        navigationIcon = {
            IconButton(
                onClick = remember(model) { { model.requestDeselectAll() } },
                modifier = Modifier.hoverHandCursor(),
            ) {
                // The back arrow does not navigate; its click requests deselect-all, the same call
                // as the overflow deselect action.
                Icon(
                    imageVector = Icons.AutoMirrored.Default.ArrowBack,
                    contentDescription = null,
                )
            }
        },
        actions = {
            val actionSpacing = 48.dp + 80.dp
            ToolbarActions(
                actions = listOf(
                    ToolbarAction(
                        label = stringResource(R.string.user_dictionary_clear_selection),
                        icon = {
                            Icon(
                                imageVector = Icons.Filled.Delete,
                                contentDescription = null,
                            )
                        },
                        showPolicy = ShowPolicy.IfRoom,
                        enabled = state.selectedCount > 0,
                        onClick = remember(model) { { model.requestDeleteSelection() } }
                    ),
                    ToolbarAction(
                        label = stringResource(R.string.user_dictionary_select_all),
                        showPolicy = ShowPolicy.Never,
                        enabled = state.canSelectAll,
                        onClick = remember(model) { { model.requestSelectAll() } }
                    ),
                    ToolbarAction(
                        label = stringResource(R.string.user_dictionary_deselect_all),
                        showPolicy = ShowPolicy.Never,
                        enabled = state.canDeselectAll,
                        onClick = remember(model) { { model.requestDeselectAll() } }
                    ),
                ),
                reservedWidth = actionSpacing,
            )
        },
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = colorResource(id = com.evtatec.nebo.R.color.grid_background)
        ),
    )
}
