package com.obletix.config.android

/**
 * Bound in the application graph as a plain object; nothing reads members from it.
 */
class AndroidDeviceConfig
