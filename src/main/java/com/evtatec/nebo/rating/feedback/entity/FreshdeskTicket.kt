/*
 * Holds the fields of a support ticket. Each Gson @SerializedName pins a property to its JSON key,
 * so renaming a Kotlin property leaves the serialized field name unchanged.
 */
package com.evtatec.nebo.rating.feedback.entity

import com.google.gson.annotations.SerializedName

data class FreshdeskTicket(
        @SerializedName("subject")
        val subject: String,
        @SerializedName("description")
        val description: String,
        @SerializedName("status")
        val status: Int,
        @SerializedName("priority")
        val priority: Int,
        @SerializedName("email")
        val email: String,
        @SerializedName("tags")
        val tags: List<String>
)
