/*
 * Wipes every stored key by committing a clear through the wrapped binaryprefs editor.
 */
package com.obletix.preferences.binary

import com.ironz.binaryprefs.Preferences

class BinaryPreferences(private val delegate: Preferences) : com.obletix.preferences.Preferences {

    override fun clear() {
        val editor = delegate.edit()
        editor.clear()
        editor.commit()
    }
}
