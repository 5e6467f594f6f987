package com.evtatec.nebo.rmc;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evtatec.atk.resourcemanager.Language;
import com.evtatec.atk.resourcemanager.ResourceManagerClient;

import java.util.Comparator;
import java.util.List;

/**
 * Gives access to the resource manager client and builds language lists. Both builders return
 * non-null lists, and localeTag may be null.
 */
public interface IResourceManagerProvider {

    @NonNull
    ResourceManagerClient getResourceManagerClient();

    /**
     * Create list of all installed languages.
     *
     * @return the list, maybe empty
     */
    @NonNull
    List<String> buildInstalledLanguages();

    /**
     * Create list of all languages available.
     *
     * @param localeTag the localeTag from the current language
     * @param languageRankComparator a {@link Comparator} to order languages
     * @return the list
     */
    @NonNull
    List<Language> buildAllLanguages(@Nullable String localeTag, @NonNull Comparator<Language> languageRankComparator);
}
