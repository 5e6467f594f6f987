/*
 * Pairs a thickness pill with its tool configuration and a selection flag.
 */
package com.evtatec.nebo.penpanel

import com.evtatec.snt.core.ToolConfiguration

data class ConfigurationData(val thicknessPill: ThicknessPill, val toolConfiguration: ToolConfiguration, val isSelected: Boolean)
