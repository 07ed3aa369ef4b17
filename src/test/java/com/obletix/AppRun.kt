package com.obletix

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.os.Looper
import android.view.ViewGroup
import backend.Backend
import com.bluelinelabs.conductor.Conductor
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer
import com.google.firebase.dynamiclinks.internal.DynamicLinkData
import com.google.firebase.provider.FirebaseInitProvider
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The README's run command, not a test (surefire's default patterns skip it):
 * `mvn -q test -Dtest=AppRun [-Dlink=/projects/12]`. Starts the stand-in backend and the app from
 * MainActivity, lets the main looper settle, prints the screen (controller) that shows and writes
 * target/screen.png. A link is handed over as Play services hands a resolved dynamic link to the app.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppRun {

    @Test
    fun run() {
        val backend = Backend().also { it.start() }
        try {
            val intent = Intent(Intent.ACTION_MAIN)
            System.getProperty("link")?.takeIf { it.isNotBlank() }?.let { link ->
                val data = DynamicLinkData(null, "http://localhost$link", 0, System.currentTimeMillis(), Bundle(), null)
                intent.putExtra("com.google.firebase.dynamiclinks.DYNAMIC_LINK_DATA", SafeParcelableSerializer.serializeToBytes(data))
            }
            // Android starts the manifest's providers before the app; Robolectric leaves this one out.
            Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.obletix.firebaseinitprovider")
            val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
            val router = Conductor.attachRouter(activity, activity.findViewById<ViewGroup>(android.R.id.content)!!, null)
            var screen: String? = null
            var steady = 0
            // Settled: the same controller on top, with its view shown, for two seconds.
            for (step in 0 until 300) {
                shadowOf(Looper.getMainLooper()).idle()
                val top = router.backstack.lastOrNull()?.controller
                val name = top?.javaClass?.simpleName?.takeIf { top.view?.isShown == true }
                steady = if (name != null && name == screen) steady + 1 else 0
                screen = name
                if (steady >= 20) break
                Thread.sleep(100)
            }
            val view = activity.window.decorView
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
