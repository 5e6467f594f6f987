package com.evtatec.nebo.utils

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import com.evtatec.nebo.R
import com.evtatec.nebo.common.utils.PlatformUtils

/**
 * Open the support website of the application
 */
fun Activity.openSupportWebsite() = PlatformUtils.openUrl(this, getSupportURL(this))

/**
 * Open the support website of the application
 */
fun Fragment.openSupportWebsite() = PlatformUtils.openUrl(requireActivity(), getSupportURL(requireActivity()))

/**
 * Both openSupportWebsite variants open this string resource as the URL.
 */
fun getSupportURL(context: Context): String {
    return context.getString(R.string.corrupted_page_support)
}
