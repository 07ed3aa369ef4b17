/*
 * Renders a barcode as two labels and hides the format label when the barcode's type value is
 * empty.
 */
package com.obletix.ui.media

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.obletix.barcode.Barcode
import com.obletix.ui.R
import com.obletix.ui.bindView
import com.obletix.ui.gone
import java.util.Locale

/**
 * Shows a scanned barcode's value, with its format above it when the format is known.
 */
class BarcodeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    style: Int = 0
) : ConstraintLayout(context, attrs, style) {

    private val viewType: TextView by bindView(R.id.view_barcode_type)
    private val viewValue: TextView by bindView(R.id.view_barcode_value)

    init {
        LayoutInflater.from(context).inflate(R.layout.view_barcode, this, true)
    }

    fun render(barcode: Barcode) {
        // Locale.ROOT keeps the upper-casing the same on every device locale, so "ean_13" becomes
        // "EAN_13".
        val type = barcode.type.value.uppercase(Locale.ROOT)
        // Visibility is set on every render, so a reused view shows the label again for a barcode
        // that has a type.
        viewType.gone(type.isEmpty())
        viewType.text = type
        viewValue.text = barcode.value
    }
}
