/*
 * Production UriConfig that declares no members of its own.
 */
package com.obletix.config.production

import com.obletix.config.UriConfig

class ProductionUriConfig : UriConfig
