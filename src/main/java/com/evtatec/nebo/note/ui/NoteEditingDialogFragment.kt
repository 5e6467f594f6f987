/*
 * Shows a dialog for editing a note's title and cover color, backed by a NoteEditingViewModel
 * scoped to this fragment. newInstance stores the serialized page key in the arguments, and
 * onCreate rebuilds it. The view model's factory reads that key on first access, so the view model
 * can only be used after onCreate. onCreateView inflates the layout and fills its ComposeView with
 * NoteEditingPane. The pane's callbacks write edits to the view model, then either apply them or
 * just dismiss.
 */
package com.evtatec.nebo.note.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import com.evtatec.android.utils.allowWindowToBeResizedWithVirtualKeyboard
import com.evtatec.android.utils.showAtMostOnce
import com.evtatec.android.utils.resolveColorAttribute
import com.evtatec.nebo.R
import com.evtatec.nebo.dms.ui.compose.NeboDialogTheme
import com.evtatec.nebo.note.NoteEditingViewModel
import com.evtatec.nebo.note.ui.compose.NoteEditingPane
import com.evtatec.snt.core.PageKey

class NoteEditingDialogFragment : DialogFragment() {

    companion object {
        private const val TAG = "NoteEditingDialogFragment"
        private const val ARGUMENTS_NOTE_PAGE_KEY = "ARGUMENTS_NOTE_PAGE_KEY"

        @JvmStatic
        fun newInstance(key: PageKey) = NoteEditingDialogFragment().apply {
            val arguments = Bundle()
            // The key goes into the arguments Bundle in serialized form, so it is kept when the
            // fragment is recreated.
            arguments.putSerializable(ARGUMENTS_NOTE_PAGE_KEY, key.serialize())
            this.arguments = arguments
        }
    }

    private lateinit var key: PageKey
    private var composeView: View? = null

    /** Note editing view model */
    internal val noteEditingViewModel: NoteEditingViewModel by viewModels {
        // This lambda runs on the first access and captures the lateinit key, so touching
        // noteEditingViewModel before onCreate throws UninitializedPropertyAccessException.
        NoteEditingViewModel.NoteEditionViewModelFactory(key)
    }

    override fun getTheme(): Int = com.evtatec.android.utils.R.style.AutoSize_DialogNoTitle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the argument is absent, error throws IllegalStateException here instead of leaving
        // key uninitialized.
        key = arguments?.getString(ARGUMENTS_NOTE_PAGE_KEY)?.let { PageKey.deserialize(it) }
            ?: error("Missing note key argument")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val parentView = LayoutInflater.from(requireActivity())
            .inflate(R.layout.note_editing_dialog, container)

        this.allowWindowToBeResizedWithVirtualKeyboard()

        val composeView = parentView.findViewById<ComposeView>(R.id.note_editing_dialog_compose)
        composeView.run {
            // Ties disposal of the composition to the destruction of the fragment's view
            // lifecycle.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                // Primary and surface colors are resolved from the current context's theme
                // attributes and passed to the Compose theme as fixed values.
                NeboDialogTheme(
                    fixedColorPrimary = Color(context.resolveColorAttribute(com.google.android.material.R.attr.colorPrimary)),
                    fixedColorSurface = Color(context.resolveColorAttribute(android.R.attr.colorBackgroundFloating)),
                ) {
                    NoteEditingPane(
                        noteEditingViewModel,
                        { noteEditingViewModel.title = it },
                        { noteEditingViewModel.coverColor = it },
                        {
                            // Edits are applied before the dialog closes; the cancel callback
                            // below dismisses without calling applyChanges.
                            noteEditingViewModel.applyChanges()
                            dismiss()
                        },
                        { dismiss() }
                    )
                }
            }
        }
        this.composeView = composeView
        return parentView
    }

    fun show(manager: FragmentManager) {
        // Delegates to the showAtMostOnce helper, passing the fixed TAG as the fragment tag.
        this.showAtMostOnce(manager, TAG)
    }

}
