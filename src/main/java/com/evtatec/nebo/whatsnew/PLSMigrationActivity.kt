/*
 * Shows a migration's progress, redrawing the illustration, title, text, progress bar and button
 * whenever PLSMigrationViewModel publishes a new screen state. Preparing and Migrating show the
 * progress bar and hide the button. The two end states hide the bar and show the button, which
 * returns RESULT_OK with PLS_MIGRATION_DONE_KEY set and finishes. A low-storage dialog is shown
 * while the state is Migrating but not ongoing, and closed otherwise; this is re-checked on every
 * state or storage update, and the free space is re-read on each resume.
 */
package com.evtatec.nebo.whatsnew

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.storage.StorageManager.ACTION_MANAGE_STORAGE
import android.provider.Settings
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.evtatec.android.utils.animateProgress
import com.evtatec.nebo.R
import com.evtatec.nebo.common.CommonUtils
import com.evtatec.nebo.databinding.PlsMigrationActivityBinding
import com.evtatec.nebo.log.TechnicalLoggerProvider
import com.evtatec.nebo.log.logAction
import com.evtatec.nebo.whatsnew.PLSMigrationScreenState.EndWithSync
import com.evtatec.nebo.whatsnew.PLSMigrationScreenState.EndWithoutSync
import com.evtatec.nebo.whatsnew.PLSMigrationScreenState.Migrating
import com.evtatec.nebo.whatsnew.PLSMigrationScreenState.Preparing

/**
 * Activity displaying PLS migration progress.
 */
class PLSMigrationActivity : AppCompatActivity() {

  companion object {
    private const val TAG = "PLSMigrationActivity"

    /**
     * Extra set to true on the result intent once the user leaves after an end state.
     */
    const val PLS_MIGRATION_DONE_KEY = "PLS_MIGRATION_DONE_KEY"

    @JvmStatic
    fun newIntent(context: Context): Intent =
      Intent(context, PLSMigrationActivity::class.java)
  }

  /**
   * Resolved on first use; the cast throws if the application does not implement
   * TechnicalLoggerProvider.
   */
  private val logger by lazy { (application as TechnicalLoggerProvider).provideTechnicalLogger() }

  private val viewModel: PLSMigrationViewModel by viewModels { PLSMigrationViewModel.Factory }

  private lateinit var binding: PlsMigrationActivityBinding

  /**
   * The one low-storage dialog on screen, or null when none is shown, so repeated checks never
   * stack duplicates.
   */
  private var lowStorageAlertDialog: DialogInterface? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    binding = PlsMigrationActivityBinding.inflate(layoutInflater)
    setContentView(binding.root)

