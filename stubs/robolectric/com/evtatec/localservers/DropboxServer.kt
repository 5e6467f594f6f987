// Local replacement of the Dropbox API (v2, the routes that the app's Dropbox code calls through
// the Dropbox SDK): folders and files kept in memory with ids, revisions and a change log for
// list_folder cursors; uploads (single and by session), downloads, batch jobs, the account and its
// space usage. The SDK only speaks HTTPS on the default port, so it listens on port 443 with a
// localhost certificate; the app reaches it through its Dropbox host settings. issueToken() is the
// sign-in stand-in's side: only tokens it issued are accepted.
package com.evtatec.localservers

import java.io.ByteArrayOutputStream
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID

class DropboxServer : LocalServer() {
    class Entry(val id: String, var path: String, val folder: Boolean) {
        var content = ByteArray(0)
        var rev = ""
        var clientModified = Date()
        var serverModified = Date()
    }

    /** Live entries by lower-case path ("" is the root and is never stored). */
    val entries: MutableMap<String, Entry> = java.util.TreeMap()
    /** For each lower-case path, the change number of its last change, and the deleted ones. */
    private val changed = mutableMapOf<String, Long>()
    private val deleted = mutableMapOf<String, String>()
    private var changeCount = 0L
    private var counter = 0L
    private val tokens = mutableSetOf<String>()
    private val sessions = mutableMapOf<String, ByteArrayOutputStream>()
    private val jobs = mutableMapOf<String, Any?>()

    /** Starts on localhost:443 with a TLS certificate, trusted by the clients of this JVM. */
    fun startHttps(workDir: File): DropboxServer {
        val (tls, store) = localhostTls(workDir)
        System.setProperty("javax.net.ssl.trustStore", store.path)
        System.setProperty("javax.net.ssl.trustStorePassword", "localhost")
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
        start(443, tls)
        return this
    }

    /** A new access token for the signed-in account. */
    @Synchronized
    fun issueToken(): String = ("sl." + UUID.randomUUID().toString().replace("-", "")).also { tokens += it }

    /** The content of the file at [path], null when there is none. */
    @Synchronized
    fun file(path: String): ByteArray? = entries[path.lowercase()]?.takeUnless { it.folder }?.content

