package com.evtatec.nebo.sso.util

internal fun extractAccessToken(url: String): String? {
    val params = url.substringAfter("#")
        .split("&")
        .associate { param ->
            param.split("=").let {
                (it.getOrNull(0) ?: "") to it.getOrNull(1)
            }
        }
    // The token is returned only when token_type is "bearer", ignoring case; a parameter without "=" maps
    // to null.
    return params["access_token"]?.takeIf { params["token_type"].equals("bearer", ignoreCase = true) }
}

internal fun extractAuthCode(url: String): String? {
    // Splits on "?" and "&", so "cb?code=abc&state=x" yields "abc".
    val params = url.split("?", "&")
        .associate {param ->
            param.split("=").let {
                (it.getOrNull(0) ?: "") to it.getOrNull(1)
            }
        }
    return params["code"]
}
