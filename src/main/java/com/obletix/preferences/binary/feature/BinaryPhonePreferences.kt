/*
 * Keeps the last SMS result, serialized with SmsResult's serializer.
 */
package com.obletix.preferences.binary.feature

import com.ironz.binaryprefs.Preferences
import com.obletix.preferences.binary.delegate.serializer.NullableSerializerDelegate
import com.obletix.preferences.feature.PhonePreferences
import com.obletix.telephony.SmsResult

class BinaryPhonePreferences(preferences: Preferences) : PhonePreferences {

    /**
     * Unlike SerializerDelegate, NullableSerializerDelegate here is given no default value.
     */
    override var last by NullableSerializerDelegate(
        preferences,
        "key_phone_sms_result",
        SmsResult.Companion.serializer()
    )
}
