/*
 * Supplies HapticFeedbackManager instances through the factory interface; each call to
 * createHapticFeedbackManager returns a new HapticFeedbackManagerImpl.
 */
package com.evtatec.nebo

import com.evtatec.nebo.editing.HapticFeedbackManager
import com.evtatec.nebo.editing.HapticFeedbackManagerFactory
import com.evtatec.nebo.editing.HapticFeedbackManagerImpl

class HapticFeedbackManagerFactoryImpl: HapticFeedbackManagerFactory {
    override fun createHapticFeedbackManager(): HapticFeedbackManager {
        return HapticFeedbackManagerImpl()
    }
}
