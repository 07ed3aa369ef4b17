/*
 * Holds reusable styling functions that each set one span over the whole of a SpannableString;
 * their signature matches the style parameters of getStyledText and styledText.
 */
package com.obletix.style

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan

object TextStyles {
    /**
     * The Context argument is ignored here; it exists only to fit the shared (Context,
     * SpannableString) signature.
     */
    val underlined: (Context, SpannableString) -> Unit = { _, spannable ->
        spannable.setSpan(UnderlineSpan(), 0, spannable.length, 0)
    }

    private val bold: (Context, SpannableString) -> Unit = { _, spannable ->
        spannable.setSpan(StyleSpan(Typeface.BOLD), 0, spannable.length, 0)
    }

    val dimmed: (Context, SpannableString) -> Unit = { _, spannable ->
        spannable.setSpan(ForegroundColorSpan(Color.parseColor("#4D000000")), 0, spannable.length, 0)
    }
}