    override fun handle(request: Request): Response {
        val auth = request.header("authorization")?.removePrefix("Bearer ")
        // Tokens issued here are accepted until the server is dropped and never expire, unlike
        // Dropbox short-lived tokens.
        if (auth !in tokens) return Response.json(401, mapOf("error_summary" to "invalid_access_token/", "error" to tag("invalid_access_token")))
        val route = request.path.removePrefix("/2/")
        val arg = request.header("dropbox-api-arg")?.let { parseJson(it) }
            ?: if (request.body.isEmpty() || request.text == "null") emptyMap() else parseJson(request.text)
        // The space usage route reports a fixed allocation of 2,000,000,000 bytes, whatever the
        // account.
        return when (route) {
            "users/get_current_account" -> Response.json(200, account())
            "users/get_space_usage" -> Response.json(200, mapOf("used" to entries.values.sumOf { it.content.size.toLong() },
                "allocation" to mapOf(".tag" to "individual", "allocated" to 2_000_000_000L)))
            "files/get_metadata" -> lookup(arg["path"] as String)?.let { Response.json(200, metadata(it)) }
                ?: conflict("path/not_found/", tag("path", tag("not_found")))
            "files/list_folder" -> listFolder(arg["path"] as String, arg["recursive"] == true, arg["include_deleted"] == true, 0)
            "files/list_folder/continue" -> {
                // A continue call always includes deleted entries, whatever include_deleted was on
                // the first call; Dropbox keeps the options of the original listing.
                val (seq, recursive, path) = (arg["cursor"] as String).split(":", limit = 3)
                listFolder(path, recursive == "r", true, seq.toLong())
            }
            "files/create_folder_v2" -> createFolder(arg["path"] as String)
                ?.let { Response.json(200, mapOf("metadata" to metadata(it))) }
                ?: conflict("path/conflict/folder/", tag("path", tag("conflict", tag("folder"))))
            "files/create_folder" -> createFolder(arg["path"] as String)?.let { Response.json(200, metadata(it)) }
                ?: conflict("path/conflict/folder/", tag("path", tag("conflict", tag("folder"))))
            "files/create_folder_batch" -> job(mapOf(".tag" to "complete", "entries" to (arg["paths"] as List<*>).map { path ->
                createFolder(path as String)?.let { mapOf(".tag" to "success", "metadata" to metadata(it)) }
                    ?: mapOf(".tag" to "failure", "failure" to tag("path", tag("conflict", tag("folder"))))
            }))
            "files/create_folder_batch/check", "files/upload_session/finish_batch/check" ->
                jobs[arg["async_job_id"]]?.let { Response.json(200, it) } ?: conflict("invalid_async_job_id/", tag("invalid_async_job_id"))
            "files/delete_v2", "files/delete" -> {
                val entry = lookup(arg["path"] as String) ?: return conflict("path_lookup/not_found/", tag("path_lookup", tag("not_found")))
                val meta = metadata(entry)
                delete(entry)
                Response.json(200, if (route == "files/delete") meta else mapOf("metadata" to meta))
            }
            "files/move" -> {
                val entry = lookup(arg["from_path"] as String) ?: return conflict("from_lookup/not_found/", tag("from_lookup", tag("not_found")))
                Response.json(200, metadata(move(entry, arg["to_path"] as String)))
            }
            "files/upload" -> commit(arg, request.body)
            "files/upload_session/start" -> {
                val id = "session" + next()
                sessions[id] = ByteArrayOutputStream().apply { write(request.body) }
                Response.json(200, mapOf("session_id" to id))
            }
            "files/upload_session/append_v2" -> {
                val session = sessions[cursorId(arg)] ?: return conflict("not_found/", tag("not_found"))
                // The offset in the cursor is never checked, so an append out of order is
                // accepted, whereas Dropbox answers incorrect_offset.
                session.write(request.body)
                Response.json(200, null)
            }
            "files/upload_session/finish" -> {
                val session = sessions.remove(cursorId(arg)) ?: return conflict("lookup_failed/not_found/", tag("lookup_failed", tag("not_found")))
                session.write(request.body)
                @Suppress("UNCHECKED_CAST")
                commit(arg["commit"] as Map<String, Any?>, session.toByteArray())
            }
            "files/upload_session/finish_batch" -> job(mapOf(".tag" to "complete", "entries" to (arg["entries"] as List<*>).map { item ->
                @Suppress("UNCHECKED_CAST")
                item as Map<String, Any?>
                val bytes = sessions.remove(cursorId(item))?.toByteArray()
                @Suppress("UNCHECKED_CAST")
                val entry = bytes?.let { store(item["commit"] as Map<String, Any?>, it) }
                entry?.let { metadata(it) + (".tag" to "success") }
                    ?: mapOf(".tag" to "failure", "failure" to tag("path", mapOf("reason" to tag("conflict", tag("file")), "upload_session_id" to "")))
            }))
            "files/download" -> {
                // A folder at the path gives path/not_found here, where Dropbox reports
                // path/not_file.
                val entry = lookup(arg["path"] as String)?.takeUnless { it.folder }
                    ?: return conflict("path/not_found/", tag("path", tag("not_found")))
                Response(200, entry.content, mapOf("Dropbox-API-Result" to gson.toJson(metadata(entry)).asciiJson(), "Content-Type" to "application/octet-stream"))
            }
            else -> Response(400, "Unknown API function: ${request.path}".toByteArray())
        }
    }

    private fun listFolder(path: String, recursive: Boolean, includeDeleted: Boolean, since: Long): Response {
        val folder = path.lowercase().trimEnd('/')
        if (folder.isNotEmpty() && entries[folder]?.folder != true) return conflict("path/not_found/", tag("path", tag("not_found")))
        // A recursive listing holds the listed folder itself too.
        fun inside(p: String) = (recursive && p == folder) || p.startsWith("$folder/") && (recursive || p.lastIndexOf('/') == folder.length)
        val live = entries.filter { (p, _) -> inside(p) && (changed[p] ?: 0) > since }.values.map { metadata(it) }
        val gone = if (includeDeleted) deleted.filter { (p, _) -> inside(p) && (changed[p] ?: 0) > since }
            .map { (_, display) -> mapOf(".tag" to "deleted", "name" to display.substringAfterLast('/'), "path_lower" to display.lowercase(), "path_display" to display) }
        else emptyList()
        // Every listing comes in one page with has_more false; Dropbox may split a listing into
        // pages.
        return Response.json(200, mapOf("entries" to gone + live, "cursor" to "$changeCount:${if (recursive) "r" else "n"}:$folder", "has_more" to false))
    }

    private fun lookup(path: String): Entry? =
        if (path.startsWith("id:")) entries.values.firstOrNull { it.id == path } else entries[path.lowercase().trimEnd('/')]

    /** Creates the folder and any missing parent; null when something already stands at [path]. */
    private fun createFolder(path: String): Entry? {
        val key = path.lowercase().trimEnd('/')
        // The create_folder routes report path/conflict/folder even when a file stands there;
        // Dropbox reports conflict/file in that case.
        if (key.isEmpty() || entries.containsKey(key)) return null
        ensureParents(path)
        return Entry("id:" + next(), path.trimEnd('/'), true).also { put(key, it) }
    }

    private fun ensureParents(path: String) {
        val parent = path.substringBeforeLast('/', "")
        if (parent.isNotEmpty() && !entries.containsKey(parent.lowercase())) createFolder(parent)
    }

