package com.evtatec.nebo.featureflags.feature

import androidx.annotation.StringRes
import com.evtatec.nebo.featureflags.R

// This class should list all the buildtime feature flags:
//   . key identifies the flag.
//   . title and explanation are localized resources
//   . readonly defaults to true.
//   . default value is the value when the flag is not overridden.
enum class BuildTimeFeatureFlag(override val key: String,
                   override @StringRes val title: Int,
                   override @StringRes val explanation: Int,
                   override val readonly: Boolean = true,
                   override val defaultValue: Boolean = false) : Feature {
    /**
     * Only KEYBOARD and DRAFT set defaultValue to true; the other entries keep false. No entry
     * sets readonly, so all stay true. The key strings are the same as in TestFeatureFlag.
     */
    KEYBOARD("keyboard", R.string.sample_feature_flag_keyboard_title,
            R.string.sample_buildtime_feature_flag_keyboard_explanation, defaultValue = true),
    SMARTER_RECO("smarter_reco", R.string.sample_feature_flag_smarterreco_title,
            R.string.sample_feature_flag_smarterreco_explanation),
    DRAFT("draft", R.string.sample_feature_flag_draft_title,
            R.string.sample_feature_flag_draft_explanation, defaultValue = true),
    DICTIONARY("dictionary", R.string.sample_feature_flag_dictionary_title,
            R.string.sample_feature_flag_dictionary_explanation),
    GESTURE_NN("gesture_nn", R.string.sample_feature_flag_gesturenn_title,
            R.string.sample_feature_flag_gesturenn_explanation);
}
