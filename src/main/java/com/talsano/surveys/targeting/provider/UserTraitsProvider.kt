package com.talsano.surveys.targeting.provider

import com.talsano.surveys.core.targeting.provider.CoreUserTraitsProvider

/**
 * The saved user traits, as the repositories read them.
 */
interface UserTraitsProvider : CoreUserTraitsProvider
