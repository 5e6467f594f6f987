/*
 * As a fun interface, it can be supplied as a lambda returning the cache directory.
 */
package com.evtatec.shared.datacollect

import java.io.File

fun interface ICacheProvider {
    fun getCacheDir(): File
}
