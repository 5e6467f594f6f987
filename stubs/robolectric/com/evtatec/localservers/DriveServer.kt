// Local replacement of the Google Drive v3 API, for the appDataFolder calls that the app's Drive
// code makes through the Drive client library: files list (with the query terms the app writes),
// get (metadata, content and revision content), create and update (metadata, resumable media
// upload), delete, the change feed, about, and batch requests. Files are kept in memory with
// their revisions. The app reaches it through its Drive root URL setting. issueToken() is the
// sign-in stand-in's side: only tokens it issued are accepted.
package com.evtatec.localservers

import java.io.ByteArrayOutputStream
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID

class DriveServer : LocalServer() {
    class DriveFile(val id: String, var name: String, var mimeType: String, val parents: MutableList<String>) {
        var appProperties: Map<String, String> = emptyMap()
        var content: ByteArray? = null
        var revision = ""
        /** The content of each revision. */
        val revisions = mutableMapOf<String, ByteArray>()
        var modified = Date()
    }

    private class Session(val metadata: Map<String, Any?>, val fileId: String?) {
        val received = ByteArrayOutputStream()
    }

    val rootId = "appdata-" + UUID.randomUUID().toString().take(8)
    /** The files of the appDataFolder space by id (the space's root is not one of them). */
    val files: MutableMap<String, DriveFile> = java.util.LinkedHashMap()
    private val changes = mutableListOf<Pair<String, Boolean>>()
    private val sessions = mutableMapOf<String, Session>()
    private val tokens = mutableSetOf<String>()
    private var counter = 0L

    /** A new access token for the signed-in account. */
    @Synchronized
    fun issueToken(): String = ("ya29.local-" + UUID.randomUUID()).also { tokens += it }

    /** The content of the file named by its path of names under the appDataFolder, null when none. */
    @Synchronized
    fun file(vararg names: String): ByteArray? {
        var parent = rootId
        var found: DriveFile? = null
        for (name in names) {
            found = files.values.firstOrNull { it.name == name && parent in it.parents } ?: return null
            parent = found.id
        }
        return found?.content
    }

    /** A batch carries its credentials in each of its parts. */
    override fun handle(request: Request): Response =
        if (request.path == "/batch/drive/v3") batch(request) else route(request)

    private fun route(request: Request): Response {
        val auth = request.header("authorization")?.removePrefix("Bearer ")
        if (auth !in tokens) return error(401, "authError", "Invalid Credentials")
        val method = request.header("x-http-method-override") ?: request.method
        val path = request.path.removePrefix("/")
        val fileId = Regex("(?:upload/)?drive/v3/files/([^/]+)").matchEntire(path)?.groupValues?.get(1)?.let(::resolve)
        val revision = Regex("drive/v3/files/([^/]+)/revisions/([^/]+)").matchEntire(path)
        return when {
            // The account shown here is always the same fixed user with a fixed quota limit, and
            // its usage counts only the content of the files held here, whereas Drive reports the
            // signed-in account's own user and quota.
            path == "drive/v3/about" -> Response.json(200, mapOf("kind" to "drive#about",
                "user" to mapOf("displayName" to "Local User", "emailAddress" to "local.user@localhost"),
                "storageQuota" to files.values.sumOf { it.content?.size ?: 0 }.toString().let { used ->
                    mapOf("limit" to "15000000000", "usage" to used, "usageInDrive" to used, "usageInDriveTrash" to "0")
                }))
            // A page token here is the number of recorded changes plus one, so token 3 resumes at
            // the third change, and every later change comes back in one page with no
            // nextPageToken; Drive pages its change list and hands out opaque tokens.
            path == "drive/v3/changes/startPageToken" -> Response.json(200, mapOf("startPageToken" to (changes.size + 1).toString()))
            path == "drive/v3/changes" -> {
                val from = request.query["pageToken"]!!.toInt()
                val list = changes.drop(from - 1).map { (id, removed) ->
                    val f = files[id]
                    mapOf("kind" to "drive#change", "changeType" to "file", "fileId" to id,
                        "removed" to (removed || f == null), "file" to f?.let { json(it) })
                }
                Response.json(200, mapOf("changes" to list, "newStartPageToken" to (changes.size + 1).toString()))
            }
            // The spaces, pageSize, pageToken and fields parameters are ignored, so every file
            // matching the query comes back in one page with all its fields; Drive v3 lists only
            // the spaces asked for, pages the result and returns just a few default fields unless
            // fields asks for more.
            path == "drive/v3/files" && method == "GET" -> {
                val q = request.query["q"]?.let { Query(it) }
                Response.json(200, mapOf("kind" to "drive#fileList", "files" to files.values.filter { q?.matches(it) ?: true }.map { json(it) }))
            }
            path == "drive/v3/files" && method == "POST" -> Response.json(200, json(create(parseJson(request.text), null)))
            path.startsWith("upload/drive/v3/files") && request.query.containsKey("upload_id") -> upload(request)
            path.startsWith("upload/drive/v3/files") && request.query["uploadType"] == "resumable" -> {
                if (path != "upload/drive/v3/files" && fileId == null) return error(404, "notFound", "File not found")
                val id = UUID.randomUUID().toString()
                sessions[id] = Session(if (request.body.isEmpty()) emptyMap() else parseJson(request.text), fileId)
                Response(200, headers = mapOf("Location" to "http://${request.header("host")}/upload/drive/v3/files?uploadType=resumable&upload_id=$id"))
            }
            revision != null && request.query["alt"] == "media" -> files[revision.groupValues[1]]?.revisions?.get(revision.groupValues[2])
                ?.let { Response(200, it) } ?: error(404, "notFound", "Revision not found: ${revision.groupValues[2]}")
            fileId != null && files[fileId] == null && fileId != rootId -> error(404, "notFound", "File not found: $fileId")
            fileId != null && method == "GET" && request.query["alt"] == "media" -> download(files[fileId]!!, request.header("range"))
            fileId != null && method == "GET" -> Response.json(200, if (fileId == rootId) mapOf("kind" to "drive#file", "id" to rootId, "name" to "appDataFolder") else json(files[fileId]!!))
            fileId != null && method == "PATCH" -> {
                val f = files[fileId]!!
                update(f, parseJson(request.text.ifEmpty { "{}" }))
                request.query["removeParents"]?.split(',')?.forEach { f.parents.remove(resolve(it)) }
                request.query["addParents"]?.split(',')?.forEach { f.parents.add(resolve(it)) }
                // Any patch of a file that has content records a new revision here, even one that
                // changes only metadata, while Drive moves the head revision only when the content
                // itself changes.
                touch(f)
                Response.json(200, json(f))
            }
            fileId != null && method == "DELETE" -> { delete(fileId); Response(204) }
            else -> error(404, "notFound", "No route $method $path")
        }
    }

