package com.evtatec.nebo

import android.app.Activity

/**
 * Optional hook deciding, for a launched activity, whether the launch gets redirected.
 */
object AppLaunchRouter {
    /**
     * Null means no hook is installed. The lambda returns true when the launch of that activity is
     * redirected.
     */
    var redirect: ((Activity) -> Boolean)? = null
}
