/*
 * Single callback receiving a changed toolbar configuration.
 */
package com.evtatec.snt.core;

public interface IToolbarConfigurationListener {
  void toolbarChanged(ToolbarConfiguration toolbarConfiguration);
}
