/*
 * Reads startup settings from app resources: a list of initial notebooks sorted after creation,
 * one per configured language identifier with cover colours assigned by position, or an empty list
 * when the feature flag is off, plus a reset-on-restart flag.
 */
package com.evtatec.nebo.custo

import android.content.Context
import android.content.res.Resources
import com.evtatec.nebo.R
import com.evtatec.nebo.dms.edit_languages.LegacyLanguageNameHelper
import com.evtatec.nebo.dms.util.InitNotebook

class DMSCusto: IDMSCusto {
    override fun getNotebooksToCreate(context: Context): List<InitNotebook> {
        val resources = context.resources
        return if (resources.getBoolean(R.bool.add_language_notebooks)) {
            val languageIdentifiers = resources.getStringArray(R.array.initial_notebooks_language_identifiers)
            val languageHelper = LegacyLanguageNameHelper()
            // Loads the identifiers into the helper ahead of the getDisplayLanguage lookups below.
            languageHelper.buildLanguagesInfo(languageIdentifiers.toList())
            val colourRes = context.resources.getIntArray(com.evtatec.nebo.dms.R.array.dms_cover_colors)
            languageIdentifiers.mapIndexed { index, languageIdentifier ->
                InitNotebook(
                    context.getString(R.string.default_collection_name),
                    languageHelper.getDisplayLanguage(languageIdentifier),
                    languageIdentifier
                ).also {
                    // Colours cycle by position, before sorting: with 5 colours, index 5 gets
                    // colour 0 and index 6 gets colour 1.
                    it.colorIdx = index % colourRes.size
                }
            }.sorted()
        } else {
            emptyList()
        }
    }

    override fun resetOnRestart(context: Context): Boolean {
        return context.resources.getBoolean(R.bool.reset_on_restart)
    }

}
