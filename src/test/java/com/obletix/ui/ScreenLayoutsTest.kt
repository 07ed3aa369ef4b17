/*
 * Finds every layout resource whose name starts with screen_ by reflecting over the generated
 * R.layout fields. It inflates each layout into a context with the app theme, then measures and
 * lays it out at 1080 by 1920. Failures are collected rather than thrown, so a single run reports
 * every broken layout.
 */
package com.obletix.ui

import android.app.Application
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import org.robolectric.RuntimeEnvironment
import com.obletix.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** J03-J58: every screen layout the controllers and home tabs inflate inflates with the app's theme and lays out. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ScreenLayoutsTest {

    @Test
    fun everyScreenLayoutInflates() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val parent = FrameLayout(context)
        // Each R.layout field is static, so getInt(null) reads its resource id; mapNotNull keeps
        // only the layouts whose inflating or laying out threw.
        val failed = R.layout::class.java.fields.filter { it.name.startsWith("screen_") }.mapNotNull { field ->
            runCatching {
                val view = LayoutInflater.from(context).inflate(field.getInt(null), parent, false)
                view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
                view.layout(0, 0, 1080, 1920)
            }.exceptionOrNull()?.let { "${field.name}: $it" }
        }
        // Comparing the joined failures with an empty string makes a failing run print each broken
        // layout's name and exception.
        assertEquals("", failed.joinToString("\n"))
    }
}
