/*
 * Sorts available languages before unavailable ones, and within each group orders them by display
 * name with String.compareTo, which is case-sensitive.
 */
package com.evtatec.edit_languages;

import com.evtatec.atk.resourcemanager.Language;

import java.util.Comparator;

/**
 * Comparator used to separate available languages and download alphabetically languages.
 */
public class LanguageAvailabilityComparator implements Comparator<Language> {
  @Override public int compare(Language language1, Language language2) {
    final boolean isLanguage1Available = language1.isAvailable();
    final boolean isLanguage2Available = language2.isAvailable();

    if (isLanguage1Available == isLanguage2Available) {
      return language1.getDisplayName().compareTo(language2.getDisplayName());
    }

    // Reached only when exactly one of the two is available; that one sorts first.
    return isLanguage1Available ? -1 : 1;
  }
}
