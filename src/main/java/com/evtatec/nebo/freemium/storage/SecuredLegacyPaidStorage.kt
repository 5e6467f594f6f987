package com.evtatec.nebo.freemium.storage

/**
 * These names identify stored preferences. Renaming one stops previously saved values from being
 * read.
 */
private const val FALLBACK_PREFS_NAME = "freemium_update_fallback_prefs_name"
private const val SECURE_PREFS_NAME = "freemium_update_secure_prefs_name"
private const val IS_PAID_LEGACY_USER = "is_paid_legacy_user_preference"
private const val UPDATED_TO_FREEMIUM_KEY = "updated_to_freemium_preference"
