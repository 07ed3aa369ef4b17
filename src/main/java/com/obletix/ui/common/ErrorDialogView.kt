package com.obletix.ui.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.button.MaterialButton
import com.obletix.ui.R
import com.obletix.ui.bindView
import com.obletix.ui.gone
import com.obletix.ui.progress.ProgressParams
import com.obletix.ui.progress.showProgress
import kotlinx.coroutines.flow.Flow
import ru.ldralighieri.corbind.view.clicks

/**
 * A full-size error panel with a message and one positive action.
 */
class ErrorDialogView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    style: Int = 0
) : ConstraintLayout(context, attrs, style) {

    private val viewMessage: TextView by bindView(R.id.view_error_dialog_message)
    private val viewPositive: MaterialButton by bindView(R.id.view_error_dialog_positive)

    init {
        LayoutInflater.from(context).inflate(R.layout.view_error_dialog, this, true)
        // Swallows touches so the screen below the panel can't be used.
        isClickable = true
    }

    fun setMessage(@StringRes message: Int) {
        viewMessage.setText(message)
    }

    /**
     * [enable] shows the positive action at all; [enabled] lets it be tapped; [inProgress] swaps
     * its label for a spinner.
     */
    fun setPositiveState(@StringRes text: Int, enabled: Boolean, inProgress: Boolean, enable: Boolean) {
        viewPositive.gone(!enable)
        viewPositive.isEnabled = enabled
        viewPositive.showProgress(progress = inProgress, text = text, params = { gravity = ProgressParams.GRAVITY_CENTER })
    }

    fun onPositiveClicks(): Flow<Unit> = viewPositive.clicks()
}
