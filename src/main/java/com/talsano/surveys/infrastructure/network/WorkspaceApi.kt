package com.talsano.surveys.infrastructure.network

/**
 * The workspace (surveys, audiences, theme) as the surveys server sends it, in JSON.
 */
internal interface WorkspaceApi {
    fun fetchWorkspace(): String
}
