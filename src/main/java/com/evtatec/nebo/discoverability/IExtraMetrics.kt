package com.evtatec.nebo.discoverability

/**
 * Metrics that could be reported with certain types of [IDiscoverableFeature]s.
 */
interface IExtraMetrics
