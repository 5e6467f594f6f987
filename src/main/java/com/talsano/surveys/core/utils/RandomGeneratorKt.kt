@file:JvmName("RandomGeneratorKt")

package com.talsano.surveys.core.utils

/**
 * Private, so visible only in this file; equals the percent upper bound.
 */
private const val PERCENT_MAX = 100.0
