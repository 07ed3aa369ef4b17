/*
 * Binds LocationService to a DelegateLocationService holding the Google Play service first and the
 * Android service second, with the profile-based service as the fallback. What that order means
 * for lookups is decided inside DelegateLocationService.
 */
package com.obletix.dependency.dagger.module

import com.obletix.location.LocationService
import com.obletix.location.android.AndroidLocationService
import com.obletix.location.delegate.DelegateLocationService
import com.obletix.location.google.play.GooglePlayLocationService
import com.obletix.location.profile.ProfileLocationService
import dagger.Module
import dagger.Provides

@Module
object LocationModule {
    @JvmStatic
    @Provides
    fun provideLocationService(
        android: AndroidLocationService,
        google: GooglePlayLocationService,
        profile: ProfileLocationService
    ): LocationService = DelegateLocationService(
        delegates = listOf(google, android),
        fallback = profile
    )
}
