/*
 * Callback that receives, for each Feature, whether access is granted after a change.
 */
package com.evtatec.nebo.account

interface FeatureAccessListener {
    fun featuresAccessChanged(access: Map<Feature, Boolean>)
}
