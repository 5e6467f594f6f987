/*
 * Turns vendor stylus double-tap signals into a StylusSwitchBehavior and hands it to the listener
 * set through setStylusDoubleTapListener. The signals come either as a key code passed to
 * onKeyDown or as broadcasts matching intentFilters. The receiver must be registered with
 * intentFilters for onReceive to see those broadcasts.
 */
package com.evtatec.nebo.editing

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.provider.Settings
import android.view.KeyEvent

/*
    Some OEMs implement a double-tap on the button of the stylus.
 */
class StylusDoubleTapReceiverImpl : StylusDoubleTapReceiver(), IStylusDoubleTapReceiver {

    companion object {
        private const val LENOVO_STYLUS_DOUBLE_TAP = 601
        /**
         * Global settings key whose integer value, 0, 1 or 2, picks the behaviour reported for the
         * first broadcast action in onReceive.
         */
        private const val HUAWEI_DOUBLE_TAP_SWITCH_MODE = "double_click_switch_mode"
        private const val HUAWEI_STYLUS_DOUBLE_TAP = "com.huawei.stylus.action.BUTTON_DOUBLE_PRESSED"
        private const val HONOR_STYLUS_DOUBLE_TAP = "com.hihonor.stylus.action.STYLUS_DOUBLE_CLICK"
    }

    /**
     * There is a single listener slot: setting a new listener replaces the old one, and null stops
     * delivery.
     */
    private var stylusDoubleTapListener: IStylusDoubleTapListener? = null

    /**
     * Builds a fresh filter on every read, holding exactly the two broadcast actions that
     * onReceive maps.
     */
    override val intentFilters: IntentFilter
        get() {
            val intentFilter = IntentFilter()
            intentFilter.addAction(HUAWEI_STYLUS_DOUBLE_TAP)
            intentFilter.addAction(HONOR_STYLUS_DOUBLE_TAP)
            return intentFilter
        }

    override fun setStylusDoubleTapListener(listener: IStylusDoubleTapListener?) {
        this.stylusDoubleTapListener = listener
    }

    /**
     * Returns true only for the matching key code, so the caller can treat that key as consumed.
     * Every other code returns false and notifies no one.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == LENOVO_STYLUS_DOUBLE_TAP) {
            stylusDoubleTapListener?.stylusDoubleTap(StylusSwitchBehavior.CURRENT_AND_ERASER)
            return true
        }
        return false
    }

    override fun onReceive(context: Context, intent: Intent?) {
        val behavior: StylusSwitchBehavior = if ((HUAWEI_STYLUS_DOUBLE_TAP == intent?.action)) {
            // The setting is read on each broadcast and defaults to 0 when it is absent. For
            // example, a value of 1 gives CURRENT_AND_TOOL, while any value outside 0–2 gives
            // NONE.
            when (Settings.Global.getInt(
                context.applicationContext.contentResolver,
                HUAWEI_DOUBLE_TAP_SWITCH_MODE,
                0
            )) {
                0 -> StylusSwitchBehavior.CURRENT_AND_ERASER
                1 -> StylusSwitchBehavior.CURRENT_AND_TOOL
                2 -> StylusSwitchBehavior.COLOR_PALETTE
                else -> StylusSwitchBehavior.NONE
            }
        } else {
            if ((HONOR_STYLUS_DOUBLE_TAP == intent?.action)) StylusSwitchBehavior.CURRENT_AND_ERASER else StylusSwitchBehavior.NONE
        }
        // An unrecognised action or a null intent still notifies the listener, with NONE.
        stylusDoubleTapListener?.stylusDoubleTap(behavior)
    }

}
