// Stand-in for Spanny (com.binaryfork:spanny, not served by Maven Central): a
// SpannableStringBuilder that appends spanned text and spans every occurrence of a text.
package com.binaryfork.spanny

import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned

class Spanny(text: CharSequence, vararg spans: Any) : SpannableStringBuilder() {

    init {
        append(text, *spans)
    }

    fun append(text: CharSequence, vararg spans: Any): Spanny {
        val start = length
        append(text)
        spans.forEach { setSpan(it, start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
        return this
    }

    /** Spans every occurrence of [textToSpan], each with a new span from [getSpan]. */
    fun findAndSpan(textToSpan: CharSequence, getSpan: () -> Any): Spanny {
        if (textToSpan.isEmpty()) return this
        val target = textToSpan.toString()
        var index = toString().indexOf(target)
        while (index >= 0) {
            setSpan(getSpan(), index, index + target.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            index = toString().indexOf(target, index + target.length)
        }
        return this
    }

    companion object {
        @JvmStatic
        fun spanText(text: CharSequence, vararg spans: Any): Spannable = SpannableString(text).apply {
            spans.forEach { setSpan(it, 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
        }
    }
}
