package com.evtatec.nebo.events;

/**
 * Posted when the SSO refresh token is no longer valid; the private constructor leaves UNIQUE as
 * its sole instance.
 */
public final class OnSSOTokenInvalidEvent
{
  public static final OnSSOTokenInvalidEvent UNIQUE = new OnSSOTokenInvalidEvent();

  private OnSSOTokenInvalidEvent() {}
}
