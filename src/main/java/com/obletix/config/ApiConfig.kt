package com.obletix.config

/**
 * Where the backend lives and the key that identifies this application to it.
 */
interface ApiConfig {
    /** REST base URL, ending with "/". */
    val apiUrl: String
    val graphUrl: String
    val apiSecretKey: String
}
