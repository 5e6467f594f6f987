// Local replacement of the support desk that a shared feedback goes to (the server behind
// R.string.feedback_server_url, localhost:8491): POST /api/v2/tickets keeps each ticket it receives
// (subject, description, e-mail, tags) and answers with it and an id; a body it can't read as a
// ticket gets 400.
package com.evtatec.localservers

import com.google.gson.JsonParseException

class FeedbackServer : LocalServer() {

    /** The tickets received, in order, as the JSON objects sent plus their id. */
    val tickets: MutableList<Map<String, Any?>> = java.util.Collections.synchronizedList(mutableListOf())

    override fun handle(request: Request): Response {
        if (request.method != "POST" || request.path != "/api/v2/tickets") {
            return Response.json(404, mapOf("message" to "no route ${request.method} ${request.path}"))
        }
        val body = try {
            parseJson(request.text)
        } catch (e: JsonParseException) {
            return Response.json(400, mapOf("message" to "not a ticket: ${e.message}"))
        }
        if (listOf("subject", "description").any { (body[it] as? String).isNullOrBlank() } || body["tags"] !is List<*>) {
            return Response.json(400, mapOf("message" to "a ticket needs a subject, a description and tags"))
        }
        val ticket = body + ("id" to tickets.size + 1)
        tickets += ticket
        return Response.json(201, ticket)
    }
}
