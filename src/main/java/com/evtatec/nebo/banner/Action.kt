/*
 * Two values that name a primary and a secondary action.
 */
package com.evtatec.nebo.banner

enum class Action {
    PRIMARY,
    SECONDARY
}
