/*
 * Throwable that carries the missing path and builds its message from it.
 */
package com.evtatec.shared.datacollect

data class FilePathNotExists(val path: String): Throwable(message = "The path $path doesn't exist")
