/*
 * Holds a parsed release description: a Version and a map from language name to hash, which
 * LatestParser fills. Adding the same language twice keeps only the last hash.
 */
package com.evtatec.atk.resourcemanager.utils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * The latest archive information model.
 */
public class Latest {

    private Version mVersion;
    private final Map<String, String> mLanguagesHashes;
    private Integer mDelay;

    public Latest() {
        mLanguagesHashes = new HashMap<>();
    }

    public Version getVersion() {
        return mVersion;
    }

    public void setVersion(final Version version) {
        mVersion = version;
    }

    public void addLanguageHash(final String language, final String hash) {
        mLanguagesHashes.put(language, hash);
    }

    /**
     * Returns the live map rather than a copy, so a caller's changes alter this object.
     */
    public Map<String, String> getLanguagesHashes() {
        return mLanguagesHashes;
    }

    public String getLanguageHash(final String language) {
        return mLanguagesHashes.get(language);
    }

    /**
     * The key set is a view backed by the map and reflects later additions.
     */
    public Set<String> getLanguages() {
        return mLanguagesHashes.keySet();
    }
}
