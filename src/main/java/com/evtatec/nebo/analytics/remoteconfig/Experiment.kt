package com.evtatec.nebo.analytics.remoteconfig

/**
 * Store all experiment keys and default values.
 */
object Experiment {
    /**
     * Empty, so no key has an in-app default and unset keys read as static.
     */
    val defaults: Map<String, Any> = emptyMap()
}
