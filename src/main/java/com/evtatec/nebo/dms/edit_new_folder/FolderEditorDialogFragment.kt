/*
 * Shows a dialog that creates or edits a folder and reports the outcome as a fragment result. A
 * caller builds it with toCreate or toEdit, which store the action, keys and color in the
 * arguments bundle. The fragment reads these lazily, passes them to the view model factory, and
 * renders a Compose pane bound to the view model's state flow. Pane edits go to the view model's
 * setters. On submit, the current state is written to a result bundle under REQUEST_KEY, and the
 * receiver turns that bundle back into a typed Result through the companion's Result function.
 */
package com.evtatec.nebo.dms.edit_new_folder

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.evtatec.android.utils.allowWindowToBeResizedWithVirtualKeyboard
import com.evtatec.android.utils.showAtMostOnce
import com.evtatec.android.utils.R
import com.evtatec.android.utils.configureForEdgeToEdge
import com.evtatec.android.utils.resolveColorAttribute
import com.evtatec.nebo.dms.ui.compose.FolderActionPane
import com.evtatec.nebo.dms.ui.compose.NeboTheme
import com.evtatec.snt.core.CollectionKey
import com.evtatec.snt.core.NotebookKey
import kotlin.LazyThreadSafetyMode

class FolderEditorDialogFragment : DialogFragment() {

    private data class Args(
        val editorAction: FolderEditorAction,
        val serializedFolderKey: String?,
        val serializedCollectionKey: String,
        val color: Int
    )

    /**
     * Parsed on first use, from the view model factory or from submit. It throws if the action or
     * collection key is missing. The folder key is null for CREATE, and a missing color reads as
     * 0. NONE skips synchronization, so this must only be read from one thread.
     */
    private val args by lazy(LazyThreadSafetyMode.NONE) {
        val args = requireArguments()
        Args(
            editorAction = args.getString(ARGUMENTS_EDITOR_ACTION)?.let(FolderEditorAction::valueOf)
                ?: error("Missing folder create edit argument"),
            serializedFolderKey = args.getString(ARGUMENTS_FOLDER_KEY),
            serializedCollectionKey = args.getString(ARGUMENTS_COLLECTION_KEY)
                ?: error("Missing collectionKey argument"),
            color = args.getInt(ARGUMENTS_COLOR_KEY)
        )
    }

    /**
     * The factory runs only when no view model exists yet for this fragment. A recreated fragment
     * reuses the existing view model, so the arguments seed its state only once.
     */
    private val folderEditorViewModel: FolderEditorViewModel by viewModels {
        FolderEditorViewModel.factory(args.editorAction, args.serializedFolderKey, args.serializedCollectionKey, args.color)
    }

