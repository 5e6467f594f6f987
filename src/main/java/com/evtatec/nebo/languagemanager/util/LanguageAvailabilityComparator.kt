/*
 * Sorts languages so available ones come first, each group alphabetical by display name.
 */
package com.evtatec.nebo.languagemanager.util

import com.evtatec.atk.resourcemanager.Language

object LanguageAvailabilityComparator : Comparator<Language> {
    override fun compare(l1: Language, l2: Language): Int {
        if (l1.isAvailable == l2.isAvailable) {
            return l1.displayName.compareTo(l2.displayName)
        }
        // The availability differs here, so the available language sorts earlier.
        return if (l1.isAvailable) -1 else 1
    }
}