    private fun commit(arg: Map<String, Any?>, bytes: ByteArray): Response =
        store(arg, bytes)?.let { Response.json(200, metadata(it)) }
            ?: conflict("path/conflict/file/", tag("path", mapOf("reason" to tag("conflict", tag("file")), "upload_session_id" to "")))

    /** Writes a file as the commit info [arg] says (mode add, overwrite or update); null on a conflict. */
    private fun store(arg: Map<String, Any?>, bytes: ByteArray): Entry? {
        val path = arg["path"] as String
        val key = path.lowercase()
        val existing = entries[key]
        val mode = arg["mode"].let { if (it is Map<*, *>) it else mapOf(".tag" to (it ?: "add")) }
        val allowed = when {
            existing == null -> true
            existing.folder -> false
            mode[".tag"] == "overwrite" -> true
            mode[".tag"] == "update" -> mode["update"] == existing.rev
            else -> existing.content.contentEquals(bytes)
        }
        if (!allowed) return null
        ensureParents(path)
        val entry = existing ?: Entry("id:" + next(), path, false)
        entry.content = bytes
        entry.rev = "%09x".format(next()) + "0"
        entry.serverModified = Date()
        entry.clientModified = (arg["client_modified"] as? String)?.let { parseDate(it) } ?: entry.serverModified
        put(key, entry)
        return entry
    }

    private fun delete(entry: Entry) {
        val key = entry.path.lowercase()
        entries.keys.filter { it == key || it.startsWith("$key/") }.forEach { p ->
            deleted[p] = entries.remove(p)!!.path
            changed[p] = ++changeCount
        }
    }

    /**
     * The destination is never checked, so whatever stands at to_path is replaced, where Dropbox
     * answers to/conflict.
     */
    private fun move(entry: Entry, to: String): Entry {
        val from = entry.path
        val moved = entries.filter { (p, _) -> p == from.lowercase() || p.startsWith(from.lowercase() + "/") }.values.toList()
        delete(entry)
        ensureParents(to)
        moved.forEach { e ->
            e.path = to + e.path.substring(from.length)
            deleted.remove(e.path.lowercase())
            put(e.path.lowercase(), e)
        }
        return entry
    }

    private fun put(key: String, entry: Entry) {
        entries[key] = entry
        deleted.remove(key)
        changed[key] = ++changeCount
    }

    private fun metadata(e: Entry): Map<String, Any?> = if (e.folder) {
        mapOf(".tag" to "folder", "name" to e.path.substringAfterLast('/'), "id" to e.id,
            "path_lower" to e.path.lowercase(), "path_display" to e.path)
    } else {
        mapOf(".tag" to "file", "name" to e.path.substringAfterLast('/'), "id" to e.id,
            "client_modified" to format(e.clientModified), "server_modified" to format(e.serverModified),
            "rev" to e.rev, "size" to e.content.size, "path_lower" to e.path.lowercase(), "path_display" to e.path,
            "is_downloadable" to true)
    }

    /**
     * One fixed account is returned for every token, unlike Dropbox, which returns the account the
     * token belongs to.
     */
    private fun account() = mapOf(
        "account_id" to "dbid:" + "A".repeat(35),
        "name" to mapOf("given_name" to "Local", "surname" to "User", "familiar_name" to "Local",
            "display_name" to "Local User", "abbreviated_name" to "LU"),
        "email" to "local.user@localhost",
        "email_verified" to true,
        "disabled" to false,
        "locale" to "en",
        "referral_link" to "https://localhost/referrals",
        "is_paired" to false,
        "account_type" to tag("basic"),
        "root_info" to mapOf(".tag" to "user", "root_namespace_id" to "1", "home_namespace_id" to "1"),
    )

    /**
     * Batch jobs are already complete when created, so a check never answers in_progress as
     * Dropbox may.
     */
    private fun job(result: Map<String, Any?>): Response {
        val id = "job" + next()
        jobs[id] = result
        return Response.json(200, mapOf(".tag" to "async_job_id", "async_job_id" to id))
    }

    @Suppress("UNCHECKED_CAST")
    private fun cursorId(arg: Map<String, Any?>) = (arg["cursor"] as Map<String, Any?>)["session_id"] as String

    private fun next() = ++counter

    private fun tag(name: String, value: Any? = null): Map<String, Any?> =
        if (value == null) mapOf(".tag" to name) else mapOf(".tag" to name, name to value)

    private fun conflict(summary: String, error: Any) = Response.json(409, mapOf("error_summary" to summary, "error" to error))

    private fun dateFormat() = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
    private fun format(date: Date) = dateFormat().format(date)
    private fun parseDate(text: String) = dateFormat().parse(text)

    /** A header carries ASCII only: other characters are written as JSON escapes. */
    private fun String.asciiJson() = buildString { this@asciiJson.forEach { if (it.code < 128) append(it) else append("\\u%04x".format(it.code)) } }
}
