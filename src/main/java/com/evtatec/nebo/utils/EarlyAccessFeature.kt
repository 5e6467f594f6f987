/*
 * Lists the early-access feature flags, tying each feature key string to string resources for its
 * preference key, title and summary. EarlyAccessFeaturesProvider looks entries up by key and reads
 * the boolean stored under the resolved preference key. No entry overrides readonly or
 * defaultValue, so every entry is read-only and defaults to false. sharedPreferenceKey is a
 * resource id and not the preference key itself, so it has to go through getString before it can
 * index SharedPreferences.
 */
package com.evtatec.nebo.utils

import com.evtatec.nebo.R
import com.evtatec.nebo.featureflags.feature.Feature

/**
 * Enum class to add new early access features
 *
 * @param key Feature key for identifying the feature, key in [Feature] interface
 * @param title String resource id for the feature title
 * @param explanation String resource id, optional explanation for the feature
 * @param readonly Feature is readonly? True by default
*/
enum class EarlyAccessFeature(
    override val key: String,
    val sharedPreferenceKey: Int,
    override val title: Int,
    override val explanation: Int,
    override val readonly: Boolean = true,
    override val defaultValue: Boolean = false,
): Feature {
    /**
     * Keys follow the pattern name plus "_early_access" and must be unique across entries, because
     * lookups take the first entry whose key matches and any later duplicate would never be read.
     */
    DMS(
        key = "dms_early_access",
        sharedPreferenceKey = R.string.pref_internal_dms_early_access_features_key,
        title = R.string.pref_internal_dms_early_access_features_title,
        explanation =  R.string.pref_internal_dms_early_access_features_summary,
    ),
    PDF(
        key = "pdf_early_access",
        sharedPreferenceKey = R.string.pref_internal_pdf_early_access_features_key,
        title = R.string.pref_internal_pdf_early_access_features_title,
        explanation =  R.string.pref_internal_pdf_early_access_features_summary,
    ),
    SHAPE(
        key = "shape_early_access",
        sharedPreferenceKey = R.string.pref_internal_shape_early_access_features_key,
        title = R.string.pref_internal_shape_early_access_features_title,
        explanation =  R.string.pref_internal_shape_early_access_features_summary,
    ),
    MATH(
        key = "math_early_access",
        sharedPreferenceKey = R.string.pref_internal_math_early_access_features_key,
        title = R.string.pref_internal_math_early_access_features_title,
        explanation =  R.string.pref_internal_math_early_access_features_summary,
    ),
    TEXT(
        key = "text_early_access",
        sharedPreferenceKey = R.string.pref_internal_text_early_access_features_key,
        title = R.string.pref_internal_text_early_access_features_title,
        explanation =  R.string.pref_internal_text_early_access_features_summary,
    ),
    CENTERED_FIT_TO(
        key = "centered_fit_to_early_access",
        sharedPreferenceKey = R.string.pref_internal_centered_fit_to_early_access_features_key,
        title = R.string.pref_internal_centered_fit_to_early_access_features_title,
        explanation =  R.string.pref_internal_centered_fit_to_early_access_features_summary,
    ),
    COLORIZE_PREDICTION(
        key = "colorize_prediction_early_access",
        sharedPreferenceKey = R.string.pref_internal_colorize_prediction_early_access_features_key,
        title = R.string.pref_internal_colorize_prediction_early_access_features_title,
        explanation =  R.string.pref_internal_colorize_prediction_early_access_features_summary,
    ),
    PRINT(
        key = "print_early_access",
        sharedPreferenceKey = R.string.pref_internal_print_early_access_features_key,
        title = R.string.pref_internal_print_early_access_features_title,
        explanation =  R.string.pref_internal_print_early_access_features_summary,
    )
}
