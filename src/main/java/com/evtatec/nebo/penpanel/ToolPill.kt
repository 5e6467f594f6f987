/*
 * Pairs a tool configuration with the color its pill should show.
 */
package com.evtatec.nebo.penpanel

import com.evtatec.snt.core.ToolConfiguration

data class ToolPill(
  val displayedColor: Int,
  val toolConfiguration: ToolConfiguration
)
