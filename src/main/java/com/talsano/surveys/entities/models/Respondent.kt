package com.talsano.surveys.entities.models

/**
 * This installation as the surveys server knows it; isVerified once its user was verified.
 */
data class Respondent(
    val uuid: String,
    val isVerified: Boolean,
)
