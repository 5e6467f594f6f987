/*
 * Single-method interface, so a lambda can supply the TechnicalLogger on demand.
 */
package com.evtatec.nebo.log

fun interface TechnicalLoggerProvider {
  fun provideTechnicalLogger(): TechnicalLogger
}
