/*
 * Success or failure outcome, derived by comparing a generated percentage with an expected one.
 */
package com.talsano.surveys.core.targeting

enum class SurveyChanceResult {
    SUCCESS,
    FAILURE;

    companion object {
        internal fun fromPercentage(generatedPercentage: Double, expectedPercentage: Double?) =
            if (expectedPercentage == null || expectedPercentage <= 0.00) {
                FAILURE
            } else if (generatedPercentage <= expectedPercentage) {
                SUCCESS
            } else {
                FAILURE
            }
    }
}
