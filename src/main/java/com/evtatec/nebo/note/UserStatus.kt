/*
 * Enumerates four user statuses; declaration order fixes each entry's ordinal.
 */
package com.evtatec.nebo.note

enum class UserStatus {
    Trial,
    Freemium,
    Premium,
    RenewalOffer
}
