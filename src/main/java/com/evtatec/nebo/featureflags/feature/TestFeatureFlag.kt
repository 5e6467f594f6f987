/*
 * Lists the feature flags used to test environment overrides, each filling Feature's members
 * through the constructor. No entry passes readonly or defaultValue, so every flag here is
 * read-only and defaults to true, while BuildTimeFeatureFlag defaults to false. It repeats
 * BuildTimeFeatureFlag's five keys and adds four more.
 */
package com.evtatec.nebo.featureflags.feature

import androidx.annotation.StringRes
import com.evtatec.nebo.featureflags.R

// This class is simply used to test environment and override features
enum class TestFeatureFlag(override val key: String,
                                   override @StringRes val title: Int,
                                   override @StringRes val explanation: Int,
                                   override val readonly: Boolean = true,
                                   override val defaultValue: Boolean = true) : Feature {
    /**
     * INTERNAL's key is instrumented, not its enum name, so any match by key must use that string.
     */
    INTERNAL("instrumented", R.string.sample_feature_flag_internal_title,
    R.string.sample_feature_flag_internal_title),
    /**
     * KEYBOARD uses the same key and explanation resource as BuildTimeFeatureFlag.KEYBOARD.
     */
    KEYBOARD("keyboard", R.string.sample_feature_flag_keyboard_title,
            R.string.sample_buildtime_feature_flag_keyboard_explanation),
    SMARTER_RECO("smarter_reco", R.string.sample_feature_flag_smarterreco_title,
            R.string.sample_feature_flag_smarterreco_explanation),
    DRAFT("draft", R.string.sample_feature_flag_draft_title,
            R.string.sample_feature_flag_draft_explanation),
    DICTIONARY("dictionary", R.string.sample_feature_flag_dictionary_title,
            R.string.sample_feature_flag_dictionary_explanation),
    GESTURE_NN("gesture_nn", R.string.sample_feature_flag_gesturenn_title,
        R.string.sample_feature_flag_gesturenn_explanation),
    /**
     * PDF_IMPORT, LASSO and BACKUP have keys with no BuildTimeFeatureFlag counterpart.
     */
    PDF_IMPORT("pdf_import", R.string.sample_feature_flag_pdfimport_title,
    R.string.sample_feature_flag_pdfimport_explanation),
    LASSO("lasso", R.string.sample_feature_flag_lasso_title,
    R.string.sample_feature_flag_lasso_explanation),
    BACKUP("backup", R.string.sample_feature_flag_backup_title,
    R.string.sample_feature_flag_backup_explanation);
}
