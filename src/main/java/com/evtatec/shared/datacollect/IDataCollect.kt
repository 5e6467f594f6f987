/*
 * Entry point for sending one file together with its note metadata and user details for
 * collection, returning a Boolean outcome.
 */
package com.evtatec.shared.datacollect

import java.io.File

interface IDataCollect {
    suspend fun sendFileForDataCollect(
        file: File,
        ssoId: String,
        appVersion: String,
        uuid: String,
        lastModificationDate: Long,
        title: String,
        userStatus: String,
        creationDate: Long
    ): Boolean
}
