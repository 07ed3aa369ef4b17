/*
 * Builds a SpannableString from a string resource and applies the given style functions to it in
 * argument order, then either returns it or sets it as a TextView's text.
 */
package com.obletix.style

import android.content.Context
import android.text.SpannableString
import android.widget.TextView
import androidx.annotation.StringRes

fun Context.getStyledText(@StringRes textRes: Int, vararg styles: (Context, SpannableString) -> Unit): SpannableString {
    return SpannableString(getText(textRes)).apply {
        styles.forEach { it.invoke(this@getStyledText, this) }
    }
}

fun TextView.styledText(@StringRes textRes: Int, vararg styles: (Context, SpannableString) -> Unit) {
    // The view's own context both resolves the resource and is passed to every style.
    text = SpannableString(context.getText(textRes)).apply {
        styles.forEach { it.invoke(context, this) }
    }
}
