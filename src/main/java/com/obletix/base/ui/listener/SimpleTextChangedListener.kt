/*
 * Reduces TextWatcher to one callback that receives the whole text after each edit; the before and
 * during hooks do nothing.
 */
package com.obletix.base.ui.listener

import android.text.Editable
import android.text.TextWatcher

class SimpleTextChangedListener(
  private val onTextChanged: (String) -> Unit
): TextWatcher {
  /**
   * A null Editable reaches the callback as an empty string.
   */
  override fun afterTextChanged(editable: Editable?) = onTextChanged(editable?.toString() ?: "")

  override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
  }

  override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
  }
}