    viewModel.state.observe(this, ::onStateUpdate)
    // The storage value itself is ignored; any change just re-runs the dialog check against the
    // current screen state.
    viewModel.storageState.observe(this) {
      showLowDiskSpaceAlertDialogIfNeeded()
    }
  }

  override fun onStart() {
    super.onStart()

    // Set in onStart and cleared in onStop, so taps are handled only while the activity is
    // visible.
    binding.plsMigrationCta.setOnClickListener {
      val currentState = viewModel.state.value
      // Taps during Preparing or Migrating do nothing.
      if (currentState is EndWithSync || currentState is EndWithoutSync) {
        logger.logAction(TAG, "Leave PLS migration screen")
        setResult(
          RESULT_OK,
          newIntent(this).putExtra(PLS_MIGRATION_DONE_KEY, true)
        )
        finish()
      }
    }
  }

  override fun onResume() {
    super.onResume()
    logger.logAction(TAG, "Force storage state update onResume")
    // The dialog's settings button closes the dialog, which clears the field, and leaves the app.
    // On return this refresh lets the storage observer rebuild the dialog if space is still short.
    viewModel.forceRefreshAvailableDiskSpace()
  }

  override fun onStop() {
    binding.plsMigrationCta.setOnClickListener(null)
    super.onStop()
  }

  override fun onDestroy() {
    lowStorageAlertDialog?.dismiss()
    lowStorageAlertDialog = null
    super.onDestroy()
  }

  private fun onStateUpdate(screenState: PLSMigrationScreenState) {
    binding.plsMigrationIllustration.setImageResource(screenState.illustrationRes)
    binding.plsMigrationIllustration.isVisible =
      resources.getBoolean(R.bool.pls_migration_show_illustration)
    binding.plsMigrationTitle.setText(screenState.titleRes)
    binding.plsMigrationText.setText(screenState.textRes)
    when (screenState) {
      is Preparing -> {
        logger.logAction(TAG, "Migration preparing")
        binding.plsMigrationProgress.isVisible = true
        binding.plsMigrationProgress.progress = 0
        binding.plsMigrationCta.isVisible = false
      }
      is Migrating -> {
        // Only the first and last updates are logged; with a total of 50, only progress 0 and 50
        // produce a log line.
        if (screenState.migrationProgress == 0 ||
          screenState.migrationProgress == screenState.migrationTotal
        ) {
          logger.logAction(TAG, "Migration update") { screenState.toString() }
        }
        binding.plsMigrationProgress.isVisible = true
        binding.plsMigrationProgress.animateProgress(screenState.migrationProgress)
        binding.plsMigrationProgress.max = screenState.migrationTotal
        binding.plsMigrationCta.isVisible = false
        binding.plsMigrationCta.text = null
      }
      is EndWithoutSync, is EndWithSync -> {
        logger.logAction(TAG, "Migration done")
        binding.plsMigrationProgress.isVisible = false
        binding.plsMigrationCta.isVisible = true
        binding.plsMigrationCta.setText(screenState.ctaLabelRes)
      }
    }
    // Every state change re-checks the dialog, so leaving the stalled Migrating state closes it.
    showLowDiskSpaceAlertDialogIfNeeded()
  }

  private fun showLowDiskSpaceAlertDialogIfNeeded() {
    val currentState = viewModel.state.value
    if (currentState is Migrating && !currentState.isOngoing) {
      if (lowStorageAlertDialog == null) {
        val alertDialogBuilder =
          MaterialAlertDialogBuilder(
            this
          )
        alertDialogBuilder.setTitle(R.string.pls_migration_low_storage_title)
        alertDialogBuilder.setMessage(
          getString(
            R.string.pls_migration_low_storage_message,
            CommonUtils.getHumanReadableByteCount(viewModel.requiredSpace, true)
          )
        )

        // ACTION_MANAGE_STORAGE exists only from API 25, so older devices get a plain acknowledge
        // button.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
          alertDialogBuilder.setPositiveButton(
            R.string.pls_migration_low_storage_settings_cta
          ) { _, _ ->
            logger.logAction(TAG, "Low storage dialog settings")
            try {
              startActivity(Intent(ACTION_MANAGE_STORAGE))
            } catch (e: ActivityNotFoundException) {
              // Falls back to the general internal storage settings when no activity handles the
              // storage-manager intent.
              startActivity(Intent(Settings.ACTION_INTERNAL_STORAGE_SETTINGS))
            }
          }
        } else {
          alertDialogBuilder.setPositiveButton(
            com.evtatec.nebo.common.R.string.dialog_ok
          ) { _, _ ->
            logger.logAction(TAG, "Low storage dialog acknowledge")
          }
        }
        // Clearing the field on any dismiss, including the automatic one after a button tap, lets
        // a later check build a fresh dialog.
        alertDialogBuilder.setOnDismissListener {
          alertDialogBuilder.setOnDismissListener(null)
          lowStorageAlertDialog = null
        }
        // Made non-cancelable on both the builder and the dialog, so Back and outside taps cannot
        // close it. Only the button or a state change can.
        alertDialogBuilder.setCancelable(false)
        lowStorageAlertDialog = alertDialogBuilder.create().also {
          it.setCancelable(false)
          it.setCanceledOnTouchOutside(false)
          it.show()
        }
      }
    } else {
      lowStorageAlertDialog?.dismiss()
      lowStorageAlertDialog = null
    }
  }

}
