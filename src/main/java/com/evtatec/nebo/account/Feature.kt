/*
 * Enumerates the features whose access UserProfileManager checks and listeners receive.
 */
package com.evtatec.nebo.account

enum class Feature {
    UnlimitedPages,
    CloudSync;
}
