package com.obletix.preferences.feature

import com.obletix.telephony.SmsResult

interface PhonePreferences {

    /**
     * Keeps the most recent SmsResult; setLast writes it, getLast reads it.
     */
    var last: SmsResult?
}
