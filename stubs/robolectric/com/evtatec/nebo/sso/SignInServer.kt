// Stand-in for the sign-in (SSO) server, which can't be had here: a plain OpenID server on
// localhost for the calls SSOManager makes — discovery, authorize (PKCE, S256), token (code and
// refresh grants), the account and its "help us" notes-sharing choice, and the sign-in with a
// Google ID token. The account signed in by the authorize step is the one a test names with
// signIn(), or the one a Google token signed in on the same session (its cookie); tokens are random
// and live in memory.
// The app reaches it through the sso_url setting.
package com.evtatec.nebo.sso

import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.MessageDigest
import java.util.Base64
import java.util.UUID

/** [port] 0 takes a free port; the app's own sso_url setting names the one it calls. */
class SignInServer(private val clientId: String, private val clientSecret: String, port: Int = 0) : AutoCloseable {

    data class Account(
        val login: String,
        val email: String,
        var privacyAccepted: Boolean = false,
        var sharesNotes: Boolean = false,
    )

    private class Grant(val account: Account, val challenge: String, val redirectUri: String)

    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
    private val gson = Gson()
    private val grants = mutableMapOf<String, Grant>()
    private val accessTokens = mutableMapOf<String, Account>()
    private val refreshTokens = mutableMapOf<String, Account>()
    private val googleAccounts = mutableMapOf<String, Account>()
    private val sessions = mutableMapOf<String, Account>()
    private var browserAccount: Account? = null

    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}"

    init {
        server.createContext("/") { exchange ->
            try {
                handle(exchange)
            } catch (e: Exception) {
                reply(exchange, 500, mapOf("error" to e.toString()))
            }
        }
        server.start()
    }

    /** The account the authorize step signs in, as if typed in the login page. */
    fun signIn(account: Account) {
        browserAccount = account
    }

    /** An account that signs in with Google: its e-mail is its Google account's. */
    fun addGoogleAccount(account: Account) {
        googleAccounts[account.email] = account
    }

    override fun close() = server.stop(0)

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path
        val query = form(exchange.requestURI.rawQuery)
        when {
            // At the name the app reached the server by, which its session cookie belongs to.
            path == "/.well-known/openid-configuration" -> "http://${exchange.requestHeaders.getFirst("Host")}".let { host ->
                reply(exchange, 200, mapOf(
                    "issuer" to host,
                    "authorization_endpoint" to "$host/oauth/authorize",
                    "token_endpoint" to "$host/oauth/token",
                    "userinfo_endpoint" to "$host/v1/api/account",
                    "end_session_endpoint" to "$host/oauth/logout"
                ))
            }
            path == "/oauth/authorize" -> authorize(exchange, query)
            path == "/public/openid/google" && exchange.requestMethod == "POST" -> googleSignIn(exchange)
            path == "/oauth/token" && exchange.requestMethod == "POST" ->
                token(exchange, form(exchange.requestBody.readBytes().toString(Charsets.UTF_8)))
            path == "/v1/api/account" && exchange.requestMethod == "POST" -> shareNotes(exchange)
            path == "/v1/api/account" -> account(exchange)
            path == "/nebo/privacy-policy/update" -> privacyPolicy(exchange, query)
            else -> reply(exchange, 404, mapOf("error" to "not_found"))
        }
    }

    /**
     * The Google ID token (the body) names its account by the e-mail of its payload; a known one
     * gets a session cookie, with which authorize signs it in.
     */
    private fun googleSignIn(exchange: HttpExchange) {
        val token = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        val claims = runCatching { gson.fromJson(String(Base64.getUrlDecoder().decode(token.split(".")[1])), Map::class.java) }.getOrNull()
        val account = googleAccounts[claims?.get("email")]
        if (exchange.requestHeaders.getFirst("Client-Id") != clientId || account == null) {
            return reply(exchange, 401, mapOf("error" to "unknown_account"))
        }
        val session = UUID.randomUUID().toString()
        sessions[session] = account
        exchange.responseHeaders.add("Set-Cookie", "session=$session; Path=/")
        reply(exchange, 200, emptyMap<String, Any>())
    }

    private fun authorize(exchange: HttpExchange, query: Map<String, String>) {
        val account = sessions[exchange.requestHeaders.getFirst("Cookie")?.removePrefix("session=")] ?: browserAccount
        if (query["client_id"] != clientId || query["response_type"] != "code" ||
            query["code_challenge_method"] != "S256" || account == null
        ) {
            return reply(exchange, 400, mapOf("error" to "invalid_request"))
        }
        val redirectUri = query.getValue("redirect_uri")
        val code = UUID.randomUUID().toString()
        grants[code] = Grant(account, query.getValue("code_challenge"), redirectUri)
        exchange.responseHeaders.add("Location", "$redirectUri?code=$code")
        exchange.sendResponseHeaders(302, -1)
        exchange.close()
    }

    private fun token(exchange: HttpExchange, body: Map<String, String>) {
        if (body["client_id"] != clientId || body["client_secret"] != clientSecret) {
            return reply(exchange, 401, mapOf("error" to "invalid_client"))
        }
        val account = when (body["grant_type"]) {
            "authorization_code" -> {
                val grant = grants.remove(body["code"])
                val verifier = body["code_verifier"].orEmpty()
                val challenge = Base64.getUrlEncoder().withoutPadding()
                    .encodeToString(MessageDigest.getInstance("SHA-256").digest(verifier.toByteArray()))
                grant?.takeIf { it.challenge == challenge && it.redirectUri == body["redirect_uri"] }?.account
            }
            "refresh_token" -> refreshTokens[body["refresh_token"]]
            else -> null
        } ?: return reply(exchange, 400, mapOf("error" to "invalid_grant"))
        val accessToken = UUID.randomUUID().toString()
        val refreshToken = UUID.randomUUID().toString()
        accessTokens[accessToken] = account
        refreshTokens[refreshToken] = account
        reply(exchange, 200, mapOf("access_token" to accessToken, "refresh_token" to refreshToken, "token_type" to "bearer"))
    }

    private fun signedIn(exchange: HttpExchange): Account? =
        accessTokens[exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")]

    /** The "help us" choice: share_with_myscript "1" or "0", saved on the account and echoed. */
    private fun shareNotes(exchange: HttpExchange) {
        val account = signedIn(exchange) ?: return reply(exchange, 401, mapOf("error" to "invalid_token"))
        val body = gson.fromJson(exchange.requestBody.readBytes().toString(Charsets.UTF_8), Map::class.java)
        account.sharesNotes = body["share_with_myscript"] == "1"
        reply(exchange, 200, mapOf("login" to account.login, "share_with_myscript" to if (account.sharesNotes) "1" else "0"))
    }

    private fun account(exchange: HttpExchange) {
        val account = signedIn(exchange) ?: return reply(exchange, 401, mapOf("error" to "invalid_token"))
        reply(exchange, 200, mapOf(
            "share_with_myscript" to if (account.sharesNotes) "1" else "0",
            "login" to account.login,
            "email" to account.email,
            "activated" to true,
            "explicit_consent_terms_privacy" to account.privacyAccepted,
            "provider" to emptyList<Any>(),
            "legal_notice_version_accepted" to 1,
            "consents" to emptyMap<String, Any>(),
            "app_connection_key" to account.login.hashCode().toString(16),
            "help_us_screen_shown" to "0",
            "deletion_requested" to false,
            "is_social_only" to false
        ))
    }

    /** The policy update page; choice=accept or reject records the answer and moves on to its page. */
    private fun privacyPolicy(exchange: HttpExchange, query: Map<String, String>) {
        val account = accessTokens.values.firstOrNull { it.login.hashCode().toString(16) == query["app_connection_key"] }
            ?: return reply(exchange, 404, mapOf("error" to "unknown_key"))
        when (query["choice"]) {
            "accept", "reject" -> {
                account.privacyAccepted = query["choice"] == "accept"
                val page = if (account.privacyAccepted) "accepted" else "rejected"
                exchange.responseHeaders.add("Location", "/nebo/privacy-policy/$page")
                exchange.sendResponseHeaders(302, -1)
                exchange.close()
            }
            else -> {
                val html = "<a href=\"?app_connection_key=${query["app_connection_key"]}&choice=accept\">Accept</a>" +
                    "<a href=\"?app_connection_key=${query["app_connection_key"]}&choice=reject\">Reject</a>"
                val bytes = html.toByteArray()
                exchange.responseHeaders.add("Content-Type", "text/html")
                exchange.sendResponseHeaders(200, bytes.size.toLong())
                exchange.responseBody.use { it.write(bytes) }
            }
        }
    }

    private fun form(raw: String?): Map<String, String> =
        raw.orEmpty().split("&").filter { it.contains("=") }.associate {
            val (key, value) = it.split("=", limit = 2)
            URLDecoder.decode(key, "UTF-8") to URLDecoder.decode(value, "UTF-8")
        }

    private fun reply(exchange: HttpExchange, status: Int, body: Any) {
        val bytes = gson.toJson(body).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }
}
