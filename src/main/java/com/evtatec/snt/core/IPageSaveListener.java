/*
 * Single callback taking the key of a saved page.
 */
package com.evtatec.snt.core;

public interface IPageSaveListener {
  void pageSaved(PageKey key);
}
