/*
 * Gives empty bodies to five IEventListener callbacks, so a subclass overrides only the events it
 * needs.
 */
package com.evtatec.snt.core;

public abstract class EventListenerAdapter implements IEventListener {
  public void flush() {
  }

  public void itemAdded(String itemId, long index) {
  }

  public void itemChanged(String itemId, long index) {
  }

  public void itemRemoved(String itemId, long index) {
  }

  public void selectionChanged() {
  }
}
