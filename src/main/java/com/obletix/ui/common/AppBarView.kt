/*
 * A top bar view that inflates its own layout and offers setters for the title text and the back
 * button's click handler.
 */
package com.obletix.ui.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.obletix.ui.R
import com.obletix.ui.bindView

/**
 * A screen's top bar: a back button and a title.
 */
class AppBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    style: Int = 0
) : ConstraintLayout(context, attrs, style) {

    private val viewBack: View by bindView(R.id.view_app_bar_back)
    private val viewTitle: TextView by bindView(R.id.view_app_bar_title)

    init {
        // Attaches the layout to this view; the lazy children above are looked up only after this,
        // on first use.
        LayoutInflater.from(context).inflate(R.layout.view_app_bar, this, true)
    }

    fun setTitle(@StringRes title: Int) {
        viewTitle.setText(title)
    }

    fun setOnBackClicked(onClick: () -> Unit) {
        // Each call replaces the previous handler.
        viewBack.setOnClickListener { onClick() }
    }
}
