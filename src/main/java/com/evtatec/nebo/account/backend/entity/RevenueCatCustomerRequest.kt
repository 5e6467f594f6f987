/*
 * Gson request body that carries one nullable user id, serialized under the key appUserId.
 */
package com.evtatec.nebo.account.backend.entity

import com.google.gson.annotations.SerializedName

data class RevenueCatCustomerRequest(@SerializedName("appUserId") val appUserId: String?)
