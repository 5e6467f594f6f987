/*
 * Hosts a dialog where the user sets up a new notebook, board or document, then hands the chosen
 * settings back to the caller as a fragment result bundle. The caller builds it with newInstance.
 * onCreate reads the note type back from the arguments, and the creation view model's factory is
 * built from that type. The Compose pane forwards each edit to that view model. On confirm, create
 * reads the view model's current UI state, writes the fields for that type under the companion's
 * keys, and dismisses. The receiver rebuilds a typed Result from the bundle with Result(bundle). A
 * LanguageManagerFragment child is shown or hidden by swapping visibility with the Compose pane.
 */
package com.evtatec.nebo.note.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import com.evtatec.android.utils.allowWindowToBeResizedWithVirtualKeyboard
import com.evtatec.android.utils.showAtMostOnce
import com.evtatec.android.utils.getPrimaryLocale
import com.evtatec.android.utils.R
import com.evtatec.android.utils.resolveColorAttribute
import com.evtatec.atk.core.BackgroundPattern
import com.evtatec.nebo.dms.ui.compose.NeboDialogTheme
import com.evtatec.nebo.languagemanager.presentation.LanguageManagerFragment
import com.evtatec.nebo.languagemanager.presentation.LanguageViewModel
import com.evtatec.nebo.languagemanager.util.ISuggestedLanguagesProvider
import com.evtatec.nebo.languagemanager.util.LanguageNameHelper
import com.evtatec.nebo.note.NoteCreationViewModel
import com.evtatec.nebo.note.NoteType
import com.evtatec.nebo.note.Orientation
import com.evtatec.nebo.note.ui.compose.NoteCreationPane
import com.evtatec.snt.core.PaperSize

class NoteCreationDialogFragment : DialogFragment() {

  companion object {

    /**
     * Callers listen for the fragment result under this key, because create publishes its bundle
     * with setFragmentResult under it.
     */
    const val REQUEST_KEY = "NoteCreationDialogFragment_REQUEST_KEY"

    private const val TAG = "NoteCreationDialogFragment"

    /**
     * This key appears in both the arguments bundle and the result bundle, so Result(bundle) can
     * pick the matching subclass.
     */
    private const val ARGUMENTS_NOTE_TYPE_KEY = "ARGUMENTS_NOTE_TYPE_KEY"

    private const val NOTE_NAME_KEY = "NOTE_NAME_KEY"

    private const val NOTE_LANGUAGE_KEY = "NOTE_LANGUAGE_KEY"

    private const val NOTE_PAGE_COLOR_KEY = "NOTE_PAGE_COLOR_KEY"

    private const val NOTE_PAGE_PATTERN_KEY = "NOTE_PAGE_PATTERN_KEY"

    private const val NOTE_COVER_COLORS_KEY = "NOTE_COVER_COLORS_KEY"

    private const val NOTE_PAPER_WIDTH_KEY = "NOTE_PAPER_WIDTH_KEY"

    private const val NOTE_PAPER_HEIGHT_KEY = "NOTE_PAPER_HEIGHT_KEY"

    @JvmStatic
    fun newInstance(type: NoteType): NoteCreationDialogFragment {
      return NoteCreationDialogFragment().apply {
        arguments = Bundle().apply {
          putString(ARGUMENTS_NOTE_TYPE_KEY, type.name)
        }
      }
    }

    @JvmStatic
    fun Result(bundle: Bundle): Result {
      val typeName = bundle.getString(ARGUMENTS_NOTE_TYPE_KEY)
      checkNotNull(typeName) { "Missing note type argument" }
      val type = NoteType.valueOf(typeName)
      return when (type) {
        NoteType.Notebook -> {
          // For landscape covers, create has already swapped these two values, so they are the
          // final page dimensions.
          val paperWidth = bundle.getFloat(NOTE_PAPER_WIDTH_KEY)
          val paperHeight = bundle.getFloat(NOTE_PAPER_HEIGHT_KEY)
          Result.Notebook(
            requireNotNull(bundle.getString(NOTE_NAME_KEY)),
            requireNotNull(bundle.getString(NOTE_LANGUAGE_KEY)),
            requireNotNull(bundle.getIntArray(NOTE_COVER_COLORS_KEY)).toList(),
            PaperSize(paperWidth, paperHeight),
            bundle.getInt(NOTE_PAGE_COLOR_KEY),
            requireNotNull(bundle.getString(NOTE_PAGE_PATTERN_KEY)?.let { BackgroundPattern.valueOf(it) })
          )
        }

        NoteType.Board -> Result.Board(
          requireNotNull(bundle.getString(NOTE_NAME_KEY)),
          requireNotNull(bundle.getString(NOTE_LANGUAGE_KEY)),
          bundle.getInt(NOTE_PAGE_COLOR_KEY),
          requireNotNull(bundle.getString(NOTE_PAGE_PATTERN_KEY)?.let { BackgroundPattern.valueOf(it) })
        )

        NoteType.Document -> Result.Document(
          requireNotNull(bundle.getString(NOTE_NAME_KEY)),
          requireNotNull(bundle.getString(NOTE_LANGUAGE_KEY)),
          bundle.getInt(NOTE_PAGE_COLOR_KEY)
        )
      }
    }
  }

