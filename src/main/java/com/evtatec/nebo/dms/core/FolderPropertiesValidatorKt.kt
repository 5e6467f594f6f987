@file:JvmName("FolderPropertiesValidatorKt")

package com.evtatec.nebo.dms.core

import com.evtatec.nebo.common.utils.NameUtils

private const val NEBO_EXTENSION = ".nebo"

/**
 * Case-sensitive, so ".NEBO" does not match.
 */
internal fun hasNeboExtension(name: String) = name.endsWith(NEBO_EXTENSION)

/**
 * Strips one trailing suffix; other names are returned unchanged.
 */
internal fun removeNeboExtension(name: String) = name.removeSuffix(NEBO_EXTENSION)

internal fun cleanFolderName(name: String) = NameUtils.cleanName(name)
