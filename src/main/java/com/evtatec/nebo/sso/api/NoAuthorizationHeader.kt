/*
 * Marks functions with an annotation retained at runtime, so reflection can detect it.
 */
package com.evtatec.nebo.sso.api

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class NoAuthorizationHeader
