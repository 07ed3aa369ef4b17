/*
 * Writes the phone details of the user to block into a GraphQL input, where phone number, country
 * code and prefix are always sent and the mutation id only when supplied.
 */
package com.obletix.api.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

/**
 * Mutation to block the user from the system
 */
data class BlockUserInput(
  val phoneNumber: String,
  val countryCode: String,
  val prefix: String,
  val clientMutationId: Input<String> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    writer.writeString("phoneNumber", phoneNumber)
    writer.writeString("countryCode", countryCode)
    writer.writeString("prefix", prefix)
    // The default Input.absent() leaves the key out entirely, whereas a defined but null value
    // still passes this check and is written.
    if (clientMutationId.defined) {
      writer.writeString("clientMutationId", clientMutationId.value)
    }
  }
}
