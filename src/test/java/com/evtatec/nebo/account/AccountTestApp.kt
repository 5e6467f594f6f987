package com.evtatec.nebo.account

import android.os.Looper
import androidx.startup.AppInitializer
import androidx.work.WorkManagerInitializer
import com.evtatec.nebo.NeboApplication
import org.robolectric.Shadows.shadowOf

/**
 * The app's own application. Android installs the manifest's androidx.startup provider (which
 * starts WorkManager) before Application.onCreate; Robolectric installs no provider, so this does
 * that one step of the host first.
 */
class AccountTestApp : NeboApplication() {
    override fun onCreate() {
        AppInitializer.getInstance(this).initializeComponent(WorkManagerInitializer::class.java)
        super.onCreate()
    }
}

/** Runs the main looper, and waits for other threads, until [condition] holds. */
fun runUntil(condition: () -> Boolean) {
    repeat(400) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        Thread.sleep(25)
    }
    throw AssertionError("timed out")
}
