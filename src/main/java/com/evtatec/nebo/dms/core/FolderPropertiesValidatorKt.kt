/*
 * Exposes cleanName in this module as cleanFolderName; Java sees these under
 * FolderPropertiesValidatorKt.
 */
@file:JvmName("FolderPropertiesValidatorKt")

package com.evtatec.nebo.dms.core

import com.evtatec.nebo.common.utils.cleanName

private const val NEBO_EXTENSION = ".nebo"

internal fun cleanFolderName(name: String) = cleanName(name)
