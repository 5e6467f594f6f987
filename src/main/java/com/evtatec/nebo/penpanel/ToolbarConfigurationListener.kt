/*
 * Forwards toolbar changes from the core to a Kotlin callback until closed; after close, later
 * notifications are ignored.
 */
package com.evtatec.nebo.penpanel

import com.evtatec.snt.core.IToolbarConfigurationListener
import com.evtatec.snt.core.ToolbarConfiguration

internal class ToolbarConfigurationListener(
  private var delegate: ((ToolbarConfiguration) -> Unit)?
) : IToolbarConfigurationListener, AutoCloseable {
  override fun toolbarChanged(toolbarConfiguration: ToolbarConfiguration) {
    delegate?.invoke(toolbarConfiguration)
  }

  override fun close() {
    delegate = null
  }
}
