// Local replacement of the app backend (the server behind R.string.nebo_app_url), for the calls
// of page sharing and data collection: it keeps the shared pages (publish, read, visibility,
// invitees and their invitation's message, delete) and hands out S3 upload parameters that point at the S3 replacement, where a
// published page counts as ready once its content has arrived. Other parts can serve more
// backend calls on the same server through extraRoutes.
package com.evtatec.localservers

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID

class BackendServer(private val s3: S3Server) : LocalServer() {
    class SharedPage(val uuid: String, var payload: Map<String, Any?>, val objectKey: String, val publicationDate: String) {
        var visibility: String = (payload["visibility"] as? String) ?: "PRIVATE"
        val contacts = mutableListOf<Map<String, Any?>>()
        /** The messages sent with the invitations. */
        val invitationMessages = mutableListOf<String>()
    }

    /** Shared pages by uuid. */
    val pages: MutableMap<String, SharedPage> = java.util.concurrent.ConcurrentHashMap()

    /** The data-collection upload requests received (their JSON payloads). */
    val collectRequests: MutableList<Map<String, Any?>> = java.util.Collections.synchronizedList(mutableListOf())

    /** Handlers of other backend calls, tried in order when none of the calls below matches. */
    val extraRoutes: MutableList<(Request) -> Response?> = mutableListOf()

    private val bucket = "local_uploads"
    private val region = "us-east-1"

    override fun handle(request: Request): Response {
        val path = request.path.removePrefix("/")
        val page = Regex("api/v2\\.0/nebo/pages/([^/]+)(/contacts(/(.+))?)?").matchEntire(path)
        return when {
            request.method == "POST" && path == "api/v3.0/nebo/collect" -> {
                val payload = parseJson(request.text)
                collectRequests += payload
                val namespace = (payload["namespace"] as? String) ?: "datacollect"
                Response.json(200, mapOf("s3UploadParameters" to credentials() + mapOf("objectKeyPath" to namespace)))
            }
            request.method == "POST" && path == "api/v3.0/nebo/pages" -> publish(request)
            page != null -> {
                val uuid = page.groupValues[1]
                val shared = pages[uuid] ?: return Response.json(404, mapOf("message" to "no page $uuid"))
                val contactsCall = page.groupValues[2].isNotEmpty()
                when {
                    !contactsCall && request.method == "GET" -> Response.json(200, describe(request, shared))
                    !contactsCall && request.method == "DELETE" -> { pages.remove(uuid); Response(204) }
                    !contactsCall && request.method == "PUT" -> {
                        shared.visibility = parseJson(request.text)["visibility"] as String
                        Response(204)
                    }
                    request.method == "POST" -> {
                        val body = parseJson(request.text)
                        @Suppress("UNCHECKED_CAST")
                        val added = body["contacts"] as? List<Map<String, Any?>> ?: emptyList()
                        shared.contacts.removeAll { c -> added.any { it["email"] == c["email"] } }
                        shared.contacts += added
                        (body["message"] as? String)?.let { shared.invitationMessages += it }
                        Response(204)
                    }
                    request.method == "DELETE" && page.groupValues[4].isNotEmpty() -> {
                        val emails = page.groupValues[4].split(',').map { it.trim() }
                        shared.contacts.removeAll { it["email"] in emails }
                        Response(204)
                    }
                    request.method == "DELETE" -> { shared.contacts.clear(); Response(204) }
                    else -> Response(405)
                }
            }
            else -> extraRoutes.firstNotNullOfOrNull { it(request) } ?: Response.json(404, mapOf("message" to "no route ${request.method} $path"))
        }
    }

    private fun publish(request: Request): Response {
        val payload = parseJson(request.text)
        val uuid = payload["uuid"] as? String ?: return Response.json(400, mapOf("message" to "uuid missing"))
        val now = iso(Date())
        val shared = SharedPage(uuid, payload, "pages/$uuid/${UUID.randomUUID()}", now)
        pages[uuid]?.let { shared.visibility = it.visibility; shared.contacts += it.contacts }
        pages[uuid] = shared
        return Response.json(201, mapOf(
            "timestamp" to System.currentTimeMillis() * 1000,
            "url" to pageUrl(request, uuid),
            "publicationDate" to now,
            "s3UploadParameters" to credentials() + mapOf(
                "objectKey" to shared.objectKey,
                "contentType" to "application/zip",
                "contentDisposition" to "attachment",
            ),
        ))
    }

    private fun describe(request: Request, shared: SharedPage): Map<String, Any?> {
        val uploaded = s3.objects.containsKey("$bucket/${shared.objectKey}")
        return shared.payload + mapOf(
            "status" to if (uploaded) "READY" else "PROCESSING",
            "visibility" to shared.visibility,
            "contacts" to shared.contacts,
            "lastPublicationDate" to shared.publicationDate,
            "self" to pageUrl(request, shared.uuid),
            "contentURL" to if (uploaded) "${pageUrl(request, shared.uuid)}/content" else null,
        )
    }

    private fun pageUrl(request: Request, uuid: String) = "http://${request.header("host")}/pages/$uuid"

    /** Temporary credentials for one upload to the S3 replacement. */
    private fun credentials() = mapOf(
        "bucket" to bucket,
        "region" to region,
        "accessKeyId" to "LOCAL" + UUID.randomUUID().toString().take(8).uppercase(),
        "secretAccessKey" to UUID.randomUUID().toString(),
        "sessionToken" to UUID.randomUUID().toString(),
    )

    private fun iso(date: Date) = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
        .apply { timeZone = TimeZone.getTimeZone("UTC") }.format(date)
}
