/*
 * Enumerates three display options: Always, IfRoom and Never.
 */
package com.evtatec.android.utils.ui.compose

enum class ShowPolicy { Always, IfRoom, Never }
