package com.obletix

import android.graphics.Bitmap
import android.graphics.Canvas
import backend.Backend
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The README's run command, not a test (surefire's default patterns skip it):
 * `mvn -q test -Dtest=AppRun [-Dsignin=true] [-Dlink=/projects/12]`. Starts the stand-in backend and the app from
 * MainActivity (AppHost; with signin, as a user who signed up before: AppHost.signIn), lets the main looper
 * settle, prints the screen (controller) that shows and writes target/screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppRun {

    @Test
    fun run() {
        val backend = Backend().also { it.start() }
        try {
            if (System.getProperty("signin") == "true") AppHost.signIn(backend)
            val host = AppHost(System.getProperty("link")?.takeIf { it.isNotBlank() })
            var screen: String? = null
            var steady = 0
            // Settled: the same controller on top, with its view shown, for two seconds.
            host.await {
                val name = host.top?.javaClass?.simpleName
                steady = if (name != null && name == screen) steady + 1 else 0
                screen = name
                true.takeIf { steady >= 20 }
            }
            val view = host.activity.window.decorView
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            val png = File("target/screen.png")
            png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Screen: $screen")
            println("PNG: ${png.absolutePath}")
        } finally {
            backend.stop()
        }
    }
}
