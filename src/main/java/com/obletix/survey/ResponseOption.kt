/*
 * Serializable pairing of an option id with its label; equality compares both.
 */
package com.obletix.survey

import kotlinx.serialization.Serializable

@Serializable
data class ResponseOption(
  val id: String,
  val label: String
)
