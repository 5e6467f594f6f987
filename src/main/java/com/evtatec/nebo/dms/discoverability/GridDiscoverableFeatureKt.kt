@file:JvmName("GridDiscoverableFeatureKt")

package com.evtatec.nebo.dms.discoverability

import com.evtatec.nebo.discoverability.IDiscoverableFeature

/**
 * The list of [IDiscoverableFeature] that can be displayed in the Grid Fragments.
 *
 * In order to have a new functionality discoverable, add the new feature to the list [gridDiscoverableFeatures]
 */
val gridDiscoverableFeatures: List<IDiscoverableFeature> = listOf(
  GridDiscoverableFeature.AddNoteFeature,
)