    private fun resolve(id: String) = if (id == "appDataFolder") rootId else id

    @Suppress("UNCHECKED_CAST")
    private fun create(metadata: Map<String, Any?>, content: ByteArray?): DriveFile {
        val parents = (metadata["parents"] as? List<String> ?: listOf(rootId)).map(::resolve).toMutableList()
        val f = DriveFile("f" + (++counter) + UUID.randomUUID().toString().take(6), metadata["name"] as? String ?: "Untitled",
            metadata["mimeType"] as? String ?: "application/octet-stream", parents)
        update(f, metadata)
        f.content = content ?: if (f.mimeType == FOLDER) null else ByteArray(0)
        files[f.id] = f
        touch(f)
        return f
    }

    @Suppress("UNCHECKED_CAST")
    private fun update(f: DriveFile, metadata: Map<String, Any?>) {
        (metadata["name"] as? String)?.let { f.name = it }
        (metadata["mimeType"] as? String)?.let { f.mimeType = it }
        (metadata["appProperties"] as? Map<String, String>)?.let { f.appProperties = f.appProperties + it }
    }

    private fun touch(f: DriveFile) {
        f.content?.let { bytes -> f.revision = "r" + (++counter); f.revisions[f.revision] = bytes }
        f.modified = Date()
        changes += f.id to false
    }

    private fun delete(id: String) {
        files.values.filter { id in it.parents }.map { it.id }.forEach(::delete)
        files.remove(id)
        changes += id to true
    }

    private fun upload(request: Request): Response {
        val id = request.query["upload_id"]!!
        val session = sessions[id] ?: return error(404, "notFound", "No upload $id")
        session.received.write(request.body)
        val total = request.header("content-range")?.substringAfterLast('/')?.takeIf { it != "*" }?.toLong()
        if (total == null || session.received.size() < total) {
            val range = if (session.received.size() == 0) emptyMap() else mapOf("Range" to "bytes=0-${session.received.size() - 1}")
            return Response(308, headers = range)
        }
        sessions.remove(id)
        val bytes = session.received.toByteArray()
        val f = session.fileId?.let { files[it] }?.also { update(it, session.metadata); it.content = bytes; touch(it) }
            ?: create(session.metadata, bytes)
        return Response.json(200, json(f))
    }

    private fun download(f: DriveFile, range: String?): Response {
        val bytes = f.content ?: return error(403, "fileNotDownloadable", "Only files with binary content can be downloaded")
        val match = range?.let { Regex("bytes=(\\d+)-(\\d*)").find(it) } ?: return Response(200, bytes)
        if (bytes.isEmpty()) return Response(200, bytes)
        val start = match.groupValues[1].toInt()
        val end = minOf(match.groupValues[2].toIntOrNull() ?: (bytes.size - 1), bytes.size - 1)
        return Response(206, bytes.copyOfRange(start, end + 1), mapOf("Content-Range" to "bytes $start-$end/${bytes.size}"))
    }

