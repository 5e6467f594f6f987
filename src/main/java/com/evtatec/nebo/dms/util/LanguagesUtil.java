/*
 * Builds language lists: names of the languages found in given resource directories, and a sorted
 * full list delegated to LanguageListUtil.
 */
package com.evtatec.nebo.dms.util;

import com.evtatec.atk.resourcemanager.Language;
import com.evtatec.edit_languages.LanguageListUtil;
import com.evtatec.snt.core.LanguageManager;
import com.evtatec.snt.core.LocaleInfo;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public final class LanguagesUtil {
	private LanguagesUtil() {
	}

	public static List<String> buildInstalledLanguages(List<String> resourceDirs) {
		LanguageManager langManager = new LanguageManager(resourceDirs);
		List<LocaleInfo> locales = langManager.availableLanguages();
		List<String> langs = new ArrayList<>(locales.size());
		// The finally block releases the manager even if reading a name throws; the names are
		// copied out before the release.
		try {
			for (LocaleInfo la : locales) {
				langs.add(la.getName());
			}
		} finally {
			langManager.delete();
		}

		return langs;
	}

	public static List<Language> buildAllLanguages(List<String> embeddedLanguages, String systemLanguage, Comparator<Language> languageComparator) {
		// The system language and the embedded languages feed the wrapper, which orders the result
		// with the given comparator.
		LanguageListUtil wrapper = new LanguageListUtil(systemLanguage, embeddedLanguages);
		return wrapper.buildLanguagesList(languageComparator);
	}
}
