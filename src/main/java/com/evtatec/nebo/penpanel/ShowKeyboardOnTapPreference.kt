/*
 * Holds a preference key together with its default Boolean value.
 */
package com.evtatec.nebo.penpanel

data class ShowKeyboardOnTapPreference(val key: String, val defaultValue: Boolean)
