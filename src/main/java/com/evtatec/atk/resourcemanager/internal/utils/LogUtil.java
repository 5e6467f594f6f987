package com.evtatec.atk.resourcemanager.internal.utils;

/**
 * Builds prefixed log tags limited to a maximum length
 * 
 */
public class LogUtil
{

  /**
   * Maximum tag length for log entries.
   */
  private static final int    MAX_LOG_TAG_LENGTH = 50;

  private static final String LOG_PREFIX         = "resourcemanager:";
  private static final int    LOG_PREFIX_LENGTH  = LOG_PREFIX.length();

  private LogUtil()
  {
  }

  /**
   * Prefixes the tag, truncating it when the result would be too long
   * 
   * @param tag
   * @return the log tag
   */
  public static String makeLogTag(String tag)
  {
    // The prefix is 16 characters. Tags over 34 characters are cut to 33, giving 49 in all; a
    // 34-character tag gives exactly 50.
    if (tag.length() > MAX_LOG_TAG_LENGTH - LOG_PREFIX_LENGTH)
    {
      return LOG_PREFIX + tag.substring(0, MAX_LOG_TAG_LENGTH - 1 - LOG_PREFIX_LENGTH);
    }

    return LOG_PREFIX + tag;
  }

  /**
   * Compute the log tag using reflection
   * 
   * @param cls the class
   * @return the log tag
   */
  public static String makeLogTag(Class<?> cls)
  {
    // Only the simple name is used, so nested classes yield their own name.
    return makeLogTag(cls.getSimpleName());
  }

}
