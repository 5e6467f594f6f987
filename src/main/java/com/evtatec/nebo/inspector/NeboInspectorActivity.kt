/*
 * Runs the inspector screen, which shows app and device details as JSON, a list of files with
 * their counts, and a menu of maintenance and sync actions. The state LiveData in
 * NeboFilesViewModel drives the screen: each event updates the list, the stats line and which menu
 * items are enabled. The three sync exports run suspending view model calls behind a progress
 * dialog. For two of them, the view model writes a temporary file and the activity keeps its path
 * in a field while a document picker is open. The picker's result callback then copies that file
 * to the chosen location and deletes it. Click, long-click and refresh listeners are attached in
 * onStart and detached in onStop.
 */
package com.evtatec.nebo.inspector

import android.app.ProgressDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Animatable
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.text.method.ScrollingMovementMethod
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.evtatec.android.utils.resolveColorAttribute
import java.io.File
import java.io.FileInputStream
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NeboInspectorActivity : AppCompatActivity() {

  /**
   * The Factory builds the view model, which is scoped to this activity and outlives configuration
   * changes.
   */
  private val filesViewModel: NeboFilesViewModel by viewModels { NeboFilesViewModel.Factory }
  /**
   * One adapter is used for the activity's whole life, and each state event replaces its list
   * through submitList.
   */
  private val filesAdapter = NeboFilesAdapter()

  /**
   * These view references are filled in onCreate and stay null until then, so every use goes
   * through a safe call.
   */
  private var filesEmptyState: View? = null
  private var filesReload: SwipeRefreshLayout? = null
  private var filesList: RecyclerView? = null

  private var stats: TextView? = null
  private var informationDetailToggle: View? = null
  private var informationDetailToggleIcon: ImageView? = null
  private var informationLabel: View? = null

  /**
   * Adds up the restored items across all restorations in this instance. It is not written in
   * onSaveInstanceState, so recreation resets it to 0.
   */
  private var restoredCount: Int = 0

  /**
   * Each path points to a temporary export that is waiting for the user to pick a destination.
   * Both are saved in the instance state, so the result callback can still find the file if the
   * activity is recreated while the picker is open.
   */
  private var currentDatalogFilePath: String? = null
  private var currentDumpedCloudFilePath: String? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.inspector_activity)

    // Both paths are null on a first launch, because savedInstanceState is null then.
    currentDumpedCloudFilePath =
      savedInstanceState?.getString(EXTRA_SAVED_CURRENT_DUMPED_CLOUD_FILE_PATH)
    currentDatalogFilePath =
      savedInstanceState?.getString(EXTRA_SAVED_CURRENT_DATALOG_FILE_PATH)

    supportActionBar?.run {
      setDisplayHomeAsUpEnabled(true)
      setDisplayShowHomeEnabled(true)
    }

    findViewById<TextView>(R.id.inspector_files_explanation).apply {
      movementMethod = LinkMovementMethod.getInstance()
      linksClickable = true
    }

    informationDetailToggle = findViewById(R.id.inspector_info_detail_toggle)
    informationDetailToggleIcon = findViewById(R.id.inspector_info_detail_toggle_icon)

    // Application and device information initialized for Loading state
    InspectorInformation(application, emptyList(), filesViewModel.stats).let { info ->
      findViewById<TextView>(R.id.inspector_info).apply {
        movementMethod = ScrollingMovementMethod()
        // The JSON is built on the Default dispatcher and assigned on the main thread. This first
        // rendering uses an empty file list, while share and copy later use the current files.
        lifecycleScope.launchWhenCreated {
          text = withContext(Dispatchers.Default) { info.toJson() }
        }
        // Kept so that onToggleDetails can show or hide it and the long-press can copy its
        // details.
        informationLabel = this
      }
    }

    filesReload = findViewById<SwipeRefreshLayout>(R.id.inspector_files_reload).apply {
      setColorSchemeColors(context.resolveColorAttribute(androidx.appcompat.R.attr.colorAccent))
    }

    filesEmptyState = findViewById(R.id.inspector_files_empty_state)
    filesList = findViewById<RecyclerView>(R.id.inspector_files_list).apply {
      adapter = filesAdapter
    }

    stats = findViewById(R.id.inspector_dms_stats)

    // Loading and Empty both show the empty state, and only Loading shows the refresh spinner.
    // Stats and files are applied for every state. invalidateOptionsMenu re-runs
    // onPrepareOptionsMenu so the enabled flags follow the new data.
    filesViewModel.state.observe(this) { event ->
      filesReload?.isRefreshing = event is State.Loading
      when (event) {
        is State.Loading -> {
          filesEmptyState?.visibility = View.VISIBLE
          filesList?.visibility = View.GONE
        }
        is State.Empty -> {
          filesEmptyState?.visibility = View.VISIBLE
          filesList?.visibility = View.GONE
        }
        is State.Loaded -> {
          filesEmptyState?.visibility = View.GONE
          filesList?.visibility = View.VISIBLE
        }
      }

      stats?.text =
        getString(R.string.inspector_dms_stats, event.stats.collectionsCount, event.stats.notebooksCount, event.stats.pagesCount)
      filesAdapter.submitList(event.files)
      invalidateOptionsMenu()
    }
  }

  override fun onCreateOptionsMenu(menu: Menu): Boolean {
    return super.onCreateOptionsMenu(menu).also {
      menuInflater.inflate(R.menu.inspector_files_menu, menu)
    }
  }

  override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
    // Clear and restore need at least one file, and the three sync items need a cloud connection.
    // These flags are read again each time the menu is invalidated.
    menu?.findItem(R.id.inspector_files_clear_all)?.isEnabled = !filesViewModel.isEmpty
    menu?.findItem(R.id.inspector_files_restore)?.isEnabled = !filesViewModel.isEmpty
    menu?.findItem(R.id.inspector_sync_export_datalog)?.isEnabled = filesViewModel.isCloudConnected
    menu?.findItem(R.id.inspector_sync_dump_v1)?.isEnabled = filesViewModel.isCloudConnected
    menu?.findItem(R.id.inspector_sync_export_cloud_operations_log)?.isEnabled =
      filesViewModel.isCloudConnected
    return super.onPrepareOptionsMenu(menu)
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    // Handled items return true, and any other id falls through to the superclass.
    when (item.itemId) {
      R.id.inspector_files_share_info -> onShareInformation()
      R.id.inspector_files_restore -> onRestoreNeboFiles()
      R.id.inspector_files_clear_all -> onClearAllNeboFiles()
      R.id.inspector_sync_export_datalog -> onExportDatalog()
      R.id.inspector_sync_dump_v1 -> onDumpV1()
      R.id.inspector_sync_export_cloud_operations_log -> onExportCloudOperationsLog()
      else -> return super.onOptionsItemSelected(item)
    }
    return true
  }

  override fun onStart() {
    super.onStart()
    // Listeners live only between onStart and onStop, so their callbacks run only while the
    // activity is started.
    informationDetailToggle?.setOnClickListener { onToggleDetails() }
    informationLabel?.setOnLongClickListener { onCopyDetails() }
    filesReload?.setOnRefreshListener { onReloadNeboFiles() }
  }

  override fun onStop() {
    informationDetailToggle?.setOnClickListener(null)
    informationLabel?.setOnLongClickListener(null)
    filesReload?.setOnRefreshListener(null)
    super.onStop()
  }

  override fun onSaveInstanceState(outState: Bundle) {
    outState.apply {
      putString(EXTRA_SAVED_CURRENT_DUMPED_CLOUD_FILE_PATH, currentDumpedCloudFilePath)
      putString(EXTRA_SAVED_CURRENT_DATALOG_FILE_PATH, currentDatalogFilePath)
    }
    super.onSaveInstanceState(outState)
  }

  /**
   * Up navigation behaves exactly like the back button and always reports that it was handled.
   */
  override fun onSupportNavigateUp(): Boolean = true.also { onBackPressed() }

  private fun onReloadNeboFiles() {
    filesViewModel.reload()
  }

  private fun onShareInformation() {
    // launchWhenStarted suspends the block while the activity is below STARTED. The JSON includes
    // the current file list and stats.
    lifecycleScope.launchWhenStarted {
      withContext(Dispatchers.Default) {
        InspectorInformation(
          application,
          filesViewModel.files,
          filesViewModel.stats
        ).toJson()
      }.let { jsonDetails ->
        startActivity(Intent.createChooser(Intent().apply {
          action = Intent.ACTION_SEND
          type = "text/plain"
          putExtra(Intent.EXTRA_TEXT, jsonDetails)
        }, getString(R.string.inspector_files_share_sheet_title)))
      }
    }
  }

  private fun onCopyDetails(): Boolean {
    // The method returns true right away to consume the long press, before the coroutine has built
    // or copied the JSON.
    lifecycleScope.launchWhenStarted {
      withContext(Dispatchers.Default) {
        InspectorInformation(
          application,
          filesViewModel.files,
          filesViewModel.stats
        ).toJson()
      }.let { jsonDetails ->
        (getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).apply {
          setPrimaryClip(ClipData.newPlainText(getString(R.string.inspector_app_details_section_title), jsonDetails))
        }
        Toast.makeText(this@NeboInspectorActivity, R.string.inspector_app_details_copied_to_clipboard, Toast.LENGTH_LONG)
          .show()
      }
    }
    return true
  }

  private fun onToggleDetails() {
    informationLabel?.let { label ->
      val iconId = when (label.isShown) {
        true -> R.drawable.ic_arrow_down_to_up
        else -> R.drawable.ic_arrow_up_to_down
      }
      val icon = ResourcesCompat.getDrawable(
        resources,
        iconId,
        theme
      )
      informationDetailToggleIcon?.setImageDrawable(icon)
      (icon as? Animatable)?.start()

      label.visibility = if (label.isShown) View.GONE else View.VISIBLE
    }
  }

  private fun onRestoreNeboFiles() {
    // Locale.US keeps the digits in the timestamp ASCII. The collection name is the
    // RESTORATION_COLLECTION_NAME prefix followed by the time in the pattern "yyyy-MM-dd HHmmss".
    val now = SimpleDateFormat("yyyy-MM-dd HHmmss", Locale.US).format(System.currentTimeMillis())
    filesViewModel.restoreCurrentState("$RESTORATION_COLLECTION_NAME$now") { restoredContentCount ->
      restoredCount += restoredContentCount
      // The result is rewritten after every restoration, so the caller receives the running total
      // and can test it with hasRestoredContent.
      setResult(RESULT_OK, Intent().putExtra(RESTORED_CONTENT_COUNT_KEY, restoredCount))
      Toast.makeText(
        this,
        resources.getQuantityString(
          R.plurals.inspector_files_restoration_done,
          restoredContentCount,
          restoredContentCount
        ),
        Toast.LENGTH_LONG
      )
        .show()
    }
  }

  private fun onClearAllNeboFiles() {
    // clearCurrentState runs only if the user confirms, and cancel just closes the dialog.
    MaterialAlertDialogBuilder(this)
      .setMessage(R.string.inspector_files_clear_all_dialog_confirmation)
      .setPositiveButton(R.string.inspector_files_clear_all_dialog_confirm_action) { _, _ ->
        filesViewModel.clearCurrentState()
      }
      .setNegativeButton(android.R.string.cancel, null)
      .show()
  }

  private fun onExportDatalog() {
    lifecycleScope.launchWhenStarted {
      // The dialog cannot be cancelled, so it blocks input until exportDatalog returns and it is
      // dismissed.
      ProgressDialog(this@NeboInspectorActivity).apply {
        setMessage(getString(R.string.inspector_sync_export_datalog))
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        show()
        filesViewModel.exportDatalog().also { dumpPath ->
          dismiss()
          // A blank path is treated as failure and shows an error dialog. Otherwise the path is
          // stored before the picker opens, and the picker suggests the temporary file's own name.
          if (dumpPath.isNotBlank()) {
            currentDatalogFilePath = dumpPath
            datalogLauncher.launch(
              Intent(Intent.ACTION_CREATE_DOCUMENT)
                .setType("application/*")
                .addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_TITLE, File(dumpPath).name)
            )
          } else {
            MaterialAlertDialogBuilder(this@NeboInspectorActivity)
              .setMessage(R.string.inspector_sync_export_datalog_error_message)
              .setPositiveButton(android.R.string.ok, null)
              .show()
          }
        }
      }
    }
  }

  private fun onDumpV1() {
    lifecycleScope.launchWhenStarted {
      ProgressDialog(this@NeboInspectorActivity).apply {
        setMessage(getString(R.string.inspector_sync_dump_v1))
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        show()
        // This follows the same flow as onExportDatalog, but with the cloud dump, its own path
        // field and its own launcher.
        filesViewModel.dumpCloudV1().also { dumpPath ->
          dismiss()
          if (dumpPath.isNotBlank()) {
            currentDumpedCloudFilePath = dumpPath
            dumpCloudLauncher.launch(
              Intent(Intent.ACTION_CREATE_DOCUMENT)
                .setType("application/*")
                .addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_TITLE, File(dumpPath).name)
            )
          } else {
            MaterialAlertDialogBuilder(this@NeboInspectorActivity)
              .setMessage(R.string.inspector_sync_dump_v1_error_message)
              .setPositiveButton(android.R.string.ok, null)
              .show()
          }
        }
      }
    }
  }

  private fun onExportCloudOperationsLog() {
    lifecycleScope.launchWhenStarted {
      ProgressDialog(this@NeboInspectorActivity).apply {
        setMessage(getString(R.string.inspector_sync_export_cloud_operations_log))
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        show()
        // The log is not written to a file. It goes straight to the clipboard after the dialog is
        // dismissed, and no toast confirms it.
        val cloudOperations = filesViewModel.exportCloudOperationsLog()
        dismiss()
        (this@NeboInspectorActivity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).apply {
          setPrimaryClip(
            ClipData.newPlainText(
              getString(R.string.inspector_sync_export_cloud_operations_log_title),
              cloudOperations
            )
          )
        }
      }
    }
  }

  /**
   * Both launchers are registered as property initializers, which runs during construction, before
   * the activity can be STARTED.
   */
  private val datalogLauncher =
    registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
      // A missing result uri, such as a cancelled picker, skips the copy. If openOutputStream
      // returns null, no bytes are written, but the file is still deleted.
      it.data?.data?.let { uri ->
        currentDatalogFilePath?.let { path ->
          File(path).let { file ->
            FileInputStream(file).use { input ->
              contentResolver.openOutputStream(uri)?.use { output ->
                input.copyTo(output)
              }
            }
            file.delete()
          }
        }
      }
      // In every outcome, the temporary file is deleted and the path cleared, so a later export
      // starts with no leftover file.
      currentDatalogFilePath?.let { path -> File(path).delete() }
      currentDatalogFilePath = null
    }

  private val dumpCloudLauncher =
    registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
      // Same handling as datalogLauncher, applied to the cloud dump path.
      it.data?.data?.let { uri ->
        currentDumpedCloudFilePath?.let { path ->
          File(path).let { file ->
            FileInputStream(file).use { input ->
              contentResolver.openOutputStream(uri)?.use { output ->
                input.copyTo(output)
              }
            }
            file.delete()
          }
        }
      }
      currentDumpedCloudFilePath?.let { path -> File(path).delete() }
      currentDumpedCloudFilePath = null
    }

  companion object {

    /**
     * Returns true only when the intent carries a count above zero. A missing extra reads as 0,
     * which gives false.
     */
    fun hasRestoredContent(data: Intent?): Boolean =
      (data != null && data.getIntExtra(RESTORED_CONTENT_COUNT_KEY, 0) > 0)

    fun newIntent(context: Context): Intent = Intent(context, NeboInspectorActivity::class.java)

    private const val EXTRA_SAVED_CURRENT_DUMPED_CLOUD_FILE_PATH = "EXTRA_SAVED_CURRENT_DUMPED_CLOUD_FILE_PATH"
    private const val EXTRA_SAVED_CURRENT_DATALOG_FILE_PATH = "EXTRA_SAVED_CURRENT_DATALOG_FILE_PATH"

    /**
     * Prefix for the collection name that onRestoreNeboFiles creates.
     */
    private const val RESTORATION_COLLECTION_NAME = "__RESTORED_NEBO__"
    private const val RESTORED_CONTENT_COUNT_KEY = "RESTORED_CONTENT_COUNT_KEY"

  }
}

/**
 * Builds the path relative to the parent of filesDir. For example, with that parent at /root, the
 * file /root/files/a becomes "files/a". If there is no parent, rootPath is empty, and only a
 * leading "/" is removed.
 */
fun Context.createNeboFile(file: File): NeboFile {
    val rootPath = filesDir.parentFile?.absolutePath.orEmpty()
    return NeboFile(file, file.absolutePath.removePrefix("$rootPath/"))
}
