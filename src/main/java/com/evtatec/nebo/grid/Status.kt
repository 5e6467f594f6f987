/*
 * Three download states: in progress, finished, or failed.
 */
package com.evtatec.nebo.grid

enum class Status {
    Downloading,
    Downloaded,
    Failed
}
