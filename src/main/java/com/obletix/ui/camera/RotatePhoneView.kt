/*
 * A rotatable layout that shows a phone image and a message asking the user to turn the device to
 * the other orientation. The constructor inflates the child layout into this view. Each call to
 * render then turns the whole layout to match the screen, sets the message and restarts the phone
 * animation.
 */
package com.obletix.ui.camera

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView

import com.github.rongi.rotate_layout.layout.RotateLayout
import com.obletix.log.Logger
import com.obletix.media.MediaOrientation
import com.obletix.ui.R
import com.obletix.ui.ScreenOrientation
import com.obletix.ui.bindView
import com.obletix.ui.toRotationDegrees

class RotatePhoneView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
): RotateLayout(context, attrs) {

    private val viewPhone: ImageView by bindView(R.id.view_rotate_phone_image)
    private val viewMessage: TextView by bindView(R.id.view_rotate_phone_message)

    init {
        ViewGroup.inflate(context, R.layout.view_rotate_phone, this)
    }

    fun render(orientation: ScreenOrientation) {
        // The layout is turned by the screen's rotation so the picture and text are laid out
        // relative to how the device is currently held.
        setAngle(orientation.toRotationDegrees())
        // Ask for the opposite of the current screen orientation
        when(orientation) {
            ScreenOrientation.PORTRAIT -> showInstructions(MediaOrientation.LANDSCAPE)
            ScreenOrientation.PORTRAIT_REVERSE -> showInstructions(MediaOrientation.LANDSCAPE)
            ScreenOrientation.LANDSCAPE -> showInstructions(MediaOrientation.PORTRAIT)
            ScreenOrientation.LANDSCAPE_REVERSE -> showInstructions(MediaOrientation.PORTRAIT)
            else -> { }
        }
        // Any screen orientation not matched above leaves the earlier message in place, but the
        // rotation and the animation still run. The animation restarts on every call.
        viewPhone.startAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_rotate_phone))
    }

    /**
     * This can also be called on its own. For example, a caller that needs portrait passes
     * PORTRAIT to show the portrait prompt. ANY has no prompt, so the text keeps whatever it
     * showed before and only a debug line is logged.
     */
    fun showInstructions(orientation: MediaOrientation) {
        when(orientation) {
            MediaOrientation.PORTRAIT -> viewMessage.setText(R.string.camera_rotate_portrait)
            MediaOrientation.LANDSCAPE -> viewMessage.setText(R.string.camera_rotate_landscape)
            MediaOrientation.ANY -> Logger.d("Ignoring show instructions for ANY orientation")
        }
    }
}
