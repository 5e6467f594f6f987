/*
 * Builds an AccountInfo holding the current account's email, its allocated quota and its used
 * space. Any missing piece falls back to null for the email or to 0 for the numbers.
 */
package com.evtatec.nebo.dms.dropbox.api

import com.dropbox.core.v2.DbxClientV2
import com.evtatec.nebo.dms.cloud.common.api.AccountInfo

fun DbxClientV2.getAccountInfo(): AccountInfo {
    val userUsersRequests = users()
    val fullAccount = userUsersRequests?.currentAccount
    val spaceUsage = userUsersRequests?.spaceUsage
    val allocation = spaceUsage?.allocation
    // Individual and team allocations each report allocated. Any other allocation kind, or no
    // allocation at all, gives 0.
    val totalQuota: Long = allocation?.let { a ->
        when {
            a.isIndividual -> {
                a.individualValue.allocated
            }
            a.isTeam -> {
                a.teamValue.allocated
            }
            else -> 0
        }
    } ?: 0

    val user = fullAccount?.email
    val quota = totalQuota
    val usage = spaceUsage?.used ?: 0

    return AccountInfo(user, quota, usage)
}
