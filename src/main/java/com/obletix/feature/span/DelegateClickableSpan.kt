/*
 * Click span that runs the given function whenever its text is tapped.
 */
package com.obletix.feature.span

import android.text.style.ClickableSpan
import android.view.View

class DelegateClickableSpan(private val delegate: () -> Unit): ClickableSpan() {

    override fun onClick(widget: View) = delegate()

}
