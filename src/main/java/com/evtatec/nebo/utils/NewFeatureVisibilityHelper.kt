/*
 * Records whether each listed feature has been discovered, as a boolean flag in the default shared
 * preferences, and reads that flag back. Extension functions on Context do the reading and
 * writing. The functions that take the context as an argument only forward to them. The toolbar
 * helper reads these flags for its own array of keys and shows the new-feature overflow icon while
 * any of them is still undiscovered.
 */
package com.evtatec.nebo.utils

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import androidx.preference.PreferenceManager
import com.evtatec.nebo.common.R

object NewFeatureVisibilityHelper {

    /**
     * These are the keys that chooseOverflowIconForNewFeatures checks. While the array is empty,
     * its loop runs zero times and the plain overflow icon is set.
     */
    private val DISCOVERABLE_FEATURES = arrayOf<Key>()

    /**
     * Each preferencesKey is the stored name of that feature's flag. Changing a string makes a
     * previously saved flag read as undiscovered.
     */
    enum class Key(val preferencesKey: String) {
        KEYBOARD("KEYBOARD_FEATURE_KEY"),
        DRAFT_SECTION("DRAFT_SECTION_FEATURE_KEY"),
        DRAFT_FULL_PAGE("DRAFT_FULL_PAGE_FEATURE_KEY"),
        FREEFORM_TYPESET("FREEFORM_TYPESET_FEATURE_KEY"),
        REGULAR_PAGE("REGULAR_PAGE_FEATURE_KEY"),
        PDF_INTERACTIVITY("PDF_INTERACTIVITY_FEATURE_KEY"),
        AUTO_SYNC("AUTO_SYNC_FEATURE_KEY"),
        TRASH("TRASH_FEATURE_KEY"),
        BACKUP_REMINDER("BACKUP_REMINDER_FEATURE_KEY"),
        AI("AI_FEATURE_KEY")
    }

    @JvmStatic
    fun Context.hasFeatureBeenDiscovered(featureKey: Key): Boolean {
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        // A key that was never written reads as false, so a feature counts as undiscovered until
        // it is marked.
        return sharedPreferences.getBoolean(featureKey.preferencesKey, false)
    }

    @JvmStatic
    @JvmOverloads
    fun Context.markFeatureDiscovered(featureKey: Key, discovered: Boolean = true) {
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        with(sharedPreferences.edit()) {
            putBoolean(featureKey.preferencesKey, discovered)
            // apply updates the in-memory values at once and writes to disk in the background, so
            // an immediate read already sees the new value.
            apply()
        }
    }

    /**
     * Marks only AUTO_SYNC and TRASH; every other key keeps its stored value.
     */
    @JvmStatic
    fun Context.markAllFeaturesDiscovered() {
        markFeatureDiscovered(Key.AUTO_SYNC)
        markFeatureDiscovered(Key.TRASH)
    }

    /**
     * The same checks and marks, for the callers that hand the context as an argument.
     */
    @JvmName("hasFeatureBeenDiscoveredIn")
    fun hasFeatureBeenDiscovered(context: Context, featureKey: Key): Boolean = context.hasFeatureBeenDiscovered(featureKey)

    @JvmName("markFeatureDiscoveredIn")
    fun markFeatureDiscovered(context: Context, featureKey: Key, discovered: Boolean = true) =
        context.markFeatureDiscovered(featureKey, discovered)

    @JvmName("markAllFeaturesDiscoveredIn")
    fun markAllFeaturesDiscovered(context: Context) = context.markAllFeaturesDiscovered()

    /**
     * Stops at the first undiscovered key and picks the new-feature icon. If every key is
     * discovered, it picks the plain icon.
     */
    fun chooseOverflowIconForNewFeatures(toolbar: Toolbar) {
        val context: Context = toolbar.context ?: return
        var overflowIconRes: Int = R.drawable.ic_more_vertical_w12
        for (feature in DISCOVERABLE_FEATURES) {
            if (!context.hasFeatureBeenDiscovered(featureKey = feature)) {
                overflowIconRes = R.drawable.ic_more_vertical_new_feature
                break
            }
        }
        // Leaves the toolbar unchanged if the drawable can't be loaded.
        val newOverflowIcon: Drawable = ResourcesCompat.getDrawable(context.resources, overflowIconRes, context.theme)
            ?: return
        // mutate gives this toolbar its own drawable state, separate from other users of the same
        // resource. invalidate then redraws the toolbar.
        toolbar.overflowIcon = newOverflowIcon.mutate()
        toolbar.invalidate()
    }
}
