/*
 * Holds a set of language keys such as "en_US" and turns each one into a readable language name.
 * Callers must first pass the keys to buildLanguagesInfo, which stores them and counts how many
 * keys share each language code. The name methods then add the country in parentheses only when
 * that language code appears more than once. Four keys have fixed names that override the Locale
 * lookup, but only in the one-argument getDisplayLanguage.
 */
package com.evtatec.edit_languages;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class LanguageNameHelper {

    /**
     * Filled only by buildLanguagesInfo, which clears it first, so each build replaces the
     * previous set of keys instead of adding to it.
     */
    private ArrayList<String> mLanguageKeys = new ArrayList<>();
    /**
     * Maps a language code, the part of a key before the first underscore, to how many stored keys
     * use it. For keys en_US, en_GB and fr_FR it holds en=2 and fr=1.
     */
    private Map<String, Integer> mCountriesCountLanguages = new HashMap<>();
    private static final Map<String, String> CUSTOM_DISPLAY_NAMES = new HashMap<>();

    static {
        CUSTOM_DISPLAY_NAMES.put("zh_CN", "中文（简体，中国）");
        CUSTOM_DISPLAY_NAMES.put("zh_HK", "中文（繁體，中國香港）");
        CUSTOM_DISPLAY_NAMES.put("zh_TW", "中文（繁體，中國台灣）");
        CUSTOM_DISPLAY_NAMES.put("mk_MK", "M\u0430\u043a\u0435\u0434\u043e\u043d\u0441\u043a\u0438");
    }

    public void buildLanguagesInfo(@NonNull Set<String> languageKeys) {
        buildLanguagesInfo(convertToArrayList(languageKeys));
    }

    public void buildLanguagesInfo(@NonNull List<String> languageKeys) {
        mLanguageKeys.clear();
        mCountriesCountLanguages.clear();
        mLanguageKeys.addAll(languageKeys);
        // This runs after the keys are added because buildCountriesCountList reads mLanguageKeys.
        // Called any earlier, it would count the old or the cleared list.
        mCountriesCountLanguages.putAll(buildCountriesCountList());
    }

    public List<String> getLanguageKeys() {
        // Returns the live internal list, not a copy, so a later build clears and refills the list
        // a caller already holds.
        return mLanguageKeys;
    }

    private ArrayList<String> convertToArrayList(Set<String> languageKeys) {
        ArrayList<String> languageList = new ArrayList<>(languageKeys.size());
        for (String key : languageKeys) {
            languageList.add(key);
        }
        return languageList;
    }

    public String getDisplayLanguage(String languageKey) {
        String customName = CUSTOM_DISPLAY_NAMES.get(languageKey);
        if (customName != null) {
            return customName;
        } else {
            // Keys with no fixed name get the Locale-based name, written in the key's own
            // language.
            return getDisplayLanguage(languageKey, null);
        }
    }

    public String getDisplayLanguage(String languageKey, Locale inLocale) {
        Locale locale = getLocale(languageKey);

        if (inLocale == null) {
            // With no target locale, the language names itself. For example, "fr_FR" gives
            // "Français" rather than "French".
            inLocale = locale;
        }
        // If en_US and en_GB are both stored, "en_US" gives "English (United States)". If only
        // fr_FR is stored for French, the country is left out.
        return isMultipleCountriesLanguage(languageKey) ? String.format("%s (%s)", capitalizedDisplayLanguage(locale, inLocale), locale.getDisplayCountry(inLocale)) : capitalizedDisplayLanguage(locale, inLocale);
    }

    private int getCountriesCount(String languageKey) {
        String language = languageKey.split("_")[0];
        Integer countriesCount = mCountriesCountLanguages.get(language);
        // Returns -1 for a language code not present in the last build, so
        // isMultipleCountriesLanguage reports false for it.
        return countriesCount != null ? countriesCount : -1;
    }

    public boolean isMultipleCountriesLanguage(String languageKey) {
        return (getCountriesCount(languageKey) > 1);
    }

    public static Locale getLocale(String languageKey) {
        String[] languageSplit = languageKey.split("_");
        final String language;
        String country = "";
        final String variant;

        if (languageSplit.length > 0) {
            language = languageSplit[0];
        } else {
            language = "";
        }
        if (languageSplit.length > 1) {
            country = languageSplit[1];
        }
        if (languageSplit.length > 2) {
            variant = languageSplit[2];
        } else {
            variant = "";
        }

        // Serbian keys convert their second part: "Cyrl" becomes SR and anything starting with
        // "Lat" becomes RS. That value is also used as the variant, so "sr_Latn" becomes
        // Locale("sr", "RS", "RS") and any third part of the key is ignored.
        if ("sr".equals(language)) {
            if ("Cyrl".equals(country)) {
                country = "SR";
            } else if (country.startsWith("Lat")) {
                country = "RS";
            }
            return new Locale(language, country, country);
        }
        return new Locale(language, country, variant);
    }

    private Map<String, Integer> buildCountriesCountList() {
        Map<String, Integer> countriesCount = new HashMap<>();
        if (mLanguageKeys == null) return null;
        for (String key : mLanguageKeys) {
            String language = key.split("_")[0];
            if (countriesCount.get(language) == null) {
                countriesCount.put(language, 1);
            } else {
                countriesCount.put(language, countriesCount.get(language) + 1);
            }
        }
        return countriesCount;
    }

    @NonNull
    public static String capitalizedDisplayLanguage(@NonNull Locale me, @NonNull Locale inLocale) {
        String result = me.getDisplayLanguage(inLocale);
        if (TextUtils.isEmpty(result)) {
            // Falls back to the bare language code when the platform has no display name for it.
            return me.getLanguage();
        }
        // Only the first character is uppercased, using the rules of inLocale, and the rest stays
        // as the platform returned it.
        return result.substring(0, 1).toUpperCase(inLocale) + result.substring(1);
    }

    public boolean isLanguageAvailable(String languageKey) {
        return mLanguageKeys.contains(languageKey);
    }
}
