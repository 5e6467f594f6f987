/*
 * Shows the progress of the PLS migration held by PLSMigrationViewModel and hands control back
 * once it ends. The view model's state LiveData drives onStateUpdate, which fills in the
 * illustration, title, text, progress bar and button for each screen state. Both storageState
 * updates and every state update re-check whether the low-storage dialog must be shown or removed.
 * The button reports completion through a fragment result, and only in EndWithSync or
 * EndWithoutSync. Its click listener lives from onStart to onStop, and the dialog is dismissed
 * with the view.
 */
package com.evtatec.nebo.whatsnew

import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.evtatec.android.utils.animateProgress
import com.evtatec.nebo.R
import com.evtatec.nebo.common.CommonUtils
import com.evtatec.nebo.databinding.PlsMigrationActivityBinding
import com.evtatec.nebo.log.TechnicalLogger
import com.evtatec.nebo.log.TechnicalLoggerProvider
import com.evtatec.nebo.log.logAction

class PLSMigrationFragment : Fragment() {

    companion object {
        const val PLS_MIGRATION_KEY = "PLS_MIGRATION_KEY"
        const val PLS_MIGRATION_DONE_KEY = "PLS_MIGRATION_DONE_KEY"
        private const val TAG = "PLSMigrationActivity"
    }

    /**
     * Resolved lazily on first use, which needs the fragment attached; the cast throws if the
     * application does not implement TechnicalLoggerProvider.
     */
    private val logger: TechnicalLogger by lazy {
        (requireActivity().application as TechnicalLoggerProvider).provideTechnicalLogger()
    }

    private val viewModel: PLSMigrationViewModel by viewModels {
        PLSMigrationViewModel.Factory
    }

    private lateinit var binding: PlsMigrationActivityBinding

    /**
     * The low-storage dialog now on screen, or null; a non-null value is what stops a second
     * dialog from being created.
     */
    private var lowStorageAlertDialog: DialogInterface? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreate(savedInstanceState)

        binding = PlsMigrationActivityBinding.inflate(layoutInflater)


        // Both observers are bound to the view lifecycle, so they stop when the view is destroyed
        // and never reach a binding from an old view.
        viewModel.state.observe(viewLifecycleOwner) {
            onStateUpdate(it)
        }
        viewModel.storageState.observe(viewLifecycleOwner) {
            // The emitted storage value is not read here; the check works from viewModel.state and
            // viewModel.requiredSpace.
            showLowDiskSpaceAlertDialogIfNeeded()
        }

