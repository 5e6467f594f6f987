@file:JvmName("ExportViewModelKt")

package com.evtatec.nebo.export

/**
 * Private to this file, so only code here can read it.
 */
private const val INVALID_PAGE_NAME_SIZE_LIMIT = 60
