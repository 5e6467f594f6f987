package com.evtatec.nebo.common.utils

import kotlin.random.Random

/**
 * Generates a random string of allowed size (string returned might be shorter).
 */
fun String.generateRandom(maxLength: Int): String {
    // The inclusive range yields 1 to maxLength characters; maxLength and the receiver length must
    // be positive.
    val sb = StringBuilder(maxLength)
    (0..Random.nextInt(maxLength)).forEach { _ ->
        sb.append(
            this@generateRandom[Random.nextInt(
                this@generateRandom.length
            )]
        )
    }
    return sb.toString()
}
