package com.obletix.preferences.feature;

import com.obletix.telephony.SmsResult;

public interface PhonePreferences {

    /**
     * Keeps the most recent SmsResult; setLast writes it, getLast reads it.
     */
    void setLast(SmsResult result);

    SmsResult getLast();
}
