/*
 * Runs an export of one or more pages as a dialog: the user picks a format, toggles options and
 * edits a file name, and the dialog hands those choices to ExportViewModel. LiveData from the view
 * model drives which option switches are shown, and a state stream moves the dialog from the
 * configuration view to a progress view and then closes it. A box id in the arguments skips the
 * form and starts a PowerPoint export straight from onCreate. Whichever way the dialog closes,
 * onDismiss posts a fragment result under REQUEST_KEY holding one of the result codes, so callers
 * listen for that key. Arguments must come from newInstance, because the view model factory and
 * onCreate both read them.
 */
package com.evtatec.nebo.export

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.evtatec.atk.core.MimeType
import com.evtatec.nebo.R
import com.evtatec.nebo.account.UserProfileManager
import com.evtatec.nebo.common.utils.getFixedDisplayMetrics
import com.evtatec.snt.core.OptionState
import com.evtatec.snt.core.PageKey

class ExportDialog : DialogFragment() {

  private var exportConfigurationLayout: View? = null
  private var exportTypeSpinner: Spinner? = null
  private var exportOptionsCategory: View? = null
  private var includeAnnotationOptionSwitch: SwitchCompat? = null
  private var includeBackgroundColorOptionSwitch: SwitchCompat? = null
  private var includeBackgroundPatternOptionSwitch: SwitchCompat? = null
  private var flattenOptionSwitch: SwitchCompat? = null
  private var combineAsOneDocumentOptionSwitch: SwitchCompat? = null
  private var fileNameCategory: View? = null
  private var fileNameContainer: TextInputLayout? = null
  private var fileNameLayout: TextInputEditText? = null
  private var exportButton: Button? = null
  private var exportProgressLayout: View? = null
  private var cancelButton: Button? = null
  private var exportDescriptionView: TextView? = null

  private var boxId: String? = null
  private var exportType: MimeType? = null
  /**
   * Starts as UNDEFINED_RESULT_CODE. The buttons and the Error state overwrite it, and onDismiss
   * turns a value still undefined into CANCELED_RESULT_CODE.
   */
  private var result: Int = UNDEFINED_RESULT_CODE

  /**
   * The factory lambda runs on the first access to exportViewModel. requireNotNull throws if
   * PAGES_KEY is absent, while a missing PAGES_INDEX just gives the factory null.
   */
  private val exportViewModel: ExportViewModel by viewModels {
    val pages = requireNotNull(arguments?.getStringArray(PAGES_KEY)).map { PageKey.deserialize(it) }
    val pagesIndex = arguments?.getIntArray(PAGES_INDEX)?.toList()
    val metrics = requireContext().getFixedDisplayMetrics()
    ExportViewModel.Factory(pages, pagesIndex, metrics)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // first() below needs at least one page key in the arguments.
    val pages = requireNotNull(arguments?.getStringArray(PAGES_KEY)).map { PageKey.deserialize(it) }
    boxId = arguments?.getString(BOX_ID_KEY)
    exportType = arguments?.getSerializable(EXPORT_TYPE_KEY) as? MimeType

    // The local copy lets the compiler smart-cast the mutable property to non-null.
    val boxId = boxId
    // A box id means a direct export: only PowerPoint is supported that way
    if (boxId != null) {
      // A box id with PPTX starts the export at once. Any other type, or none, closes the dialog,
      // and onDismiss then reports CANCELED because result is still undefined.
      if (exportType != null && exportType == MimeType.PPTX) {
        exportViewModel.exportToPowerPoint(pages.first(), boxId)
      } else {
        dismiss()
      }
    }
  }

