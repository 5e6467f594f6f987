/*
 * Shows an anchored, frameless dialog for editing one tool's options and thickness, with a test
 * area that previews the ink, and reports every edit back through fragment results. The arguments
 * built by newInstance carry the tool configuration, the page background color and the content
 * type. The lazily created view model reads them, and onViewCreated observes its three LiveData
 * streams to build or refresh the option buttons, thickness pills, title and ink preview. Clicks
 * go to the view model, which changes its copy and emits it again, and each emission is posted
 * under REQUEST_KEY. Writing in the test area is posted separately under RESULT_WRITING_KEY.
 */
package com.evtatec.nebo.penpanel

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import com.evtatec.android.utils.isDarkMode
import com.evtatec.android.utils.configureForEdgeToEdge
import com.evtatec.atk.core.ContentTypes
import com.evtatec.atk.core.ViewTransform
import com.evtatec.nebo.common.ColorPolicyRepository
import com.evtatec.nebo.common.ColorPolicyRepositoryProvider
import com.evtatec.nebo.common.utils.fixedDisplayMetrics
import com.evtatec.nebo.common.utils.resolveBackgroundColor
import com.evtatec.nebo.penpanel.databinding.ToolconfigurationDialogBinding
import com.evtatec.snt.core.ToolConfiguration
import com.evtatec.snt.core.ToolPropertyExt
import com.evtatec.snt.core.ToolType
import com.evtatec.snt.core.asBundle
import com.evtatec.snt.core.asToolConfiguration
import com.evtatec.snt.core.getInkThicknessForScreen
import com.evtatec.snt.core.getStroker

// Thickness presets offered for tools that draw or erase strokes
internal val ToolType.thicknessPills: List<ThicknessPill>
    get() = when (this) {
        // Highlighter, pen and eraser share six presets with ratios from 0.15 to 1.0; every other
        // tool gets an empty list, so it has no presets.
        ToolType.Highlighter,
        ToolType.Pen,
        ToolType.Eraser -> listOf(
            ThicknessPill(R.drawable.ic_tool_thickness1_24, 0.15f),
            ThicknessPill(R.drawable.ic_tool_thickness2_24, 0.25f),
            ThicknessPill(R.drawable.ic_tool_thickness3_24, 0.35f),
            ThicknessPill(R.drawable.ic_tool_thickness4_24, 0.5f),
            ThicknessPill(R.drawable.ic_tool_thickness5_24, 0.7f),
            ThicknessPill(R.drawable.ic_tool_thickness6_24, 1.0f)
        )
        else -> emptyList()
    }

/**
 * It also implements AnchoredDialogFragment, so callers can place it next to a view through
 * showAt.
 */
class ToolConfigurationDialogFragment : DialogFragment(), AnchoredDialogFragment {
  private var binding: ToolconfigurationDialogBinding? = null
  private var inkTestView: InkTestView? = null
  /**
   * Built in onCreate from the display's dpi; it converts the tool's thickness into an on-screen
   * ink width for the test view.
   */
  private lateinit var viewTransform: ViewTransform
  /**
   * Card color for the test area, resolved once in onCreate; it stays 0 until then.
   */
  private var backgroundColor: Int = 0
  /**
   * False only for PDF content. When true, option tints and ink color pass through the color
   * policy's invertColor, and the page background goes through resolveBackgroundColor.
   */
  private var shouldInvertColor: Boolean = true
  /**
   * Resolved on first use; the cast throws unless the application implements
   * ColorPolicyRepositoryProvider.
   */
  private val colorPolicy: ColorPolicyRepository by lazy {
    (requireActivity().application as ColorPolicyRepositoryProvider).provideColorPolicyRepository()
  }
  /**
   * Set by showAt and cleared in onDestroy; while it is null, updateDialogPosition leaves the
   * window where the dialog placed it.
   */
  private var anchor: View? = null

  /**
   * Created on first access, and requireNotNull throws unless the arguments hold both the content
   * type and the tool configuration. The factory runs only when no view model exists yet for this
   * fragment, so a recreated fragment keeps the edited configuration.
   */
  private val toolConfigurationViewModel: ToolConfigurationViewModel by viewModels {
    val contentType = requireNotNull(arguments?.getString(CONTENT_TYPE))
    val toolConfiguration = requireNotNull(arguments?.asToolConfiguration(contentType))
    ToolConfigurationViewModelFactory(toolConfiguration, contentType)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The style uses the theme returned by the getTheme override below.
    setStyle(DialogFragment.STYLE_NO_FRAME, theme)
    val displayMetrics = requireActivity().fixedDisplayMetrics
    viewTransform = ViewTransform(displayMetrics.xdpi, displayMetrics.ydpi)

    requireArguments().let {
      val contentType = it.getContentType()
      shouldInvertColor = contentType != ContentTypes.PDF
      val pageBackgroundColor = it.getPageBackgroundColor()

      // For a non-PDF document the stored page color is adapted to dark mode; for a PDF it is used
      // unchanged.
      backgroundColor = if (shouldInvertColor) {
        resolveBackgroundColor(pageBackgroundColor, this.isDarkMode())
      } else {
        pageBackgroundColor
      }
    }
  }

