package com.evtatec.nebo.events;

/**
 * Posted when the signed-in user has not accepted the new privacy policy yet; the private
 * constructor leaves UNIQUE as its sole instance.
 */
public final class OnUpdatePrivacyPolicyNeededEvent
{
  public static final OnUpdatePrivacyPolicyNeededEvent UNIQUE = new OnUpdatePrivacyPolicyNeededEvent();

  private OnUpdatePrivacyPolicyNeededEvent() {}
}
