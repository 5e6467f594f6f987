/*
 * Pairs a dropdown value of any type with the label shown for it.
 */
package com.evtatec.nebo.dms.ui.compose.components

data class TextualDropdownOption<T>(val value: T, val label: String)
