package com.obletix.translation

interface GenericTranslations {
    /**
     * A single generic network error text, with no detail about the cause.
     */
    val generalNetworkError: String
}
