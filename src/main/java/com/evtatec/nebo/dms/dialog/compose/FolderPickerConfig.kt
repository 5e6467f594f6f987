package com.evtatec.nebo.dms.dialog.compose

import androidx.annotation.StringRes
import com.evtatec.nebo.dms.R

/**
 * Configuration for the folder picker dialog.
 *
 * This sealed class defines the UI strings for different folder picker use cases.
 * It handles only user-facing differences (text labels).
 */
sealed class FolderPickerConfig(
  /**
   * The subtitle text shown in the empty state, or 0 for none.
   */
  @StringRes val emptyStateLabelRes: Int,
  /**
   * The primary action button label.
   */
  @StringRes val primaryActionLabelRes: Int,
) {
  /**
   * Configuration for moving pages between notebooks.
   */
  data object MovePages:
    FolderPickerConfig(
      emptyStateLabelRes = 0,
      primaryActionLabelRes = R.string.notebook_picker_action_move,
    )

  /**
   * Configuration for importing PDF files.
   */
  data object ImportPdf:
    FolderPickerConfig(
      emptyStateLabelRes = R.string.notebook_picker_empty_state_subtitle_no_folder,
      primaryActionLabelRes = R.string.notebook_picker_action_import,
    )

  /**
   * Configuration for importing .nebo files.
   */
  data object ImportNeboFile:
    FolderPickerConfig(
      emptyStateLabelRes = 0,
      primaryActionLabelRes = R.string.notebook_picker_action_import,
    )
}