  /**
   * The base defaults, an empty name and a null language, are overridden with non-null values by
   * every subclass.
   */
  sealed class Result {
    open val name: String = ""
    open val language: String? = null

    data class Notebook(
      override val name: String,
      override val language: String,
      val coverColors: List<Int>,
      val paperSize: PaperSize,
      val pageColor: Int,
      val pagePattern: BackgroundPattern
    ) : Result()

    data class Board(
      override val name: String,
      override val language: String,
      val pageColor: Int,
      val pagePattern: BackgroundPattern
    ) : Result()

    data class Document(
      override val name: String,
      override val language: String,
      val pageColor: Int
    ) : Result()
  }

  /**
   * Scoped to the activity, so other fragments of the same activity that request LanguageViewModel
   * get this instance. The factory only runs when no instance exists yet. The cast fails if the
   * application does not implement ISuggestedLanguagesProvider.
   */
  private val languageViewModel: LanguageViewModel by activityViewModels {
    val activity = requireActivity()
    val systemLocale = activity.resources.configuration.getPrimaryLocale()
    val suggestedLanguages = (activity.application as ISuggestedLanguagesProvider).provideSuggestedLanguages()
    LanguageViewModel.Factory(LanguageNameHelper(systemLocale), suggestedLanguages)
  }
  /**
   * The factory lambda reads type only when the view model is first used. Using it before onCreate
   * assigns type would throw UninitializedPropertyAccessException.
   */
  private val noteCreationViewModel: NoteCreationViewModel by viewModels {
    NoteCreationViewModel.Factory(type)
  }
  private lateinit var type: NoteType
  /**
   * The views are kept so that openLanguageManager and closeLanguageManager can switch between the
   * Compose pane and the language manager.
   */
  private var toolbar: Toolbar? = null
  private var composeView: View? = null
  private var languageFragmentView: View? = null

  override fun getTheme(): Int = R.style.AutoSize_DialogNoTitle

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val typeName = arguments?.getString(ARGUMENTS_NOTE_TYPE_KEY)
    checkNotNull(typeName) { "Missing note type argument" }
    type = NoteType.valueOf(typeName)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    return LayoutInflater.from(requireActivity()).inflate(com.evtatec.nebo.R.layout.note_creation_dialog, container).apply {
      // This runs on every view creation, so a recreated view gets the same window setting.
      this@NoteCreationDialogFragment.allowWindowToBeResizedWithVirtualKeyboard()

      toolbar = findViewById(com.evtatec.nebo.R.id.note_creation_dialog_fragment_toolbar)

      composeView = findViewById<ComposeView>(com.evtatec.nebo.R.id.note_creation_dialog_compose).apply {
        // The composition is disposed when the view tree's lifecycle is destroyed, not when the
        // view is detached.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
          // Theme colors are resolved from attributes inside the content, so the dialog theme
          // follows the current context's theme.
          val primaryColor = Color(resolveColorAttribute(context, com.google.android.material.R.attr.colorPrimary))
          val surfaceColor = Color(resolveColorAttribute(context, android.R.attr.colorBackgroundFloating))

          NeboDialogTheme(
            primaryColor = primaryColor,
            backgroundColor = surfaceColor
          ) {
            // Every callback except the last three forwards one user edit to the view model.
            // Confirm, cancel and the language manager are handled by this fragment.
            NoteCreationPane(
              noteCreationViewModel = noteCreationViewModel,
              languageViewModel = languageViewModel,
              onNameChanged = { name -> noteCreationViewModel.setName(name) },
              onCoverColorClicked = { color -> noteCreationViewModel.setCoverColor(color) },
              onPageColorClicked = { pageColor -> noteCreationViewModel.setPageColor(pageColor) },
              onPagePatternClicked = { pattern -> noteCreationViewModel.setPagePattern(pattern) },
              onPageSizeClicked = { pageSize -> noteCreationViewModel.setPageSize(pageSize) },
              onOrientationClicked = { orientation -> noteCreationViewModel.setOrientation(orientation) },
              onLanguageClicked = { languageKey -> noteCreationViewModel.setLanguage(languageKey) },
              onOpenLanguageManager = this@NoteCreationDialogFragment::openLanguageManager,
              onConfirm = this@NoteCreationDialogFragment::create,
              onCancel = this@NoteCreationDialogFragment::dismiss,
            )
          }
        }
      }

