/*
 * Stateless marker event whose single shared instance is fixed by the private constructor.
 */
package com.evtatec.nebo.events;

public final class OnCopyEvent
{
  public static final OnCopyEvent UNIQUE = new OnCopyEvent();

  private OnCopyEvent() {}
}
