/*
 * Receives messages in two forms: one with a MessageIdentifier code and a single detail, the other
 * with a list of details.
 */
package com.evtatec.atk.core;

import java.util.List;

public interface IMessageListener {
  public void notify(String identifier, MessageIdentifier code, String detail, String lang, String message);
  public void notify(String identifier, List<String> details, String lang, String message, String dummy);
}
