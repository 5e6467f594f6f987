// Local replacement of the AI server (the one behind R.string.nebo_ai_url), a plain stand-in: it
// answers the explain, summarise, shorter and quiz calls with the streamed shapes the client reads
// ("data: {json}" lines; the quiz's "event:" and "data:" pairs), built from the text it is sent:
// a summary is the text's first sentences (one for the shorter version), an explanation quotes
// the sentence of the context that holds the term, and the quiz asks whether each sentence holds.
package com.evtatec.localservers

class AIServer : LocalServer() {

    /** The calls received: the path and the JSON body. */
    val calls: MutableList<Pair<String, Map<String, Any?>>> = java.util.Collections.synchronizedList(mutableListOf())

    override fun handle(request: Request): Response {
        val path = request.path.removePrefix("/")
        val body = parseJson(request.text)
        calls += path to body
        @Suppress("UNCHECKED_CAST")
        val environment = body["environment"] as? Map<String, Any?> ?: emptyMap()
        return when (request.method to path) {
            "POST" to "api/v1/summarize" -> stream(sentences(environment["text"]).take(2).joinToString(" "))
            "POST" to "api/v1/shorter" -> stream(sentences(environment["text"]).take(1).joinToString(" "))
            "POST" to "api/v1/explain" -> {
                val term = environment["term"] as? String ?: ""
                val context = sentences(environment["context"]).firstOrNull { it.contains(term, ignoreCase = true) }
                stream(if (context != null) "$term: \"$context\"" else term)
            }
            "POST" to "api/v2/quiz" -> quiz(body)
            else -> Response.json(404, mapOf("message" to "no route $path"))
        }
    }

    private fun sentences(text: Any?): List<String> =
        (text as? String ?: "").split(Regex("(?<=[.!?])\\s+")).map { it.trim() }.filter { it.isNotEmpty() }

    /** The text streamed word by word, one "data:" line each. */
    private fun stream(text: String): Response {
        val lines = Regex("\\S+\\s*").findAll(text).joinToString("") { "data: ${gson.toJson(mapOf("content" to it.value))}\n\n" }
        return Response(200, lines.toByteArray(), mapOf("Content-Type" to "text/event-stream"))
    }

    private fun quiz(body: Map<String, Any?>): Response {
        @Suppress("UNCHECKED_CAST")
        val options = body["options"] as? Map<String, Any?> ?: emptyMap()
        @Suppress("UNCHECKED_CAST")
        val content = body["content"] as? List<Map<String, Any?>> ?: emptyList()
        val text = content.joinToString(" ") { (it["text"] as? String) ?: "" }
        val count = minOf((options["question_count"] as? Number)?.toInt() ?: 1, sentences(text).size)
        val lang = options["lang"] as? String ?: "en_US"
        val out = StringBuilder()
        out.append("event: info\ndata: ").append(gson.toJson(mapOf("provider" to "local", "model" to "sentences",
            "expected_question_count" to count, "expected_generation_time_ms" to 0))).append("\n\n")
        sentences(text).take(count).forEach { sentence ->
            out.append("event: question\ndata: ").append(gson.toJson(mapOf("type" to "true_or_false", "lang" to lang,
                "noted_id" to "", "note_lang" to lang, "stem" to sentence, "correct_answer" to "1",
                "explanation" to "The note says: $sentence"))).append("\n\n")
        }
        return Response(200, out.toString().toByteArray(), mapOf("Content-Type" to "text/event-stream"))
    }
}
