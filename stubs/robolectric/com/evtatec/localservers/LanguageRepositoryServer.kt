// Local replacement of the recognition-language repository (the server behind
// R.string.rm_config_repo_remote_uri): it serves latest.json (the repository version and one folder
// a language, with the md5 of its files.json), and for each language its files.json (the files with
// their md5 and size, the conf named relative to the language folder as ../../conf/<lang>.conf),
// those files and its <lang>.conf, under <version>/resources/<lang>/ and <version>/conf/, the layout
// the resource manager downloads from and installs into. The languages and their resource
// files are given by the test.
package com.evtatec.localservers

import java.security.MessageDigest

class LanguageRepositoryServer(private val version: String = "1.0.0") : LocalServer() {

    /** The resource files of each language, by name. */
    val languages: MutableMap<String, Map<String, ByteArray>> = java.util.concurrent.ConcurrentHashMap()

    private fun md5(bytes: ByteArray) = MessageDigest.getInstance("MD5").digest(bytes).joinToString("") { "%02x".format(it) }

    private fun conf(lang: String) = "Bundle-Version: $version\nName: $lang\nConfiguration-Script:\n AddResDir ../resources/$lang/\n".toByteArray()

    private fun filesJson(lang: String): String {
        val files = languages[lang].orEmpty().map { (name, bytes) ->
            mapOf("relativePath" to name, "md5" to md5(bytes), "size" to bytes.size.toString())
        } + mapOf("relativePath" to "../../conf/$lang.conf", "md5" to md5(conf(lang)), "size" to conf(lang).size.toString())
        return gson.toJson(mapOf("files" to files))
    }

    override fun handle(request: Request): Response {
        val path = java.net.URI(request.path).normalize().path.removePrefix("/")
        val file = Regex("$version/resources/([^/]+)/(.+)").matchEntire(path)
        val conf = Regex("$version/conf/([^/]+)\\.conf").matchEntire(path)
        return when {
            path == "latest.json" -> Response.json(200, mapOf("version" to version,
                "folders" to languages.keys.map { mapOf("name" to it, "md5" to md5(filesJson(it).toByteArray())) }))
            file != null && file.groupValues[1] in languages -> {
                val lang = file.groupValues[1]
                when (val name = file.groupValues[2]) {
                    "files.json" -> Response(200, filesJson(lang).toByteArray())
                    else -> languages[lang]!![name]?.let { Response(200, it) } ?: Response(404)
                }
            }
            conf != null && conf.groupValues[1] in languages -> Response(200, conf(conf.groupValues[1]))
            else -> Response(404)
        }
    }
}
