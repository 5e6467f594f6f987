package com.evtatec.nebo.languagemanager.util

import com.evtatec.atk.resourcemanager.Language
import com.evtatec.atk.resourcemanager.utils.LatestParser
import java.io.File
import java.util.Locale

/**
 * Keeps only regular files with the conf extension. Yields an empty list when this is not a
 * readable directory.
 */
internal fun File.listConfFiles(): List<File> =
    listFiles { file ->
        file.isFile && file.extension == ".conf".removePrefix(".")
    }?.toList().orEmpty()

internal fun File.isAncestorOf(other: File): Boolean = other.absolutePath.let {
    it == absolutePath || it.startsWith(absolutePath.removeSuffix(File.separator) + File.separator)
}

/**
 * The recognition languages: those the resource repository's latest info file offers and those
 * installed, a `<language>.conf` file in one of the configuration folders.
 */
class LanguageListUtil(private val latestInfoFile: File?, private val confPaths: List<String>) {

    constructor(latestInfoPath: String, confPaths: List<String>) : this(File(latestInfoPath), confPaths)

    /**
     * Every offered or installed language but the shared resources, available when installed,
     * named in the device's language, ordered by [comparator].
     */
    fun buildLanguagesList(comparator: Comparator<Language>): List<Language> {
        val installed = buildInstalledLanguages(confPaths).toSet()
        val offered = latestInfoFile?.takeIf { it.isFile }?.let { LatestParser().parse(it) }?.languages.orEmpty()
        val keys = (offered + installed).filterNot { Language.isSpecialResources(it) }.toSet()
        val names = LanguageNameHelper(Locale.getDefault()).apply { buildLanguagesInfo(keys) }
        return keys
            .map { key -> Language(key, names.getDisplayLanguage(key), key in installed) }
            .sortedWith(comparator)
    }

    companion object {
        /** The keys of the installed languages, in the order of the configuration folders. */
        @JvmStatic
        fun buildInstalledLanguages(confPaths: List<String>): List<String> =
            confPaths.flatMap { File(it).listConfFiles() }.map { it.nameWithoutExtension }.distinct()

        @JvmStatic
        fun isLanguageAvailable(languageTag: String, confPaths: List<String>): Boolean =
            confPaths.any { File(it, "$languageTag.conf").isFile }
    }
}
