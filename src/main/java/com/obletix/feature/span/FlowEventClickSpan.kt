package com.obletix.feature.span

import android.text.style.ClickableSpan
import android.view.View

import kotlinx.coroutines.channels.SendChannel

class FlowEventClickSpan<T>(
    private val consumer: SendChannel<T>,
    private val event: T
) : ClickableSpan() {

    override fun onClick(widget: View) {
        // trySend() never suspends, so a channel that cannot take the event right away does not
        // receive it.
        consumer.trySend(event)
    }

}
