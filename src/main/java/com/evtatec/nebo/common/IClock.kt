/*
 * Time source with one method, so it can be passed as a lambda.
 */
package com.evtatec.nebo.common

fun interface IClock {
    fun getTime(): Long
}
