package com.evtatec.nebo.main

import com.evtatec.nebo.main.ui.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = CertifiedNeboApp::class)
class MainScreenJobTest {
    @Test
    fun mainScreenShowsTheLibrary() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        runFrames()
        println("TEXTS: " + activity.shownTexts())
    }
}