  override fun getTheme(): Int {
    return com.evtatec.android.utils.R.style.AutoSize_DialogNoTitle
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View? {
    val root = ToolconfigurationDialogBinding.inflate(LayoutInflater.from(requireActivity()), container, false)

    // Read from a resource, so the fullscreen or popup presentation can differ by device
    // configuration.
    val isFullscreenDialog = resources.getBoolean(R.bool.pen_toolbar_fullscreen_dialog)

    if (!isFullscreenDialog) {
      // Remove back button when the dialog is not fullscreen.
      root.toolconfigurationToolbar.navigationIcon = null
    }

    // Set background color
    root.toolconfigurationTestHerePanel.setCardBackgroundColor(backgroundColor)

    // Kept until onDestroyView; every later access goes through binding?., so callbacks that
    // arrive after the view is gone do nothing.
    binding = root
    inkTestView = root.root.findViewById(R.id.toolconfiguration_ink_test_view)
    return root.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // These observers are bound to the view lifecycle, so they first fire once the view is started
    // and stop after onDestroyView. dialogState and currentToolConfiguration already hold values,
    // while toolOptions is set by a coroutine launched from the view model's init.
    toolConfigurationViewModel.dialogState.observe(viewLifecycleOwner) { onDialogStateUpdate(it) }
    toolConfigurationViewModel.toolOptions.observe(viewLifecycleOwner) { onToolOptionsUpdate(it) }
    toolConfigurationViewModel.currentToolConfiguration.observe(viewLifecycleOwner) { onToolConfigurationUpdate(it) }

    // The dialog and its window already exist at this point; showAt calls this directly only when
    // the fragment is already added.
    updateDialogPosition()
  }

  private fun onToolOptionsUpdate(toolOptionStates: List<ToolOptionState>) {
    val toolOptionsGroup = binding?.toolconfigurationOptionsButtons ?: return
    // An empty list hides the row, as for a highlighter outside raw content or PDF.
    toolOptionsGroup.isVisible = toolOptionStates.isNotEmpty()

    // Buttons are built once, by the first update that finds the row empty; later updates only
    // toggle selection, so the tints and labels set here are not refreshed.
    if (toolOptionsGroup.childCount == 0) {
      val inflater = LayoutInflater.from(requireActivity())
      for (toolOptionState in toolOptionStates) {
        val view = inflater.inflate(R.layout.stroker_button_view, toolOptionsGroup, false) as TextView
        val icon = ResourcesCompat.getDrawable(view.resources, toolOptionState.toolOption.iconRes, view.context.theme)
        view.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null)
        view.setText(toolOptionState.toolOption.labelRes)
        // The option's color arrives uninverted; it is inverted here so that it matches the
        // inverted ink preview.
        val color = if (shouldInvertColor) colorPolicy.invertColor(toolOptionState.color) else toolOptionState.color
        (icon as? LayerDrawable)?.findDrawableByLayerId(R.id.tool_colored_layer)?.apply {
          setTint(color)
        }
        view.isSelected = toolOptionState.isSelected
        // Full width with weight 1 splits the row equally among the buttons.
        view.layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT, 1f)
        // The tag is the ToolOption itself: click handling reads it back, and later updates find
        // the button by it, so ToolOption equality decides the match.
        view.tag = toolOptionState.toolOption
        view.setOnClickListener(::onToolOptionClicked)
        toolOptionsGroup.addView(view)
      }
    } else {
      for (toolOptionState in toolOptionStates) {
        val view = toolOptionsGroup.findViewWithTag<TextView>(toolOptionState.toolOption)
        // A button that is not found is skipped.
        view?.isSelected = toolOptionState.isSelected
      }
    }
  }

  private fun onDialogStateUpdate(dialogState: DialogState) {
    // A title resource of 0 means no title.
    if (dialogState.titleRes != 0) {
      binding?.toolconfigurationToolbar?.setTitle(dialogState.titleRes)
    } else {
      binding?.toolconfigurationToolbar?.title = null
    }

    binding?.toolconfigurationThicknessButtons?.run {
      val thicknesses = dialogState.thicknesses
      isVisible = thicknesses.isNotEmpty()

      // Pills are added only once, while the row is still empty.
      if (childCount == 0) {
        val inflater = LayoutInflater.from(requireActivity())
        for (thickness in thicknesses) {
          val view = inflater.inflate(R.layout.thickness_pill_view, this, false) as ImageView
          view.setImageResource(thickness.iconRes)
          // The tag carries the ratio that onThicknessClicked sends to the view model.
          view.tag = thickness
          view.setOnClickListener(::onThicknessClicked)
          addView(view)
        }
      }
    }

    binding?.toolconfigurationTestHerePanel?.isVisible = dialogState.showTestArea

  }

  private fun onToolConfigurationUpdate(toolConfiguration: ToolConfiguration) {
    // A highlighter with brush clear set to true previews with color 0, which is fully
    // transparent; otherwise the tool color is shown, inverted unless the content is PDF.
    val color = when {
      (toolConfiguration.type == ToolType.Highlighter) && (toolConfiguration.getProperty(
        ToolPropertyExt.TOOL_PROPERTY_BRUSH_CLEAR) == ToolPropertyExt.TOOL_PROPERTY_BRUSH_CLEAR_TRUE) -> 0
      shouldInvertColor -> colorPolicy.invertColor(toolConfiguration.color2)
      else -> toolConfiguration.color2
    }

    binding?.toolconfigurationThicknessButtons?.run {
      for (i in 0 until childCount) {
        getChildAt(i)?.run {
          val thicknessPill = getTag() as? ThicknessPill
          // This is an exact float comparison, and it matches because selectThickness stores the
          // pill's own ratio. A thickness that is not one of the presets leaves every pill
          // unselected.
          isSelected = thicknessPill?.thicknessRatio == toolConfiguration.thicknessRatio
        }
      }
    }

    inkTestView?.apply {
      setInkStroking(toolConfiguration.getStroker())
      setInkColor(color)
      // The width comes from the configuration and the display dpi held in viewTransform.
      setInkWidth(toolConfiguration.getInkThicknessForScreen(viewTransform))
    }

    // Sent on every emission, including the first one when the dialog opens, so the listener
    // receives the configuration even when nothing was edited.
    setFragmentResult(REQUEST_KEY, toolConfiguration.asBundle())
  }


  private fun onToolOptionClicked(view: View?) {


    val tag = view?.tag
    // Views without a ToolOption tag are ignored.
    if (tag is ToolOption) {
      toolConfigurationViewModel.setToolOption(tag)

    }

  }

  private fun onThicknessClicked(view: View?) {
    val tag = view?.tag
    if (tag is ThicknessPill) {
      toolConfigurationViewModel.selectThickness(tag.thicknessRatio)
    }
  }

  /**
   * Does nothing until the dialog, its window and an anchor all exist.
   */
  private fun updateDialogPosition() {
    val dialog: Dialog = dialog ?: return
    val window: Window = dialog.window ?: return
    val anchor: View = anchor ?: return

    // Remove 'Dim Behind' which automatically adds dark overlay to the app when the properties popup is shown.
    window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)

    val layoutParams: WindowManager.LayoutParams = WindowManager.LayoutParams().apply {
      copyFrom(window.attributes)
      // With TOP or START gravity, x and y are offsets from the window's top-left corner.
      gravity = Gravity.TOP or Gravity.START
      // Use the x-position of the anchor view, and its y-position minus the height of the anchor view.
      val locations = intArrayOf(0, 0)
      anchor.getLocationInWindow(locations)
      x = locations[0]
      // For example, an anchor at (40, 300) that is 56 px tall puts the dialog at x 40, y 244, one
      // anchor height above the anchor.
      y = locations[1] - anchor.height
    }

    // Assigning the attributes applies the new position to the window.
    window.attributes = layoutParams
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val dialog = super.onCreateDialog(savedInstanceState)
    // Listen to back press on dialog whatever the focus
    dialog.setOnKeyListener { _, keyCode, keyEvent ->
      if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.action == KeyEvent.ACTION_UP) {
        dialog.dismiss()
        true
      } else {
        false
      }
    }

    dialog.configureForEdgeToEdge()

    return dialog
  }

  /**
   * Reports the start and end of writing in the test area under RESULT_WRITING_KEY, with
   * IS_WRITING_KEY set to true or false.
   */
  private val writingListener: InkTestView.WritingListener = object : InkTestView.WritingListener {
    override fun onWritingStarted() {
      val isWriting = Bundle().apply {
        putBoolean(IS_WRITING_KEY, true)
      }
      setFragmentResult(RESULT_WRITING_KEY, isWriting)
    }

    override fun onWritingStopped() {
      val isWriting = Bundle().apply {
        putBoolean(IS_WRITING_KEY, false)
      }
      setFragmentResult(RESULT_WRITING_KEY, isWriting)
    }
  }

  override fun onStart() {
    // Click handlers are attached on start and removed on stop, so no click reaches the view model
    // while the dialog is stopped; views built after this point set their own handler when they
    // are created.
    binding?.toolconfigurationToolbar?.setNavigationOnClickListener { dismiss() }
    binding?.toolconfigurationOptionsButtons?.children?.forEach { it.setOnClickListener(::onToolOptionClicked) }
    binding?.toolconfigurationThicknessButtons?.children?.forEach { it.setOnClickListener(::onThicknessClicked) }

    inkTestView?.setWritingListener(writingListener)
    super.onStart()
  }

  override fun onStop() {
    binding?.toolconfigurationToolbar?.setNavigationOnClickListener(null)
    binding?.toolconfigurationOptionsButtons?.children?.forEach { it.setOnClickListener(null) }
    binding?.toolconfigurationThicknessButtons?.children?.forEach { it.setOnClickListener(null) }
    inkTestView?.setWritingListener(null)
    super.onStop()
  }

  override fun onDismiss(dialog: DialogInterface) {
    // Click handlers are also cleared as soon as the dialog is dismissed.
    super.onDismiss(dialog)
    // Remove listeners set on the views
    binding?.toolconfigurationToolbar?.setNavigationOnClickListener(null)
    binding?.toolconfigurationOptionsButtons?.children?.forEach { it.setOnClickListener(null) }
    binding?.toolconfigurationThicknessButtons?.children?.forEach { it.setOnClickListener(null) }
  }

  override fun onDestroyView() {
    // Dropped so that the fragment holds no views between onDestroyView and a new onCreateView.
    binding = null
    inkTestView = null
    super.onDestroyView()
  }

  override fun onDestroy() {
    // The anchor survives view recreation and is released only together with the fragment.
    anchor = null
    super.onDestroy()
  }

  companion object {
    const val TAG = "ToolConfigurationDialogFragment"
    /**
     * Prefixing the result keys with TAG keeps them apart from other results in the same
     * FragmentManager.
     */
    const val REQUEST_KEY = "${TAG}_REQUEST_KEY"
    const val RESULT_WRITING_KEY = "${TAG}_RESULT_WRITING_KEY"
    const val IS_WRITING_KEY = "IS_WRITING_KEY"

    /**
     * The page background and content type travel in the same bundle as the tool configuration,
     * which is where onCreate and the view model factory later read all three.
     */
    fun newInstance(toolConfiguration: ToolConfiguration, backgroundColor: Int, contentType: String): ToolConfigurationDialogFragment {
      val dialog = ToolConfigurationDialogFragment()
      dialog.arguments = toolConfiguration.asBundle().apply {
        putPageBackgroundColor(backgroundColor)
        putContentType(contentType)
      }
      return dialog
    }
  }

  override fun showAt(fragmentManager: FragmentManager, anchor: View?) {
    // Allow the dialog to be anchored to another view.
    this.anchor = anchor
    // A dialog that is already shown is only moved to the new anchor; otherwise it is shown and
    // then positioned in onViewCreated.
    if (isAdded) {
      updateDialogPosition()
    } else {
      show(fragmentManager, TAG)
    }
  }
}

private const val CONTENT_TYPE = "CONTENT_TYPE"

private const val PAGE_BACKGROUND_COLOR = "PAGE_BACKGROUND_COLOR"

/**
 * Store the document content type.
 */
private fun Bundle.putContentType(contentType: String) {
  putString(CONTENT_TYPE, contentType)
}

/**
 * Get document content type.
 */
private fun Bundle.getContentType(): String {
  // A missing content type throws IllegalArgumentException.
  return getString(CONTENT_TYPE) ?: throw IllegalArgumentException("Required value was null.")
}

private fun Bundle.putPageBackgroundColor(color: Int) {
  putInt(PAGE_BACKGROUND_COLOR, color)
}

private fun Bundle.getPageBackgroundColor(): Int {
  // Returns 0 when no color was stored.
  return getInt(PAGE_BACKGROUND_COLOR)
}
