/*
 * Production LocationConfig that overrides nothing and leaves every member to the interface.
 */
package com.obletix.config.production

import com.obletix.config.LocationConfig

class ProductionLocationConfig : LocationConfig
