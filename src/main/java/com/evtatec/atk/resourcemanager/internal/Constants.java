/*
 * Holds string constants shared by the resource manager: the extensions for asset and
 * configuration files, a file-name prefix and three name tokens. The private constructor prevents
 * instances.
 */
package com.evtatec.atk.resourcemanager.internal;

/**
 * @hide
 */
public final class Constants {

    private Constants() {
    }

    /**
     * Asset file extension
     */
    public static final String ASSET_LATEST_EXTENSION = ".asset";

    /**
     * Configuration file extension
     */
    public static final String CONF_FILENAME_EXT = ".conf";

    public static final String VO_PREFIX = "tempoVoFiles";

    public static final String LATIN = "latin";

    public static final String CYRILLIC = "cyrillic";

    public static final String MUL = "mul";

}
