/*
 * Pairs an asset path with a name; as a data class, equality and hashing compare both strings.
 */
package com.evtatec.nebo.init

internal data class SampleNotebookData(val assetPath: String, val name: String)
