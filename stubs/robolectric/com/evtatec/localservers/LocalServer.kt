// Plumbing shared by the local replacements of the servers the app talks to (Dropbox, Google
// Drive, the app backend, S3): a JDK HttpServer (or HttpsServer) on localhost that hands each
// request to the replacement's handler. The tests start and stop them.
package com.evtatec.localservers

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.KeyStore
import java.util.concurrent.Executors
import java.util.zip.GZIPInputStream
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext

class Request(
    val method: String,
    val path: String,
    val query: Map<String, String>,
    /** Header names in lower case. */
    val headers: Map<String, String>,
    val body: ByteArray,
) {
    fun header(name: String): String? = headers[name.lowercase()]
    val text: String get() = String(body, Charsets.UTF_8)
}

class Response(val status: Int, val body: ByteArray = ByteArray(0), val headers: Map<String, String> = emptyMap()) {
    companion object {
        fun json(status: Int, value: Any?, headers: Map<String, String> = emptyMap()) =
            Response(status, LocalServer.gson.toJson(value).toByteArray(), headers + ("Content-Type" to "application/json"))
    }
}

abstract class LocalServer {
    private var server: HttpServer? = null

    /** Every request received, in order, as "METHOD path". */
    val log: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())

    val port: Int get() = server!!.address.port

    /** Starts listening on localhost; port 0 takes a free port. [tls] makes it an HTTPS server. */
    fun start(port: Int = 0, tls: SSLContext? = null): LocalServer {
        val address = InetSocketAddress(InetAddress.getByName("localhost"), port)
        val s = if (tls != null) HttpsServer.create(address, 0).apply { httpsConfigurator = HttpsConfigurator(tls) }
        else HttpServer.create(address, 0)
        s.createContext("/") { exchange -> serve(exchange) }
        s.executor = Executors.newCachedThreadPool()
        s.start()
        server = s
        return this
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    protected abstract fun handle(request: Request): Response

    private fun serve(exchange: HttpExchange) {
        val response = try {
            val uri = exchange.requestURI
            val request = Request(
                exchange.requestMethod,
                uri.rawPath.let { URLDecoder.decode(it.replace("+", "%2B"), "UTF-8") },
                parseQuery(uri.rawQuery),
                exchange.requestHeaders.entries.associate { (k, v) -> k.lowercase() to v.joinToString(",") },
                exchange.requestBody.readBytes().let { bytes ->
                    if (exchange.requestHeaders.getFirst("Content-Encoding") == "gzip") GZIPInputStream(bytes.inputStream()).readBytes() else bytes
                },
            )
            log += "${request.method} ${request.path}"
            synchronized(this) { handle(request) }
        } catch (e: Exception) {
            Response(500, e.toString().toByteArray())
        }
        response.headers.forEach { (k, v) -> exchange.responseHeaders.add(k, v) }
        val length = if (response.body.isEmpty()) -1L else response.body.size.toLong()
        exchange.sendResponseHeaders(response.status, if (exchange.requestMethod == "HEAD") -1 else length)
        if (length > 0) exchange.responseBody.use { it.write(response.body) } else exchange.close()
    }

    companion object {
        val gson: Gson = GsonBuilder().disableHtmlEscaping().create()

        fun parseQuery(raw: String?): Map<String, String> = raw.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
            val (k, v) = (it.split('=', limit = 2) + "").take(2)
            URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
        }

        @Suppress("UNCHECKED_CAST")
        fun parseJson(text: String): Map<String, Any?> = gson.fromJson(text, Map::class.java) as Map<String, Any?>? ?: emptyMap()

        /**
         * A TLS context with a certificate for localhost made by the JDK's keytool, and the key store
         * that holds it: pointing javax.net.ssl.trustStore at that store makes the clients trust it.
         */
        fun localhostTls(dir: File): Pair<SSLContext, File> {
            val store = File(dir, "localhost.p12")
            if (!store.exists()) {
                dir.mkdirs()
                val keytool = File(System.getProperty("java.home"), "bin/keytool").path
                val process = ProcessBuilder(
                    keytool, "-genkeypair", "-alias", "localhost", "-keyalg", "EC", "-dname", "CN=localhost",
                    "-ext", "SAN=dns:localhost", "-validity", "30", "-storetype", "PKCS12",
                    "-keystore", store.path, "-storepass", "localhost",
                ).redirectErrorStream(true).start()
                val output = process.inputStream.bufferedReader().readText()
                check(process.waitFor() == 0) { "keytool failed: $output" }
            }
            val keyStore = KeyStore.getInstance("PKCS12").apply { store.inputStream().use { load(it, "localhost".toCharArray()) } }
            val keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm())
                .apply { init(keyStore, "localhost".toCharArray()) }.keyManagers
            return SSLContext.getInstance("TLS").apply { init(keyManagers, null, null) } to store
        }
    }
}
