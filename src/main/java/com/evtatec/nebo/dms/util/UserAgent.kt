/*
 * Contract for any object that exposes a read-only description string.
 */
package com.evtatec.nebo.dms.util

interface UserAgent {
    val description: String
}