    /** Runs each part of a multipart/mixed batch as its own request, answering in the same order. */
    private fun batch(request: Request): Response {
        val boundary = request.header("content-type")!!.substringAfter("boundary=").trim('"')
        val parts = request.text.split("--$boundary").drop(1).filterNot { it.startsWith("--") }
        val out = StringBuilder()
        val responseBoundary = "batch_" + UUID.randomUUID().toString().replace("-", "")
        parts.forEachIndexed { i, part ->
            val inner = part.trimStart('\r', '\n').substringAfter("\r\n\r\n")
            val head = inner.substringBefore("\r\n\r\n")
            val body = inner.substringAfter("\r\n\r\n", "").removeSuffix("\r\n")
            val lines = head.split("\r\n")
            val (method, url) = lines[0].split(' ')
            val innerPath = url.substringAfter("://").substringAfter('/').substringBefore('?')
            val headers = lines.drop(1).filter { ':' in it }.associate { it.substringBefore(':').trim().lowercase() to it.substringAfter(':').trim() }
            val response = route(Request(method, "/$innerPath", parseQuery(url.substringAfter('?', "")), headers, body.toByteArray()))
            out.append("--$responseBoundary\r\nContent-Type: application/http\r\nContent-ID: response-${i + 1}\r\n\r\n")
                .append("HTTP/1.1 ${response.status} ${if (response.status < 300) "OK" else "Error"}\r\n")
                .append(response.headers.entries.joinToString("") { "${it.key}: ${it.value}\r\n" })
                .append("\r\n").append(String(response.body)).append("\r\n")
        }
        out.append("--$responseBoundary--\r\n")
        return Response(200, out.toString().toByteArray(), mapOf("Content-Type" to "multipart/mixed; boundary=$responseBoundary"))
    }

    private fun json(f: DriveFile): Map<String, Any?> = mapOf(
        "kind" to "drive#file", "id" to f.id, "name" to f.name, "mimeType" to f.mimeType, "parents" to f.parents,
        "trashed" to false, "modifiedTime" to rfc3339(f.modified), "appProperties" to f.appProperties,
    ) + (f.content?.let { bytes ->
        mapOf("headRevisionId" to f.revision, "size" to bytes.size.toString(),
            "md5Checksum" to MessageDigest.getInstance("MD5").digest(bytes).joinToString("") { "%02x".format(it) })
    } ?: emptyMap())

    private fun rfc3339(date: Date) = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
        .apply { timeZone = TimeZone.getTimeZone("UTC") }.format(date)

    private fun error(code: Int, reason: String, message: String) = Response.json(code, mapOf("error" to mapOf(
        "code" to code, "message" to message, "errors" to listOf(mapOf("domain" to "global", "reason" to reason, "message" to message)))))

    /**
     * The Drive query terms the app writes: name, mimeType and trashed compared with = or !=,
     * 'id' in parents, appProperties has { key='k' and value='v' }, joined with and, or, not and
     * parentheses.
     */
    private inner class Query(text: String) {
        private val tokens = Regex("'(?:\\\\.|[^'])*'|!=|[(){}=]|[A-Za-z]+").findAll(text).map { it.value }.toList()
        private var pos = 0
        private val root: (DriveFile) -> Boolean = or()

        fun matches(f: DriveFile) = root(f)

        private fun peek() = tokens.getOrNull(pos)
        private fun take() = tokens[pos++]
        private fun literal() = take().removeSurrounding("'").replace(Regex("\\\\(.)"), "$1")

        private fun or(): (DriveFile) -> Boolean {
            var left = and()
            while (peek() == "or") { take(); val l = left; val r = and(); left = { l(it) || r(it) } }
            return left
        }

        private fun and(): (DriveFile) -> Boolean {
            var left = factor()
            while (peek() == "and") { take(); val l = left; val r = factor(); left = { l(it) && r(it) } }
            return left
        }

        private fun factor(): (DriveFile) -> Boolean {
            val token = take()
            return when {
                token == "(" -> or().also { take() }
                token == "not" -> factor().let { f -> { !f(it) } }
                token.startsWith("'") -> {
                    val id = resolve(token.removeSurrounding("'"))
                    repeat(2) { take() } // in parents
                    val inParents: (DriveFile) -> Boolean = { id in it.parents }
                    inParents
                }
                token == "appProperties" -> {
                    repeat(4) { take() } // has { key =
                    val key = literal()
                    repeat(3) { take() } // and value =
                    val value = literal()
                    take() // }
                    val has: (DriveFile) -> Boolean = { it.appProperties[key] == value }
                    has
                }
                else -> {
                    val op = take()
                    val value = peek()!!.let { if (it.startsWith("'")) literal() else take() }
                    // Only name, mimeType and trashed are understood, with = or !=, and trashed
                    // always reads false because nothing here is ever trashed; Drive also accepts
                    // terms such as contains and modifiedTime, keeps trashed files, and answers an
                    // unknown term with a 400 error rather than the exception thrown here.
                    val field: (DriveFile) -> String = when (token) {
                        "name" -> { f -> f.name }
                        "mimeType" -> { f -> f.mimeType }
                        "trashed" -> { _ -> "false" }
                        else -> throw IllegalArgumentException("query term $token")
                    }
                    if (op == "=") { f -> field(f) == value } else { f -> field(f) != value }
                }
            }
        }
    }

    companion object {
        const val FOLDER = "application/vnd.google-apps.folder"
    }
}
