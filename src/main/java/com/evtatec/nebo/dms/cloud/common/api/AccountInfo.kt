package com.evtatec.nebo.dms.cloud.common.api

/**
 * define cloud account info
 *
 * @property email user mail
 * @property spaceAllocation user space allocation
 * @property spaceUsed user space used
 */
data class AccountInfo(
    val email: String? = null,
    val spaceAllocation: Long = -1,
    val spaceUsed: Long = -1,
)
