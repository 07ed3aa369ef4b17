/*
 * Effects the update can request: Init or Confirm carrying a barcode, or Cancel.
 */
package com.obletix.feature.barcode.domain

import com.obletix.barcode.Barcode

internal sealed class Effect {
    data class Init(val barcode: Barcode): Effect()
    data class Confirm(val barcode: Barcode): Effect()
    object Cancel: Effect()
}
