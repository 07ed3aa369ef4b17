// Stands in for store4 4.0.5's own StoreDefaults (the last store4 served), whose initializer calls
// Duration.hours(Int), a function the Kotlin 2.1 stdlib no longer has; every StoreBuilder reads it.
package com.dropbox.android.external.store4

import kotlin.time.Duration
import kotlin.time.Duration.Companion.hours

@OptIn(kotlin.time.ExperimentalTime::class)
internal object StoreDefaults {
    val cacheTTL: Duration = 24.hours
    val cacheSize: Long = 100
    val memoryPolicy: MemoryPolicy<Any, Any> = MemoryPolicy.builder<Any, Any>().setMaxSize(cacheSize).setExpireAfterWrite(cacheTTL).build()
}
