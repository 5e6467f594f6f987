/*
 * Holds the open page key and content type, and converts the whole object to and from JSON with
 * Gson. The key is kept only as its serialized string in a private field, so Gson writes that
 * string rather than the PageKey object, and the public property converts on each access.
 */
package com.evtatec.nebo.dms.core

import com.google.gson.Gson
import com.evtatec.snt.core.PageKey

/**
 * Information about the currently open page.
 */
class OpenPageInfo(
    openPageKey: PageKey?,
    contentType: String?
) {
    // openPageKeySerialized : used for serialization & deserialization
    private var openPageKeySerialized: String? = openPageKey?.serialize()

    /**
     * Each read deserializes anew, so a null stored string gives null and no PageKey is cached.
     */
    var openPageKey: PageKey?
        get() =
            openPageKeySerialized?.let {
                PageKey.deserialize(it)
            }
        set(value) {
            openPageKeySerialized = value?.serialize()
        }

    /**
     * Content type of the open page.
     */
    var contentType: String? = contentType

    /**
     * Gives an object with a null key and a null content type.
     */
    constructor() : this(null, null)

    fun serialize(): String = Gson().toJson(this)

    companion object {
        @JvmStatic
        fun deserialize(input: String?) : OpenPageInfo? {
            // A null input returns null without calling Gson.
            if (input == null) {
                return null
            } else {
                return Gson().fromJson(input, OpenPageInfo::class.java)
            }
        }
    }
}
