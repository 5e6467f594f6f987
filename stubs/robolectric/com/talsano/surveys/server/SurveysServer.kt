// Local replacement for the surveys server the surveys SDK (com.talsano.surveys) talks to, which
// can't be had: a small HTTP server on this machine, started by the tests at the address the
// talsano_api_base_url setting names. It serves each workspace from JSON the test gives it and keeps
// every event the SDK sends (surveys seen, questions answered, contacts, suggestions).
package com.talsano.surveys.server

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.Closeable
import java.net.InetSocketAddress
import java.net.URI
import java.util.concurrent.CopyOnWriteArrayList

class SurveysServer(baseUrl: String) : Closeable {

    /**
     * A request the SDK made: its method, its path after /workspaces/{key} and its JSON body.
     */
    data class Received(val workspaceKey: String, val method: String, val path: String, val body: String)

    private val base = URI(baseUrl)
    private val basePath = base.path.trimEnd('/') + "/workspaces/"
    private val workspaces = mutableMapOf<String, String>()
    private val responses = mutableMapOf<String, String>()
    private val server = HttpServer.create(InetSocketAddress(base.host, base.port), 0)

    /**
     * Every request received, oldest first.
     */
    val received: MutableList<Received> = CopyOnWriteArrayList()

    init {
        server.createContext("/") { exchange -> exchange.use(::handle) }
        server.start()
    }

    /**
     * The workspace served under key, as its JSON.
     */
    fun putWorkspace(key: String, json: String) {
        synchronized(workspaces) { workspaces[key] = json }
    }

    /**
     * The answer to POST requests on path (such as "/contacts/targeting"); others get "{}".
     */
    fun putResponse(path: String, json: String) {
        synchronized(responses) { responses[path] = json }
    }

    /**
     * The bodies posted to path of workspace key.
     */
    fun bodiesPostedTo(key: String, path: String): List<String> =
        received.filter { it.workspaceKey == key && it.method == "POST" && it.path == path }.map { it.body }

    private fun handle(exchange: HttpExchange) {
        val fullPath = exchange.requestURI.path
        if (!fullPath.startsWith(basePath)) return reply(exchange, 404, "{}")
        val key = fullPath.removePrefix(basePath).substringBefore('/')
        val path = fullPath.removePrefix(basePath + key)
        val body = exchange.requestBody.bufferedReader().use { it.readText() }
        received += Received(key, exchange.requestMethod, path, body)
        when (exchange.requestMethod) {
            "GET" -> {
                val workspace = synchronized(workspaces) { workspaces[key] }
                if (path.isEmpty() && workspace != null) reply(exchange, 200, workspace) else reply(exchange, 404, "{}")
            }
            "POST" -> reply(exchange, 200, synchronized(responses) { responses[path] } ?: "{}")
            else -> reply(exchange, 405, "{}")
        }
    }

    private fun reply(exchange: HttpExchange, status: Int, body: String) {
        val bytes = body.toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    override fun close() {
        server.stop(0)
    }
}
