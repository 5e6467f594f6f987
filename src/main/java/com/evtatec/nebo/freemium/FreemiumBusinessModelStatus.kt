/*
 * Reduces the freemium model to one yes-or-no check callers can query.
 */
package com.evtatec.nebo.freemium

interface FreemiumBusinessModelStatus {
    fun isFreemiumBusinessModelEnabled(): Boolean
}
