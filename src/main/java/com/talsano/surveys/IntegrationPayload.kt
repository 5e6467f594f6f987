package com.talsano.surveys

/**
 * Data an integration listener adds to an answer before it is sent, as name to value.
 */
class IntegrationPayload(val values: Map<String, String>)
