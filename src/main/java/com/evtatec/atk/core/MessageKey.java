/*
 * Holds message key strings read once from ATKCore when the class is first initialized; the class
 * cannot be instantiated.
 */
package com.evtatec.atk.core;

public final class MessageKey {
  public final static String DBG = ATKCore.getDBG();
  public final static String ANALYTICS = ATKCore.getANALYTICS();
  public final static String BANNER = ATKCore.getBANNER();
  public final static String TRACE = ATKCore.getTRACE();

  private MessageKey() {}
}
