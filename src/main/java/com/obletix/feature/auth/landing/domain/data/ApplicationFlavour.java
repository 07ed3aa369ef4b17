package com.obletix.feature.auth.landing.domain.data;

/**
 * Unknown gives callers a value for flavours other than Labs or Obletix.
 */
public enum ApplicationFlavour {
    Labs,
    Obletix,
    Unknown,
}
