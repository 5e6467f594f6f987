/*
 * Same Feature enum shape as the insider flags: entries without explicit arguments are read-only
 * and default to false.
 */
package com.evtatec.nebo.utils

import com.evtatec.nebo.featureflags.feature.Feature

enum class NeboInternalFeatureFlag(
    override val key: String,
    override val title: Int,
    override val explanation: Int,
    override val readonly: Boolean = true,
    override val defaultValue: Boolean = false
) : Feature
