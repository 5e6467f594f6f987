/*
 * Binds one quick tool trigger's button tracking method as a (View, MotionEvent) -> Unit function,
 * so a view and its motion event reach the trigger through one callback.
 */
package com.evtatec.nebo.editing

import android.view.MotionEvent
import android.view.View
import kotlin.jvm.internal.FunctionReferenceImpl

internal class TrackButtonWhileOpenReference(
    trigger: SpenQuickToolTrigger,
) : FunctionReferenceImpl(
    2,
    trigger,
    SpenQuickToolTrigger::class.java,
    "trackButtonWhileOpen",
    "trackButtonWhileOpen(Landroid/view/View;Landroid/view/MotionEvent;)V",
    0,
),
    (View, MotionEvent) -> Unit {
    /**
     * Both arguments are passed to the trigger unchanged and in order.
     */
    override fun invoke(
        p1: View,
        p2: MotionEvent,
    ) {
        (receiver as SpenQuickToolTrigger).trackButtonWhileOpen(p1, p2)
    }
}
