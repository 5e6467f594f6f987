package com.evtatec.nebo.userdict.ui

import java.text.Collator
import java.util.Locale

/**
 * Sorted with a default-locale Collator, so order follows language rules rather than raw character
 * codes.
 */
internal fun List<String>.asUserDictionaryItems(): List<UserDictionaryItem> {
    val collator: Collator = Collator.getInstance(Locale.getDefault())
    return this.sortedWith(collator).map { UserDictionaryItem(it) }
}
