package com.evtatec.nebo.banner

/**
 * UNIQUE_TRANSIENT is blacklisted on dismissal whatever the flag; permanent types follow it.
 */
enum class Type {
    PERMANENT,          // Permanent banner, only one displayed at a time.
    PERMANENT_FORCED,   // Displayed the same way as PERMANENT.
    TRANSIENT,          // Transient banner.
    UNIQUE_TRANSIENT    // Banner would be considered already consumed after dismissal.
}
