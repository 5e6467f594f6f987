package com.evtatec.nebo.discoverability

/**
 * Interface for special metrics about variable declarations.
 */
interface IFeatureUsageMetrics {

    /**
     * Returns the number of times the user declared a variable.
     * @return the number of times the user declared a variable.
     */
    suspend fun getVariableDeclarationsCount(): Int

    /**
     * Records a variable declaration usage.
     */
    suspend fun recordVariableDeclaration()
}
