package com.obletix.ui.common

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.obletix.ui.R

/**
 * An arrow telling that the content goes on below; it fades in and out.
 */
class ScrollIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    style: Int = 0
) : AppCompatImageView(context, attrs, style) {

    init {
        setImageResource(R.drawable.deco_scroll_indicator)
        alpha = 0f
    }

    fun toggle(visible: Boolean) {
        animate().cancel()
        animate().alpha(if (visible) 1f else 0f).setDuration(DURATION).start()
    }

    private companion object {
        const val DURATION = 200L
    }
}