    override fun getTheme(): Int {
        return R.style.AutoSize_DialogNoTitle
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The cast requires the layout's root element to be a ComposeView; any other root throws
        // ClassCastException.
        val composeView = LayoutInflater.from(requireActivity()).inflate(
            com.evtatec.nebo.dms.R.layout.folder_creation_dialog,
            container,
            false
        ) as ComposeView

        this.allowWindowToBeResizedWithVirtualKeyboard()

        // Ties the composition to the view lifecycle rather than the fragment, so it is disposed
        // whenever the dialog's view is destroyed, even if the fragment instance survives.
        composeView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner)
        )
        composeView.setContent {
            val context = composeView.context
            // Always light. The tint comes from the colorPrimary attribute resolved against the
            // view's themed context.
            NeboTheme(
                darkTheme = false,
                tintColor = Color(
                    context.resolveColorAttribute(
                        androidx.appcompat.R.attr.colorPrimary
                    )
                )
            ) {
                // Collection pauses while the lifecycle is below STARTED, and state re-reads the
                // latest value when it resumes.
                val state by folderEditorViewModel.state.collectAsStateWithLifecycle()
                // Confirming goes through submit, which posts a result. Dismissing closes the
                // dialog without setting any result.
                FolderActionPane(
                    state = state,
                    onFolderColorChanged = folderEditorViewModel::setFolderColor,
                    onFolderNameChanged = folderEditorViewModel::setFolderName,
                    onCollectionChanged = folderEditorViewModel::setCollectionKey,
                    onCreate = ::submit,
                    onDismiss = ::dismiss
                )
            }
        }

        return composeView
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).also { dialog -> dialog.configureForEdgeToEdge() }
    }

    /**
     * Reads a snapshot of the state at click time. The name is trimmed, so "  Work " is sent as
     * "Work". The action name is written under the same key the arguments use, which is what
     * Result switches on. The dialog is dismissed only after the result is set.
     */
    private fun submit() {
        val dialogState = folderEditorViewModel.state.value
        when (args.editorAction) {
            FolderEditorAction.CREATE -> {
                setFragmentResult(REQUEST_KEY, Bundle().apply {
                    putString(ARGUMENTS_EDITOR_ACTION, FolderEditorAction.CREATE.name)
                    putString(RESULT_FOLDER_NAME, dialogState.folderName.trim())
                    putString(RESULT_COLLECTION_KEY, dialogState.collectionKey.serialize())
                    putInt(RESULT_COLOR, dialogState.folderColor)
                })
            }
            FolderEditorAction.EDIT -> {
                setFragmentResult(REQUEST_KEY, Bundle().apply {
                    putString(ARGUMENTS_EDITOR_ACTION, FolderEditorAction.EDIT.name)
                    // The folder key comes from the arguments, not the state, so an edit always
                    // targets the folder it was opened for. The collection key comes from the
                    // state and may differ from the one passed in.
                    putString(RESULT_FOLDER_KEY, args.serializedFolderKey)
                    putString(RESULT_FOLDER_NAME, dialogState.folderName.trim())
                    putString(RESULT_COLLECTION_KEY, dialogState.collectionKey.serialize())
                    putInt(RESULT_COLOR, dialogState.folderColor)
                })
            }
        }
        dismiss()
    }

    /**
     * The base defaults are never seen by callers, because both subclasses override folderName and
     * color.
     */
    sealed class Result {
        open val folderName: String = ""
        open val color: Int = 0

        data class Create(
            val collectionKey: CollectionKey,
            override val folderName: String,
            override val color: Int
        ) : Result()

        data class Edit(
            val collectionKey: CollectionKey,
            val folderKey: NotebookKey,
            override val folderName: String,
            override val color: Int
        ) : Result()

    }

    companion object {
        /**
         * The argument and result keys form a contract with the caller's result listener. Renaming
         * any key breaks the round trip between submit and Result.
         */
        const val REQUEST_KEY = "FolderEditorDialogFragment_REQUEST_KEY"
        const val ARGUMENTS_EDITOR_ACTION = "ARGUMENTS_EDITOR_ACTION"
        const val ARGUMENTS_FOLDER_KEY = "ARGUMENTS_FOLDER_KEY"
        const val ARGUMENTS_COLLECTION_KEY = "ARGUMENTS_COLLECTION_KEY"
        const val ARGUMENTS_COLOR_KEY = "ARGUMENTS_COLOR_KEY"

        const val RESULT_COLLECTION_KEY = "RESULT_COLLECTION_KEY"
        const val RESULT_FOLDER_KEY = "RESULT_FOLDER_KEY"
        const val RESULT_FOLDER_NAME = "RESULT_FOLDER_NAME"
        const val RESULT_COLOR = "RESULT_COLOR"

        const val TAG = "FolderEditorDialogFragment"

        /**
         * Stores no folder key, so the parsed serializedFolderKey is null in CREATE mode.
         */
        @JvmStatic
        fun toCreate(
            collectionKey: CollectionKey,
            color: Int
        ) = FolderEditorDialogFragment().apply {
            arguments = Bundle().apply {
                putString(ARGUMENTS_EDITOR_ACTION, FolderEditorAction.CREATE.name)
                putString(ARGUMENTS_COLLECTION_KEY, collectionKey.serialize())
                putInt(ARGUMENTS_COLOR_KEY, color)
            }
        }

        /**
         * Besides the collection key and color, stores the folder's key so submit can return it
         * unchanged.
         */
        @JvmStatic
        fun toEdit(
            folderKey: NotebookKey,
            collectionKey: CollectionKey,
            color: Int
        ) = FolderEditorDialogFragment().apply {
            arguments = Bundle().apply {
                putString(ARGUMENTS_EDITOR_ACTION, FolderEditorAction.EDIT.name)
                putString(ARGUMENTS_COLLECTION_KEY, collectionKey.serialize())
                putString(ARGUMENTS_FOLDER_KEY, folderKey.serialize())
                putInt(ARGUMENTS_COLOR_KEY, color)
            }
        }

        /**
         * Named like the class so it reads as a constructor call on the receiving side. It throws
         * IllegalStateException when a required string is missing, and an unknown action name
         * fails in valueOf. A missing color reads as 0.
         */
        @JvmStatic
        fun Result(resultBundle: Bundle): Result {
            val actionName = resultBundle.getString(ARGUMENTS_EDITOR_ACTION) ?: error("Missing folder create edit action")
            // The action stored by submit selects the subclass. Only EDIT results carry a folder
            // key, so parsing a CREATE bundle as EDIT would fail on the missing folder key.
            return when (FolderEditorAction.valueOf(actionName)) {
                FolderEditorAction.CREATE -> {
                    Result.Create(
                        collectionKey = CollectionKey.deserialize(resultBundle.getString(RESULT_COLLECTION_KEY) ?: error("Missing collection key result")),
                        folderName = resultBundle.getString(RESULT_FOLDER_NAME) ?: error("Missing folder name result"),
                        color = resultBundle.getInt(RESULT_COLOR)
                    )
                }
                FolderEditorAction.EDIT -> {
                    Result.Edit(
                        folderKey = NotebookKey.deserialize(resultBundle.getString(RESULT_FOLDER_KEY) ?: error("Missing folder key result")),
                        collectionKey = CollectionKey.deserialize(resultBundle.getString(RESULT_COLLECTION_KEY) ?: error("Missing collection key result")),
                        folderName = resultBundle.getString(RESULT_FOLDER_NAME) ?: error("Missing folder name result"),
                        color = resultBundle.getInt(RESULT_COLOR)
                    )
                }
            }
        }
    }
}
