/*
 * Suspending callable that runs the manager's profile update and returns once that call completes.
 */
package com.evtatec.nebo.editing

import com.evtatec.nebo.account.UserProfileManager

class UserProfileUpdater(private val userProfileManager: UserProfileManager) {
    suspend operator fun invoke() {
        userProfileManager.updateUserProfile()
    }
}
