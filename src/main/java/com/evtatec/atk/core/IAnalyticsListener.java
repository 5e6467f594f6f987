/*
 * Callback contract for reporting one analytics event as five strings: category, action, label,
 * value and name.
 */
package com.evtatec.atk.core;

public interface IAnalyticsListener {
  //------------------------------------------------------------------------------------------------
  // API
  //------------------------------------------------------------------------------------------------
  public void notifyEvent(String eventCategory, String eventAction, String eventLabel, String eventValue, String eventName);
}
