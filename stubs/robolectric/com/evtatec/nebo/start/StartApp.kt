package com.evtatec.nebo.start

// The README's start command (not a test of the suite, not a stand-in):
//   mvn -B -o test -Dtest=StartApp
// boots the app under Robolectric as a launcher does, runs it to its first screen, prints the
// screen's visible text and writes target/start-screen.png.

import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode

@RunWith(AppStartRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        val app = AppStarter().launch()
        val screen = app.frontActivity?.javaClass?.name ?: "no activity"
        println("First screen: $screen${if (app.frontDialog != null) " (with a dialog)" else ""}")
        app.visibleTexts().forEach { println("  $it") }
        val png = File("target/start-screen.png")
        app.writePng(png)
        println("Screen drawn to ${png.absolutePath}")
    }
}
