/*
 * The ways a user trait is compared, with the snake_case names used when serialized; EXISTS and
 * DOES_NOT_EXIST ignore the values list.
 */
package com.talsano.surveys.core.targeting.audience

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class UserTraitOperator {
    @SerialName("is_equal")
    IS_EQUAL,

    @SerialName("is_not_equal")
    IS_NOT_EQUAL,

    @SerialName("contains")
    CONTAINS,

    @SerialName("exists")
    EXISTS,

    @SerialName("does_not_exist")
    DOES_NOT_EXIST,
}
