@file:JvmName("IntentExt")

package com.evtatec.android.utils

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable

/**
 * Reads a Parcelable that was put in the intent with putParcelableWorkaround,
 * i.e. wrapped in a Bundle stored under the same key.
 *
 * @see putParcelableWorkaround
 */
@Suppress("warnings")
fun <T : Parcelable> Intent.getParcelableWorkaround(key: String): T? {
    // Returns null when no Bundle is stored under key, or when that Bundle holds nothing under
    // key.
    return getBundleExtra(key)?.getParcelable<T>(key)
}

/**
 * Puts a Parcelable in the intent, wrapped in a Bundle stored under the same key.
 *
 * @see getParcelableWorkaround
 */
fun Intent.putParcelableWorkaround(key: String, value: Parcelable) {
    // The value is wrapped in its own Bundle under the same key, which getParcelableWorkaround
    // unwraps.
    val bundle = Bundle()
    bundle.putParcelable(key, value)
    putExtra(key, bundle)
}