      languageFragmentView = findViewById<FragmentContainerView>(com.evtatec.nebo.R.id.note_creation_dialog_fragment_container).also {
        // The commit is asynchronous. A new LanguageManagerFragment replaces the previous one
        // whenever the view is recreated.
        childFragmentManager.beginTransaction().replace(it.id, LanguageManagerFragment()).commit()
      }
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // The observer is tied to the view lifecycle, so it stops when the view is destroyed while the
    // fragment lives on.
    noteCreationViewModel.noteCreationUIState.observe(viewLifecycleOwner) { state ->
      toolbar?.setTitle(state.dialogTitle)
    }
  }

  private fun create() {
    // Confirmation runs before the state is read.
    noteCreationViewModel.confirmNoteCreation()

    val state = noteCreationViewModel.noteCreationUIState.value
    // With no state yet, no result is published, but the dialog is still dismissed below.
    if (state != null) {
      when (type) {
        NoteType.Notebook -> {
          val paperSize = state.notebookDetailsState.pageSize.paperSize
          val coverOrientation = state.notebookDetailsState.coverData.orientation
          // Compose colors become ARGB ints so they fit in a Bundle int array.
          val coverColors = state.notebookDetailsState.coverData.colors.map { it.toArgb() }
          // Landscape covers swap the paper dimensions
          val (width, height) = when (coverOrientation) {
            Orientation.Portrait -> paperSize.width to paperSize.height
            // For example, a 210 by 297 paper size with a landscape cover is published as width
            // 297, height 210.
            Orientation.Landscape -> paperSize.height to paperSize.width
          }
          // first throws NoSuchElementException if no color is selected. If several are selected,
          // the earliest one wins.
          val pageColor = state.pageColorState.colors.first { it.isSelected }.color
          val pagePattern = state.pagePatternState.patterns.first { it.isSelected }.pattern

          setFragmentResult(
            REQUEST_KEY, Bundle().apply {
              // Each branch writes exactly the keys that Result(bundle) reads for the same type.
              putString(ARGUMENTS_NOTE_TYPE_KEY, type.name)
              putString(NOTE_NAME_KEY, state.noteName)
              putString(NOTE_LANGUAGE_KEY, state.language)
              putIntArray(NOTE_COVER_COLORS_KEY, coverColors.toIntArray())
              putFloat(NOTE_PAPER_WIDTH_KEY, width.toFloat())
              putFloat(NOTE_PAPER_HEIGHT_KEY, height.toFloat())
              putInt(NOTE_PAGE_COLOR_KEY, pageColor)
              putString(NOTE_PAGE_PATTERN_KEY, pagePattern.name)
            }
          )
        }

        NoteType.Board -> {
          val pageColor = state.pageColorState.colors.first { it.isSelected }.color
          val pagePattern = state.pagePatternState.patterns.first { it.isSelected }.pattern

          setFragmentResult(
            REQUEST_KEY, Bundle().apply {
              putString(ARGUMENTS_NOTE_TYPE_KEY, type.name)
              putString(NOTE_NAME_KEY, state.noteName)
              putString(NOTE_LANGUAGE_KEY, state.language)
              putInt(NOTE_PAGE_COLOR_KEY, pageColor)
              putString(NOTE_PAGE_PATTERN_KEY, pagePattern.name)
            }
          )
        }

        NoteType.Document -> {
          val pageColor = state.pageColorState.colors.first { it.isSelected }.color

          setFragmentResult(
            REQUEST_KEY, Bundle().apply {
              putString(ARGUMENTS_NOTE_TYPE_KEY, type.name)
              putString(NOTE_NAME_KEY, state.noteName)
              putString(NOTE_LANGUAGE_KEY, state.language)
              putInt(NOTE_PAGE_COLOR_KEY, pageColor)
            }
          )
        }
      }
    }

    // Dismissal happens whether or not a result was set.
    dismiss()
  }

  private fun openLanguageManager() {
    // The back arrow is the only way this code closes the language manager, through
    // closeLanguageManager.
    languageFragmentView?.visibility = View.VISIBLE
    toolbar?.apply {
      navigationIcon = this@NoteCreationDialogFragment.resources.getDrawable(
        com.evtatec.nebo.common.R.drawable.ic_arrow_back,
        this@NoteCreationDialogFragment.context?.theme
      )
      setNavigationOnClickListener { closeLanguageManager() }
    }
    // INVISIBLE hides the pane but keeps its layout space, unlike the GONE that
    // closeLanguageManager uses for the language container.
    composeView?.visibility = View.INVISIBLE
  }

  private fun closeLanguageManager() {
    languageFragmentView?.visibility = View.GONE
    toolbar?.apply {
      // Clearing both the icon and the listener returns the toolbar to its state before
      // openLanguageManager ran.
      navigationIcon = null
      setNavigationOnClickListener(null)
    }
    composeView?.visibility = View.VISIBLE
  }

  fun show(manager: FragmentManager) {
    // All instances use the same TAG when shown through showAtMostOnce.
    this.showAtMostOnce(manager, TAG)
  }
}
