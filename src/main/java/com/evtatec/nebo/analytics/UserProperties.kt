package com.evtatec.nebo.analytics

/**
 * USER_TYPE_KEY is meant to carry one of the two values below.
 */
object UserProperties {
    /**
     * The user type.
     * Possible values: trial, paying
     */
    const val USER_TYPE_KEY = "user_type"

    /** The user type Trial **/
    const val USER_TYPE_TRIAL = "trial"

    /** The user type paying **/
    const val USER_TYPE_PAYING = "paying"
}