        return binding.root
    }

    override fun onStart() {
        super.onStart()

        binding.plsMigrationCta.setOnClickListener {
            // Clicks during Preparing or Migrating are ignored.
            when (viewModel.state.value) {
                is PLSMigrationScreenState.EndWithSync, is PLSMigrationScreenState.EndWithoutSync -> {
                    logger.logAction(TAG, "Leave PLS migration screen")
                    // The parent listening on PLS_MIGRATION_KEY receives PLS_MIGRATION_DONE_KEY
                    // set to true.
                    setFragmentResult(PLS_MIGRATION_KEY, bundleOf(PLS_MIGRATION_DONE_KEY to true))
                }

                else -> {}
            }
        }
    }

    override fun onResume() {
        super.onResume()

        logger.logAction(TAG, "Force storage state update onResume")
        // Refreshed on every resume, so coming back from the storage settings opened by the dialog
        // re-reads the free space.
        viewModel.forceRefreshAvailableDiskSpace()
    }

    override fun onStop() {
        // Cleared so no click is handled while stopped; onStart sets it again.
        binding.plsMigrationCta.setOnClickListener(null)
        super.onStop()
    }

    override fun onDestroyView() {
        // Dismissed so the dialog does not outlive the view, and reset so a new view starts with
        // no dialog.
        lowStorageAlertDialog?.dismiss()
        lowStorageAlertDialog = null
        super.onDestroyView()
    }

    /**
     * Sets the shared illustration and texts first, then the progress bar and button for the given
     * state, and last re-checks the low-storage dialog.
     */
    fun onStateUpdate(state: PLSMigrationScreenState) {
        binding.plsMigrationIllustration.setImageResource(state.illustrationRes)
        // Visibility comes from a boolean resource, so it can differ per configuration and does
        // not depend on the state.
        binding.plsMigrationIllustration.visibility =
            if (resources.getBoolean(R.bool.pls_migration_show_illustration)) View.VISIBLE else View.GONE
        binding.plsMigrationTitle.setText(state.titleRes)
        binding.plsMigrationText.setText(state.textRes)

        when (state) {
            is PLSMigrationScreenState.Preparing -> {
                logger.logAction(TAG, "Migration preparing")
                binding.plsMigrationProgress.isVisible = true
                // Reset to 0 so a bar from an earlier state is not shown while preparing.
                binding.plsMigrationProgress.progress = 0
                binding.plsMigrationCta.isVisible = false
            }

            is PLSMigrationScreenState.Migrating -> {
                // log only first and last step
                if (state.migrationProgress == 0 ||
                    state.migrationProgress == state.migrationTotal
                ) {
                    // For a total of 40, only progress 0 and progress 40 reach the log.
                    logger.logAction(TAG, "Migration update", state::toString)
                }

                binding.plsMigrationProgress.isVisible = true
                binding.plsMigrationProgress.animateProgress(state.migrationProgress)
                // The max follows the state's total, so the bar shows migrationProgress out of
                // migrationTotal.
                binding.plsMigrationProgress.max = state.migrationTotal
                binding.plsMigrationCta.isVisible = false
                // Cleared while hidden; the end states set their own label.
                binding.plsMigrationCta.text = null
            }

            is PLSMigrationScreenState.EndWithSync, is PLSMigrationScreenState.EndWithoutSync -> {
                logger.logAction(TAG, "Migration done")
                binding.plsMigrationProgress.isVisible = false
                binding.plsMigrationCta.isVisible = true
                // Each end state supplies its own label through ctaLabelRes.
                binding.plsMigrationCta.setText(state.ctaLabelRes)
            }
        }
        // Re-checked on every state, so leaving Migrating or becoming ongoing again removes the
        // dialog.
        showLowDiskSpaceAlertDialogIfNeeded()
    }

    /**
     * Shows the dialog only while the state is Migrating with isOngoing false, and dismisses it in
     * every other case.
     */
    private fun showLowDiskSpaceAlertDialogIfNeeded() {
        val currentState = viewModel.state.value
        if (currentState !is PLSMigrationScreenState.Migrating || currentState.isOngoing) {
            lowStorageAlertDialog?.dismiss()
            lowStorageAlertDialog = null
            return
        }

        // Only one dialog at a time; repeated calls while it is up leave it as it is.
        if (lowStorageAlertDialog == null) {
            val context = requireActivity()
            with(MaterialAlertDialogBuilder(context)) {
                setTitle(R.string.pls_migration_low_storage_title)
                // The message includes viewModel.requiredSpace formatted by
                // CommonUtils.getHumanReadableByteCount.
                setMessage(
                    getString(
                        R.string.pls_migration_low_storage_message,
                        CommonUtils.getHumanReadableByteCount(viewModel.requiredSpace, true)
                    )
                )
                setPositiveButton(R.string.pls_migration_low_storage_settings_cta) { _, _ ->
                    logger.logAction(TAG, "Low storage dialog settings")
                    // Opens the system storage management screen, the
                    // StorageManager.ACTION_MANAGE_STORAGE action.
                    // Falls back to the internal storage settings where that action is not handled.
                    try {
                        startActivity(Intent("android.os.storage.action.MANAGE_STORAGE"))
                    } catch (e: ActivityNotFoundException) {
                        startActivity(Intent(Settings.ACTION_INTERNAL_STORAGE_SETTINGS))
                    }
                }
                setOnDismissListener {
                    setOnDismissListener(null)
                    // Reset on any dismissal so the next check can build a new dialog.
                    lowStorageAlertDialog = null
                }
                // Set on both builder and dialog, together with ignoring outside touches, so back
                // presses and taps outside do not close it.
                setCancelable(false)
                val dialog: AlertDialog = create()
                lowStorageAlertDialog = dialog
                dialog.setCancelable(false)
                dialog.setCanceledOnTouchOutside(false)
                dialog.show()
            }
        }
    }

}
