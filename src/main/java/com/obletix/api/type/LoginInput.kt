/*
 * Writes phone number, country code and prefix into the GraphQL login input, adding
 * clientMutationId only when a value was given.
 */
package com.obletix.api.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

/**
 * Log user into the system
 */
data class LoginInput(
  val phoneNumber: String,
  val countryCode: String,
  val prefix: String,
  val clientMutationId: Input<String> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    writer.writeString("phoneNumber", phoneNumber)
    writer.writeString("countryCode", countryCode)
    writer.writeString("prefix", prefix)
    // Checking defined keeps the default Input.absent() from emitting the key, so the server
    // receives no clientMutationId field at all.
    if (clientMutationId.defined) {
      writer.writeString("clientMutationId", clientMutationId.value)
    }
  }
}
