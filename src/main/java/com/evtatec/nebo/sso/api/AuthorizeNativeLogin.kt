/*
 * Sends the authorize URL through NativeLoginApi and returns its raw response.
 */
package com.evtatec.nebo.sso.api

import retrofit2.Response

internal suspend fun authorizeNativeLogin(
    api: NativeLoginApi,
    authorizeUrl: String
): Response<Unit> {
    return api.authorize(authorizeUrl)
}
