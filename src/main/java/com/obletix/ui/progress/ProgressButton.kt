/*
 * Shows a spinner inside a TextView's text while work runs. showProgress places a marker
 * character, spanned by the view's spinner, before, after or in place of the label; hideProgress
 * stops the spinner and sets a string resource. Both set text through setAnimatedText, which skips
 * unchanged text and fades in changes for views marked by attachTextChangeAnimator.
 * bindProgressButton drops a view's spinner when its lifecycle is destroyed.
 */
package com.obletix.ui.progress

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import java.lang.ref.WeakReference
import java.util.WeakHashMap

/**
 * Where the spinner goes: before the label, after it, or in its place.
 */
class ProgressParams {
    /**
     * Read by showProgress; any value other than START or CENTER puts the spinner after the label.
     */
    var gravity: Int = GRAVITY_TEXT_END

    companion object {
        const val GRAVITY_TEXT_START = 0
        const val GRAVITY_TEXT_END = 1
        const val GRAVITY_CENTER = 2
    }
}

/**
 * Keyed weakly by view, so an entry goes once its view is collected; each view keeps one spinner,
 * reused across calls.
 */
private val spinners = WeakHashMap<TextView, CircularProgressDrawable>()
private val animated = WeakHashMap<TextView, Boolean>()
private val spinnerCallbacks = WeakHashMap<TextView, Drawable.Callback>()

/**
 * Stops the button's spinner when the lifecycle ends, so its animation doesn't outlive the screen.
 * Views bind from their onCreate, which may run off the main thread, where observers can't be added.
 */
fun LifecycleOwner.bindProgressButton(button: TextView) {
    Handler(Looper.getMainLooper()).post {
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                spinners.remove(button)?.stop()
                animated.remove(button)
            }
        })
    }
}

/**
 * Fades the label in each time showProgress or hideProgress changes it.
 */
fun TextView.attachTextChangeAnimator() {
    animated[this] = true
}

fun TextView.showProgress(params: ProgressParams.() -> Unit = {}) {
    val progress = ProgressParams().apply(params)
    val spinner = spinners.getOrPut(this) { createSpinner() }
    // Stripping the marker from the current text gives back the plain label, so calling
    // showProgress twice does not add a second spinner.
    val label = text.toString().replace(SPINNER, "").trim()
    val content = when (progress.gravity) {
        ProgressParams.GRAVITY_CENTER -> SPINNER
        ProgressParams.GRAVITY_TEXT_START -> "$SPINNER $label"
        else -> "$label $SPINNER"
    }
    // For example, label "Save" with end gravity gives "Save " plus the marker, whose span starts
    // at index 5 and covers one character.
    val start = content.indexOf(SPINNER)
    val spanned = SpannableString(content).apply {
        setSpan(ImageSpan(spinner, ImageSpan.ALIGN_BASELINE), start, start + SPINNER.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    setAnimatedText(spanned)
    spinner.start()
}

fun TextView.hideProgress(@StringRes text: Int) {
    spinners[this]?.stop()
    setAnimatedText(context.getString(text))
}

fun TextView.showProgress(progress: Boolean, @StringRes text: Int, params: ProgressParams.() -> Unit = {}) {
    if (progress) showProgress(params) else hideProgress(text)
}

private fun TextView.setAnimatedText(value: CharSequence) {
    // Renders repeat the same state; only a real change is set and faded in.
    if (text.toString() == value.toString()) return
    text = value
    if (animated[this] == true) {
        alpha = 0f
        animate().alpha(1f).setDuration(FADE).start()
    }
}

private fun TextView.createSpinner(): CircularProgressDrawable = CircularProgressDrawable(context).apply {
    setStyle(CircularProgressDrawable.DEFAULT)
    // With a 40px text size the spinner is 48px square with a 5px stroke.
    val size = (textSize * 1.2f).toInt()
    strokeWidth = textSize / 8
    // A fully transparent text colour would hide the spinner, so white is used in that case.
    setColorSchemeColors(currentTextColor.takeIf { Color.alpha(it) != 0 } ?: Color.WHITE)
    setBounds(0, 0, size, size)
    // Held weakly so the drawable does not keep the view alive; the view posts the spinner's
    // animation frames and redraws it.
    val view = WeakReference(this@createSpinner)
    callback = object : Drawable.Callback {
        override fun invalidateDrawable(who: Drawable) {
            view.get()?.invalidate()
        }
        override fun scheduleDrawable(who: Drawable, what: Runnable, `when`: Long) {
            view.get()?.postDelayed(what, `when` - android.os.SystemClock.uptimeMillis())
        }
        override fun unscheduleDrawable(who: Drawable, what: Runnable) {
            view.get()?.removeCallbacks(what)
        }
    }.also { spinnerCallbacks[this@createSpinner] = it }
}

private const val SPINNER = "\u2060"
private const val FADE = 150L
