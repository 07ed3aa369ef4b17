/*
 * Serializable survey settings in which every field has a default, so keys missing from the input
 * decode as false or null.
 */
package com.obletix.survey

import com.obletix.serializer.OffsetDateTimeSerializer
import kotlinx.serialization.Serializable
import org.threeten.bp.OffsetDateTime

@Serializable
data class SurveyConfig(
  val isPriority: Boolean = false,
  val isLocked: Boolean = false,
  @Serializable(with = OffsetDateTimeSerializer::class)
  val unlocks: OffsetDateTime? = null,
  val message: String? = null
)
