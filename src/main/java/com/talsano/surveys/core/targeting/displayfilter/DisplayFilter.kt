package com.talsano.surveys.core.targeting.displayfilter

/**
 * One rule on whether a survey may show now.
 */
internal interface DisplayFilter {
    fun isSatisfied(): Boolean
}
