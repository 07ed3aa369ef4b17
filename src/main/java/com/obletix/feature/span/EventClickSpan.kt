/*
 * Click span that passes one fixed event to an RxJava Consumer on each tap.
 */
package com.obletix.feature.span

import android.text.style.ClickableSpan
import android.view.View

import io.reactivex.functions.Consumer

class EventClickSpan<T>(
    private val consumer: Consumer<T>,
    private val event: T
) : ClickableSpan() {

    override fun onClick(widget: View) = consumer.accept(event)

}
