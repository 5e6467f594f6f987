package com.evtatec.nebo;

/**
 * Automatic BuildConfig with Static Constants
 */
public final class BuildConfig {
  public static final String APPLICATION_ID = "com.evtatec.nebo";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "standard";
  public static final int VERSION_CODE = 181541;
  public static final String VERSION_NAME = "7.4.5";
  public static final int BUILD_NUMBER = 18154;
  public static final int BUILD_YEAR = 2026;
  public static final String PDFNET_LICENSE_KEY = "YOUR_PDFNET_LICENSE_KEY";
  public static final boolean FORCE_IMMEDIATE_UPDATE = false;
  public static final boolean DEBUG = Boolean.parseBoolean("false");
}
