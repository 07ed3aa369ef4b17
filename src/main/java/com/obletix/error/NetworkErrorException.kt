/*
 * Unchecked exception whose detail message is the given network error text.
 */
package com.obletix.error

class NetworkErrorException(error: String): RuntimeException(error)
