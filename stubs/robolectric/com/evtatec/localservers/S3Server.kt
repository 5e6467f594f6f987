// Local replacement of the S3 storage that the app uploads shared pages and data-collection
// archives to: path-style PutObject and multipart upload (create, upload part, complete, abort).
// The AWS SDK reaches it through its own endpoint setting (aws.endpointUrlS3). It keeps what it
// receives, with its user metadata.
package com.evtatec.localservers

import java.io.ByteArrayOutputStream
import java.security.MessageDigest
import java.util.UUID

class S3Server : LocalServer() {
    class StoredObject(val bytes: ByteArray, val metadata: Map<String, String>, val contentType: String?)

    private class Upload(val key: String, val metadata: Map<String, String>, val contentType: String?) {
        val parts = sortedMapOf<Int, ByteArray>()
    }

    /** Objects by "bucket/key". */
    val objects: MutableMap<String, StoredObject> = java.util.concurrent.ConcurrentHashMap()
    private val uploads = mutableMapOf<String, Upload>()

    /**
     * Only uploads are served: GetObject, HeadObject, DeleteObject and bucket calls all answer 405
     * here, where S3 serves them.
     */
    override fun handle(request: Request): Response {
        val key = request.path.removePrefix("/")
        if (key.count { it == '/' } < 1) return error(400, "InvalidRequest", "path-style bucket/key expected")
        val uploadId = request.query["uploadId"]
        return when {
            request.method == "PUT" && uploadId != null -> {
                val upload = uploads[uploadId] ?: return error(404, "NoSuchUpload", uploadId)
                val bytes = payload(request)
                upload.parts[request.query["partNumber"]!!.toInt()] = bytes
                Response(200, headers = mapOf("ETag" to etag(bytes)))
            }
            request.method == "PUT" -> {
                val bytes = payload(request)
                objects[key] = StoredObject(bytes, userMetadata(request), request.header("content-type"))
                Response(200, headers = mapOf("ETag" to etag(bytes)))
            }
            request.method == "POST" && request.query.containsKey("uploads") -> {
                val id = UUID.randomUUID().toString()
                uploads[id] = Upload(key, userMetadata(request), request.header("content-type"))
                xml("InitiateMultipartUploadResult", "Bucket" to key.substringBefore('/'), "Key" to key.substringAfter('/'), "UploadId" to id)
            }
            request.method == "POST" && uploadId != null -> {
                val upload = uploads.remove(uploadId) ?: return error(404, "NoSuchUpload", uploadId)
                val listed = Regex("<PartNumber>(\\d+)</PartNumber>").findAll(request.text).map { it.groupValues[1].toInt() }.toList()
                // Unlike S3, parts are not checked against the 5 MB minimum for all but the last
                // part, nor for ascending order or matching ETags, and they are joined in the
                // order listed.
                if (listed.isEmpty() || listed.any { it !in upload.parts }) return error(400, "InvalidPart", uploadId)
                val all = ByteArrayOutputStream().apply { listed.forEach { write(upload.parts[it]!!) } }.toByteArray()
                objects[upload.key] = StoredObject(all, upload.metadata, upload.contentType)
                // The ETag is the MD5 of the whole object, whereas S3 gives a multipart object the
                // MD5 of its parts' MD5s with a "-count" suffix.
                xml("CompleteMultipartUploadResult", "Bucket" to key.substringBefore('/'), "Key" to key.substringAfter('/'), "ETag" to etag(all))
            }
            request.method == "DELETE" && uploadId != null -> {
                // An unknown upload ID still gives 204 here, where S3 answers NoSuchUpload.
                uploads.remove(uploadId)
                Response(204)
            }
            else -> error(405, "MethodNotAllowed", "${request.method} ${request.path}")
        }
    }

    private fun userMetadata(request: Request) =
        request.headers.filterKeys { it.startsWith("x-amz-meta-") }.mapKeys { it.key.removePrefix("x-amz-meta-") }

    /** The body, decoded from the aws-chunked framing that the SDK uses for streamed payloads. */
    private fun payload(request: Request): ByteArray {
        val chunked = request.header("content-encoding")?.contains("aws-chunked") == true ||
            request.header("x-amz-content-sha256")?.startsWith("STREAMING-") == true
        if (!chunked) return request.body
        val out = ByteArrayOutputStream()
        var pos = 0
        val body = request.body
        while (true) {
            val lineEnd = indexOfCrlf(body, pos)
            val size = String(body, pos, lineEnd - pos).substringBefore(';').trim().toInt(16)
            pos = lineEnd + 2
            if (size == 0) break
            out.write(body, pos, size)
            pos += size + 2
        }
        return out.toByteArray()
    }

    private fun indexOfCrlf(bytes: ByteArray, from: Int): Int {
        var i = from
        while (i + 1 < bytes.size && !(bytes[i] == '\r'.code.toByte() && bytes[i + 1] == '\n'.code.toByte())) i++
        return i
    }

    private fun etag(bytes: ByteArray) =
        "\"" + MessageDigest.getInstance("MD5").digest(bytes).joinToString("") { "%02x".format(it) } + "\""

    private fun xml(root: String, vararg fields: Pair<String, String>): Response {
        val body = fields.joinToString("") { (k, v) -> "<$k>${v.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;")}</$k>" }
        return Response(200, ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" +
            "<$root xmlns=\"http://s3.amazonaws.com/doc/2006-03-01/\">$body</$root>").toByteArray(), mapOf("Content-Type" to "application/xml"))
    }

    private fun error(status: Int, code: String, message: String) =
        Response(status, "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>$code</Code><Message>$message</Message></Error>".toByteArray(),
            mapOf("Content-Type" to "application/xml"))
}
