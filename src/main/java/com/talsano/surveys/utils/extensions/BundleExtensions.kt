package com.talsano.surveys.utils.extensions

import android.os.Build
import android.os.Bundle
import android.os.Parcelable

internal inline fun <reified T : Parcelable> Bundle.getParcelableCompat(key: String): T? {
    // The typed getParcelable overload exists from API 33 on; older versions fall back to the
    // deprecated untyped call.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getParcelable(key, T::class.java)
    } else {
        @Suppress("DEPRECATION")
        getParcelable(key)
    }
}

internal fun Bundle.mergeWith(other: Bundle): Bundle {
    // Works on a copy, so neither this bundle nor other is changed.
    return Bundle(this)
        .apply { putAll(other) } // If there are any duplicate keys, other bundle's value is preferred
}
