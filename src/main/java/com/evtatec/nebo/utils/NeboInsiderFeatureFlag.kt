/*
 * Enum entries implement Feature through constructor properties; unless an entry overrides them,
 * each flag is read-only and defaults to false.
 */
package com.evtatec.nebo.utils

import com.evtatec.nebo.featureflags.feature.Feature

enum class NeboInsiderFeatureFlag(
    override val key: String,
    override val title: Int,
    override val explanation: Int,
    override val readonly: Boolean = true,
    override val defaultValue: Boolean = false
) : Feature
