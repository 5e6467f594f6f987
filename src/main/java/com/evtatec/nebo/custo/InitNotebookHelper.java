/*
 * Builds one starter notebook per configured language, all named after the default collection,
 * then sorts them and gives them cover colours in turn.
 */
package com.evtatec.nebo.custo;

import android.content.Context;

import com.evtatec.nebo.R;
import com.evtatec.nebo.dms.edit_languages.LegacyLanguageNameHelper;
import com.evtatec.nebo.dms.util.InitNotebook;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

final class InitNotebookHelper
{
    private InitNotebookHelper()
    {
        // non instantiable helper class
    }

    static List<InitNotebook> getNotebooksToCreate(String[] defaultCreatedNotebookLanguages, Context context)
    {
        List<InitNotebook> initNotebooks = new ArrayList<>();
        LegacyLanguageNameHelper legacyLanguageNameHelper = new LegacyLanguageNameHelper();
        // The helper must be given the full language list before getDisplayLanguage is asked about
        // any of them.
        legacyLanguageNameHelper.buildLanguagesInfo(Arrays.asList(defaultCreatedNotebookLanguages));
        for (String language : defaultCreatedNotebookLanguages)
        {
            initNotebooks.add(new InitNotebook(context.getString(R.string.default_collection_name), legacyLanguageNameHelper.getDisplayLanguage(language), language));
        }

        // Sorting first means the colours follow the InitNotebook ordering, not the order of the
        // input array.
        Collections.sort(initNotebooks);

        int colorIdx = 0;
        for (InitNotebook initNotebook : initNotebooks)
        {
            // Indices wrap around the palette: with three cover colours, five notebooks get 0, 1,
            // 2, 0, 1.
            initNotebook.colorIdx = colorIdx % context.getResources().getIntArray(com.evtatec.nebo.dms.R.array.dms_cover_colors).length;
            ++colorIdx;
        }
        return initNotebooks;
    }
}
