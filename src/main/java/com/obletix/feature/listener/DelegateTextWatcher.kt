package com.obletix.feature.listener

import android.text.Editable
import android.text.TextWatcher

/**
 * Runs the given lambda with the text after every change; the before and during callbacks do nothing.
 */
class DelegateTextWatcher(private val delegate: (Editable) -> Unit) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable) = delegate(s)
}