  override fun getTheme(): Int {
    return R.style.BaseDialogTheme
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    return super.onCreateDialog(savedInstanceState).apply {
      // Reading exportTitle creates the view model through the factory if nothing has touched it
      // yet.
      setTitle(exportViewModel.exportTitle)
      setCanceledOnTouchOutside(false)
    }
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    val view = LayoutInflater.from(requireActivity()).inflate(R.layout.export_dialog_layout, container, false)

    if (view != null) {
      exportConfigurationLayout = view.findViewById(R.id.export_dialog_configuration_container)
      exportTypeSpinner = view.findViewById(R.id.export_type)
      var currentMimeTypePosition = 0
      exportTypeSpinner?.let {
        val availableLabels = exportViewModel.availableMimeTypes.map { getString(it.stringRes) }
        val adapter = ArrayAdapter(requireContext(), R.layout.export_type_spinner_item, R.id.export_type_label, availableLabels)
        // The current type is found by its label text, so the match depends on each type having a
        // distinct string resource.
        currentMimeTypePosition = adapter.getPosition(getString(exportViewModel.currentMimeType.stringRes))
        it.adapter = adapter
      }
      // The selection is set here, before onStart attaches onMimeTypeSelectedListener.
      exportTypeSpinner?.setSelection(currentMimeTypePosition)
      exportOptionsCategory = view.findViewById(R.id.export_options_category)
      includeAnnotationOptionSwitch = view.findViewById(R.id.export_annotation_options)
      includeBackgroundColorOptionSwitch = view.findViewById(R.id.export_background_color_options)
      includeBackgroundPatternOptionSwitch = view.findViewById(R.id.export_background_pattern_options)
      flattenOptionSwitch = view.findViewById(R.id.export_flatten_options)
      combineAsOneDocumentOptionSwitch = view.findViewById(R.id.export_combine_options)
      fileNameCategory = view.findViewById(R.id.export_filename_category)
      fileNameContainer = view.findViewById(R.id.export_filename_container)
      fileNameLayout = view.findViewById(R.id.export_filename)
      exportProgressLayout = view.findViewById(R.id.export_dialog_progress_container)
      exportDescriptionView = view.findViewById(R.id.export_description)
      exportButton = view.findViewById(R.id.export_button)
      cancelButton = view.findViewById(R.id.cancel_button)

      return view
    }

    return null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Each option LiveData drives one switch through updateOptionVisibility, and the file name
    // option drives the name field and its helper text.
    exportViewModel.state.observe(this) { state -> onStateUpdate(state) }

    exportViewModel.includeAnnotationsOption.observe(this) { state ->
      updateOptionVisibility(includeAnnotationOptionSwitch, state)
    }
    exportViewModel.includeBackgroundColorOption.observe(this) { state ->
      updateOptionVisibility(includeBackgroundColorOptionSwitch, state)
    }
    exportViewModel.includeBackgroundPatternOption.observe(this) { state ->
      updateOptionVisibility(includeBackgroundPatternOptionSwitch, state)
    }
    exportViewModel.flattenOption.observe(this) { state ->
      updateOptionVisibility(flattenOptionSwitch, state)
    }
    exportViewModel.combineAsOneDocumentOption.observe(this) { state ->
      updateOptionVisibility(combineAsOneDocumentOptionSwitch, state)
    }
    exportViewModel.fileNameOption.observe(this) { nameOption -> updateFileNameOption(nameOption) }
  }

