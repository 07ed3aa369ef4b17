/*
 * Formats payouts as text in the device's first configured locale.
 */
package com.obletix.ui

import android.content.Context
import android.widget.TextView
import androidx.core.os.ConfigurationCompat
import com.obletix.payment.Payout
import java.math.RoundingMode
import java.text.NumberFormat
import java.util.Locale

/**
 * Falls back to the JVM default locale when the configuration lists none.
 */
fun Context.getCurrentLocale(): Locale =
    ConfigurationCompat.getLocales(resources.configuration)[0] ?: Locale.getDefault()

/**
 * The amount with two decimals in the current locale, led by the currency symbol, e.g. "£2.50".
 */
fun Context.getFormattedText(payout: Payout): String {
    val format = NumberFormat.getNumberInstance(getCurrentLocale()).apply {
        minimumFractionDigits = 2
        maximumFractionDigits = 2
        roundingMode = RoundingMode.HALF_UP
    }
    // The locale sets the separators, but the symbol always leads. For example, 1234.5 in German
    // gives the symbol plus "1.234,50", and 2.125 rounds to "2.13".
    return payout.currency.symbol + format.format(payout.amount)
}

fun TextView.setPayout(payout: Payout) {
    text = context.getFormattedText(payout)
}
