/*
 * Supplies a ColorPolicyRepository to callers that hold only this interface.
 */
package com.evtatec.nebo.common

interface ColorPolicyRepositoryProvider {
    fun provideColorPolicyRepository(): ColorPolicyRepository
}
