/*
 * Carries a signup request for a GraphQL mutation and writes it through Apollo's InputFieldWriter.
 * Phone number, country code, prefix, date of birth and both agreement flags are required
 * constructor values and are always written. Gender, the two extra consents and clientMutationId
 * are Input wrappers that are written only when defined.
 */
package com.obletix.api.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import org.threeten.bp.OffsetDateTime

data class SignupInput(
    val phoneNumber: String,
    val countryCode: String,
    val prefix: String,
    val dateOfBirth: OffsetDateTime,
    val gender: Input<GenderEnum> = Input.absent(),
    val termsAgreed: Boolean,
    val marketingAgreed: Boolean,
    val parentalConsentAgreed: Input<Boolean> = Input.absent(),
    val pushNotificationConsentAgreed: Input<Boolean> = Input.absent(),
    val clientMutationId: Input<String> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter): Unit {
      writer.writeString("phoneNumber",phoneNumber)
      writer.writeString("countryCode",countryCode)
      writer.writeString("prefix",prefix)
      // Uses the ISO8601DATETIME custom scalar, so an adapter for it must be registered with the
      // client.
      writer.writeCustom("dateOfBirth", CustomType.ISO8601DATETIME, dateOfBirth)
      if (gender.defined) {
        // Gender is sent as the enum's rawValue string, not its constant name; a defined null
        // passes null through the safe call.
        writer.writeString("gender", gender.value?.rawValue)
      }
      writer.writeBoolean("termsAgreed",termsAgreed)
      writer.writeBoolean("marketingAgreed",marketingAgreed)
      if (parentalConsentAgreed.defined) {
        writer.writeBoolean("parentalConsentAgreed",parentalConsentAgreed.value)
      }
      if (pushNotificationConsentAgreed.defined) {
        writer.writeBoolean("pushNotificationConsentAgreed",pushNotificationConsentAgreed.value)
      }
      if (clientMutationId.defined) {
        writer.writeString("clientMutationId",clientMutationId.value)
      }
    }
  }
}