  override fun onStart() {
    super.onStart()

    // These listeners are attached in onStart, and onStop removes most of them, so those clicks
    // reach the view model only while the dialog is started.
    exportTypeSpinner?.onItemSelectedListener = onMimeTypeSelectedListener
    includeAnnotationOptionSwitch?.let { switch ->
      switch.setOnClickListener {
        exportViewModel.includeAnnotations(switch.isChecked)
      }
    }
    flattenOptionSwitch?.let { switch ->
      switch.setOnClickListener {
        exportViewModel.flatten(switch.isChecked)
      }
    }
    includeBackgroundColorOptionSwitch?.let { switch ->
      switch.setOnClickListener {
        exportViewModel.includeBackgroundColor(switch.isChecked)
      }
    }
    includeBackgroundPatternOptionSwitch?.let { switch ->
      switch.setOnClickListener {
        exportViewModel.includeBackgroundPattern(switch.isChecked)
      }
    }
    combineAsOneDocumentOptionSwitch?.let { switch ->
      switch.setOnClickListener {
        exportViewModel.combineAsOneDocument(switch.isChecked)
      }
    }
    fileNameLayout?.let {
      it.addTextChangedListener(object : TextWatcher {
        override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
          // Null text becomes an empty name. The helper text then shows fileName as the view model
          // derives it from that name.
          exportViewModel.setName(text?.toString() ?: "")
          fileNameContainer?.helperText = getString(R.string.export_as, exportViewModel.fileName)
        }

        override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
        }
      })
    }
    exportButton?.let {
      it.setOnClickListener {
        // EXPORTED is recorded as soon as the export is requested. An Error state later overwrites
        // it with ERROR_RESULT_CODE.
        result = EXPORTED_RESULT_CODE
        // The licence counts only if the application implements UserProfileManager.Provider and
        // its manager reports full access. A missing manager or any other application type gives
        // false. For example, a provider whose manager returns true leads to export(false).
        val hasLicence = when(val application = requireActivity().application) {
          is UserProfileManager.Provider -> {
            application.provideUserProfileManager()?.hasAccessToAllFeatures()

          }
          else -> false
        } ?: false
        exportViewModel.export(!hasLicence)
      }
    }
    cancelButton?.let {
      it.setOnClickListener {
        // The result is set before dismiss so that onDismiss reports CANCELED instead of leaving
        // it undefined.
        result = CANCELED_RESULT_CODE
        exportViewModel.cancelExport()
        dismiss()
      }
    }
  }

  override fun onDismiss(dialog: DialogInterface) {
    super.onDismiss(dialog)

    // Touch-outside cancelling is off, so this mainly covers the back key and closes made by code,
    // such as the dismiss in onCreate.
    if (result == UNDEFINED_RESULT_CODE) {
      result = CANCELED_RESULT_CODE
    }

    val data = Bundle().apply {
      putInt(RESULT_KEY, result)
    }
    // The parent reads RESULT_KEY from this bundle in its listener for REQUEST_KEY.
    setFragmentResult(REQUEST_KEY, data)
  }

  override fun onStop() {
    includeAnnotationOptionSwitch?.setOnClickListener(null)
    flattenOptionSwitch?.setOnClickListener(null)
    combineAsOneDocumentOptionSwitch?.setOnClickListener(null)
    exportButton?.setOnClickListener(null)
    cancelButton?.setOnClickListener(null)
    exportTypeSpinner?.onItemSelectedListener = null
    super.onStop()
  }

  fun show(manager: FragmentManager) {
    // The fixed TAG lets callers look the dialog up in the manager later.
    super.show(manager, TAG)
  }

  private fun onStateUpdate(state: ExportViewModel.State) {
    when (state) {
      is ExportViewModel.State.Started -> {
        // Started swaps the form for the progress view and hides the export button, so the export
        // cannot be requested twice.
        exportConfigurationLayout?.visibility = View.GONE
        exportProgressLayout?.visibility = View.VISIBLE
        exportButton?.visibility = View.GONE
      }
      is ExportViewModel.State.Progress -> {
        val description = resources.getString(R.string.export_description, state.outputFileName)
        exportDescriptionView?.text = description
      }
      is ExportViewModel.State.Done -> {
        // A null intent just closes the dialog. Otherwise the activity is launched and
        // ExportHelper is told the export was displayed. On the box-id path no button set result,
        // so onDismiss reports CANCELED.
        state.intent?.let {
          startActivity(it)
          ExportHelper.onExportDisplayed()
        }
        dismiss()
      }
      is ExportViewModel.State.Error -> {
        // ERROR is set before dismiss so that onDismiss passes it on.
        Log.e(TAG, state.message, state.exception)
        result = ERROR_RESULT_CODE
        dismiss()
      }
    }
  }

  /**
   * NotAvailable hides the switch, while On and Off show it with the matching checked state.
   */
  private fun updateOptionVisibility(optionSwitch: SwitchCompat?, option: OptionState) {
    optionSwitch?.let {
      when (option) {
        OptionState.NotAvailable -> it.visibility = View.GONE
        OptionState.On -> {
          it.visibility = View.VISIBLE
          it.isChecked = true
        }
        OptionState.Off -> {
          it.visibility = View.VISIBLE
          it.isChecked = false
        }
      }
    }
    // isShown checks that the view and all its ancestors are visible. Only the annotation, flatten
    // and combine switches decide whether the category header appears.
    exportOptionsCategory?.let {
      val visible = includeAnnotationOptionSwitch?.isShown == true ||
        flattenOptionSwitch?.isShown == true ||
        combineAsOneDocumentOptionSwitch?.isShown == true
      it.visibility = if (visible) View.VISIBLE else View.GONE
    }
  }

  private fun updateFileNameOption(nameOption: ExportViewModel.FileNameOption) {
    val visibility = when (nameOption.optionState) {
      OptionState.NotAvailable -> View.GONE
      else -> View.VISIBLE
    }
    fileNameCategory?.visibility = visibility
    fileNameLayout?.let {
      it.visibility = visibility
      // A blank name leaves the field's text as it is. setText triggers the TextWatcher added in
      // onStart, which sends the name back to the view model.
      if (nameOption.name.isNotBlank()) {
        it.setText(nameOption.name, TextView.BufferType.NORMAL)
      }
    }
    fileNameContainer?.let {
      it.visibility = visibility
      // Helper text is enabled only while the field is visible. It shows the file name as the view
      // model builds it.
      it.isHelperTextEnabled = visibility == View.VISIBLE
      it.helperText = getString(R.string.export_as, exportViewModel.fileName)
    }
  }

  /**
   * Dropping every view reference stops the fragment from holding views after its view is
   * destroyed. A later onCreateView fills them again.
   */
  override fun onDestroyView() {
    exportConfigurationLayout = null
    exportTypeSpinner = null
    exportOptionsCategory = null
    includeAnnotationOptionSwitch = null
    includeBackgroundColorOptionSwitch = null
    includeBackgroundPatternOptionSwitch = null
    flattenOptionSwitch = null
    combineAsOneDocumentOptionSwitch = null
    fileNameCategory = null
    fileNameContainer = null
    fileNameLayout = null
    exportButton = null
    exportProgressLayout = null
    cancelButton = null
    exportDescriptionView = null
    super.onDestroyView()
  }

  private val onMimeTypeSelectedListener = object : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
      // The position indexes availableMimeTypes directly, which works because the adapter labels
      // were built from that list in the same order.
      exportViewModel.setExportMimeType(exportViewModel.availableMimeTypes[position])
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}
  }

  companion object {
    const val TAG = "ExportDialog"
    /**
     * These codes, together with REQUEST_KEY and RESULT_KEY, are the contract with whoever listens
     * for the fragment result.
     */
    const val CANCELED_RESULT_CODE = 1
    const val ERROR_RESULT_CODE = 2
    const val EXPORTED_RESULT_CODE = 0
    const val REQUEST_KEY = "ExportDialog_REQUEST_KEY"
    const val RESULT_KEY = "RESULT_KEY"
    /**
     * Private because it never leaves the dialog: onDismiss replaces it before the result is
     * posted.
     */
    private const val UNDEFINED_RESULT_CODE = -1
    private const val PAGES_KEY = "PAGES_KEY"
    private const val PAGES_INDEX = "PAGES_INDEX"
    const val BOX_ID_KEY = "BOX_ID_KEY"
    const val EXPORT_TYPE_KEY = "EXPORT_TYPE_KEY"

    @JvmStatic
    @JvmOverloads
    fun newInstance(pageKey: PageKey, boxId: String? = null, exportType: MimeType? = null): ExportDialog {
      return ExportDialog().apply {
        arguments = Bundle().apply {
          putStringArray(PAGES_KEY, arrayOf(pageKey.serialize()))
          putString(BOX_ID_KEY, boxId)
          putSerializable(EXPORT_TYPE_KEY, exportType)
        }
      }
    }

    @JvmStatic
    @JvmOverloads
    fun newInstance(pageKey: List<PageKey>, pageIndexes: List<Int>? = null, boxId: String? = null): ExportDialog {
      return ExportDialog().apply {
        arguments = Bundle().apply {
          putStringArray(PAGES_KEY, pageKey.map { it.serialize() }.toTypedArray())
          if (pageIndexes != null) {
            putIntArray(PAGES_INDEX, pageIndexes.toIntArray())
          }
          putString(BOX_ID_KEY, boxId)
          // A box id asks for a direct export, which onCreate runs only as PowerPoint.
          putSerializable(EXPORT_TYPE_KEY, if (boxId != null) MimeType.PPTX else null)
        }
      }
    }
  }
}
