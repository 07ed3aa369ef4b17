/*
 * Keeps the splash destination as a nullable Destination, serialized under one key, so that reads
 * can return null.
 */
package com.obletix.preferences.binary.feature

import com.ironz.binaryprefs.Preferences
import com.obletix.navigation.Destination
import com.obletix.preferences.binary.delegate.serializer.NullableSerializerDelegate
import com.obletix.preferences.feature.SplashPreferences

class BinarySplashPreferences(preferences: Preferences) : SplashPreferences {
    override var destination by NullableSerializerDelegate(
        preferences = preferences,
        key = "key_splash_destination",
        serializer = Destination.serializer()
    )
}
