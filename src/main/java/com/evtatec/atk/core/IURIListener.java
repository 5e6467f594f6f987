/*
 * Callback told the URI string of a link when that link is activated.
 */
package com.evtatec.atk.core;

public interface IURIListener {
  public void linkActivated(String uri);
}
