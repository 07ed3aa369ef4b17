/*
 * Holds a decoded API error body: status fields, message and per-field error lists.
 */
package com.obletix.api.retrofit.error

data class ApiErrorRestModel(
  val http_status: String,
  val status: String,
  val message: String,
  val data: Response?
) {
  data class Response(
    val errors: Map<String, List<String>>
  )
}
