/*
 * Subscription statuses; the banner view gives text only to Trial and Freemium.
 */
package com.evtatec.nebo.grid

enum class UserStatus {
    Trial,
    Freemium,
    Premium,
    RenewalOffer,
}
