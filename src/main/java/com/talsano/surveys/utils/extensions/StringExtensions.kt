package com.talsano.surveys.utils.extensions

/**
 * value, or fallback when value is null or blank.
 */
fun ifNullOrBlank(value: String?, fallback: String): String = if (value.isNullOrBlank()) fallback else value

/**
 * This text, or fallback when it is null or blank.
 */
fun String?.ifNullOrBlankNullable(fallback: String?): String? = if (isNullOrBlank()) fallback else this
