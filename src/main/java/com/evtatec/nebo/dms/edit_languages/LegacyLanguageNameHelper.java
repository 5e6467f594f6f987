/*
 * Turns language keys such as fr_FR into display names, adding the country only when the loaded
 * keys hold that language for more than one country. buildLanguagesInfo must run first: it
 * replaces the stored keys and recounts them by language prefix. getDisplayLanguage and
 * isMultipleCountriesLanguage read those counts. A fixed table overrides the computed names for
 * four keys.
 */
package com.evtatec.nebo.dms.edit_languages;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

@Deprecated
public class LegacyLanguageNameHelper {

    /**
     * Looked up by exact key; a hit skips both Locale and the country suffix.
     */
    private static final Map<String, String> CUSTOM_DISPLAY_NAMES = new HashMap<>();
    static {
        CUSTOM_DISPLAY_NAMES.put("zh_CN", "中文（简体，中国）");
        CUSTOM_DISPLAY_NAMES.put("zh_HK", "中文（繁體，中國香港）");
        CUSTOM_DISPLAY_NAMES.put("zh_TW", "中文（繁體，中國台灣）");
        CUSTOM_DISPLAY_NAMES.put("mk_MK", "M\u0430\u043a\u0435\u0434\u043e\u043d\u0441\u043a\u0438");
    }

    private ArrayList<String> mLanguageKeys = new ArrayList<>();
    /**
     * Maps the part before the first underscore to how many loaded keys share it.
     */
    private Map<String, Integer> mCountriesCountLanguages = new HashMap<>();

    public void buildLanguagesInfo(Set<String> set) {
        buildLanguagesInfo(convertToArrayList(set));
    }

    public void buildLanguagesInfo(List<String> list) {
        mLanguageKeys.clear();
        mCountriesCountLanguages.clear();

        mLanguageKeys.addAll(list);
        mCountriesCountLanguages.putAll(buildCountriesCountList());
    }

    /**
     * Returns the internal list itself, so changes made through it alter later availability checks
     * without updating the counts.
     */
    public List<String> getLanguageKeys() {
        return mLanguageKeys;
    }

    private ArrayList<String> convertToArrayList(Set<String> set) {
        ArrayList<String> arrayList = new ArrayList<>(set.size());
        for (String lang: set) {
            arrayList.add(lang);
        }
        return arrayList;
    }

    public String getDisplayLanguage(String language) {
        String displayLanguage = CUSTOM_DISPLAY_NAMES.get(language);
        if (displayLanguage != null) {
            return displayLanguage;
        } else {
            // A null display locale makes the name appear in the language's own locale.
            return getDisplayLanguage(language, null);
        }
    }

    public String getDisplayLanguage(String language, Locale displayLocale) {
        Locale loc = getLocale(language);
        if (displayLocale == null) {
            displayLocale = loc;
        }
        if (isMultipleCountriesLanguage(language)) {
            return String.format("%s (%s)", capitalizedDisplayLanguage(loc, displayLocale),
                    loc.getDisplayCountry(displayLocale));
        } else {
            return capitalizedDisplayLanguage(loc, displayLocale);
        }
    }

    private int getCountriesCount(String language) {
        // A language never loaded, or any language before buildLanguagesInfo runs, gives -1 and so
        // counts as single-country.
        Integer count = mCountriesCountLanguages.get(language.split("_")[0]);
        if (count != null) {
            return count;
        } else {
            return -1;
        }
    }

    /**
     * Check whether a given language uses multiples countries.
     *
     * @param language The language to be checked.
     * @return True if multiple countries uses the given language.
     */
    public boolean isMultipleCountriesLanguage(String language) {
        return getCountriesCount(language) > 1;
    }

    /**
     * @param language Language key
     * @return Locale for specified language
     */
    public static Locale getLocale(String language) {
        // Up to three underscore-separated parts become language, country and variant. Missing
        // parts are empty strings, so en gives a locale with no country.
        String[] parts = language.split("_");
        final String lang = parts.length > 0 ? parts[0] : "";
        final String country = parts.length > 1 ? parts[1] : "";
        final String variant = parts.length > 2 ? parts[2] : "";

        // For sr, the second part is used as a script and the region is fixed to RS, so sr_Latn
        // gives Serbian in Latin script for Serbia. Locale.Builder rejects a second part that is
        // not a well-formed script.
        if ("sr".equals(lang)) {
            // special case for Serbian
            return new Locale.Builder()
                    .setLanguage("sr")
                    .setRegion("RS")
                    .setScript(country)
                    .build();
        }

        return new Locale(lang, country, variant);
    }
    /**
     * This method provide a list of couple (language, number of countries).
     *
     * @return A list composed of couples (language, number of countries using it).
     */
    private Map<String, Integer> buildCountriesCountList() {
        Map<String, Integer> countriesCountLanguages = new HashMap<>();
        if (mLanguageKeys == null) return null;
        for (String key : mLanguageKeys) {
            // Example: keys fr_FR, fr_CA and de_DE map fr to 2 and de to 1, so only French names
            // get a country suffix.
            String language = key.split("_")[0];
            if (countriesCountLanguages.get(language) == null) {
                countriesCountLanguages.put(language, 1);
            } else {
                countriesCountLanguages.put(language, countriesCountLanguages.get(language) + 1);
            }
        }
        return countriesCountLanguages;
    }

    public static String capitalizedDisplayLanguage(Locale loc, Locale displayLocale) {
        String displayLanguage = loc.getDisplayLanguage(displayLocale);
        // Falls back to the raw language code when the locale has no display name, for example
        // when the language is empty.
        if (TextUtils.isEmpty(displayLanguage)) {
            return loc.getLanguage();
        } else {
            // Uppercases only the first character, using the display locale's rules.
            return displayLanguage.substring(0, 1).toUpperCase(displayLocale) + displayLanguage.substring(1);
        }
    }

    public boolean isLanguageAvailable(String language) {
        // Exact match on the full key, so fr does not match a stored fr_FR.
        return mLanguageKeys.contains(language);
    }
}
