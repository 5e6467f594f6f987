/*
 * Fetches Dropbox account info; a null client throws NullPointerException before any request.
 */
package com.evtatec.nebo.settings

import com.dropbox.core.v2.DbxClientV2
import com.evtatec.nebo.dms.dropbox.api.getAccountInfo

internal suspend fun fetchDropboxAccountInfo(dbxClient: DbxClientV2?) = dbxClient!!.getAccountInfo()
