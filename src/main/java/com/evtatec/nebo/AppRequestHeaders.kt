package com.evtatec.nebo

/**
 * Extra request headers registered by the app.
 */
object AppRequestHeaders {
    /**
     * Maps header name to value. Registering the same name again overwrites the earlier value.
     */
    val extra: MutableMap<String, String> = mutableMapOf()
}
