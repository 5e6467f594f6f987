/*
 * Bundles repository name, assets path, local folder name and remote URI, each with a default.
 */
package com.evtatec.atk.resourcemanager

data class ResourceManagerConf(
	val repoName: String = "VODB",
	val assetsPath: String = "VODB",
	val localFolderName: String = "VODB",
	val remoteUri: String = ""
)
