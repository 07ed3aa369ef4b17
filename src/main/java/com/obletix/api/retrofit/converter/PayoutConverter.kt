package com.obletix.api.retrofit.converter

import com.obletix.api.retrofit.Converter
import com.obletix.api.retrofit.obletix.model.PayoutRestModel
import com.obletix.payment.Currency
import com.obletix.payment.Payout
import java.math.BigDecimal

internal class PayoutConverter : Converter<PayoutRestModel, Payout> {

    /**
     * A missing value is zero and missing currency texts are empty, which makes an empty payout.
     */
    override fun convert(value: PayoutRestModel): Payout = Payout(
        amount = BigDecimal.valueOf(value.payout_value ?: 0.0),
        currency = Currency(
            code = value.payout_currency ?: "",
            symbol = value.payout_currency_symbol ?: ""
        )
    )
}
