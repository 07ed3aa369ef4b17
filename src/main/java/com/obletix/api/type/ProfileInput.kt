/*
 * Holds optional profile fields for a GraphQL input object and writes them through Apollo's
 * InputFieldWriter. Every field defaults to Input.absent(), and the marshaller writes a key only
 * when its Input is defined. Fields never set are left out of the request, while a defined field
 * is passed on with whatever value it holds, including null.
 */
package com.obletix.api.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import org.threeten.bp.OffsetDateTime

data class ProfileInput(
    val firstName: Input<String> = Input.absent(),
    val lastName: Input<String> = Input.absent(),
    val avatarUrl: Input<String> = Input.absent(),
    val paypalEmail: Input<String> = Input.absent(),
    val email: Input<String> = Input.absent(),
    val gender: Input<String> = Input.absent(),
    val dateOfBirth: Input<OffsetDateTime> = Input.absent(),
    val referalCode: Input<String> = Input.absent(),
    val clientMutationId: Input<String> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter): Unit {
      if (firstName.defined) {
        writer.writeString("firstName",firstName.value)
      }
      if (lastName.defined) {
        writer.writeString("lastName",lastName.value)
      }
      if (avatarUrl.defined) {
        writer.writeString("avatarUrl",avatarUrl.value)
      }
      if (paypalEmail.defined) {
        writer.writeString("paypalEmail",paypalEmail.value)
      }
      if (email.defined) {
        writer.writeString("email",email.value)
      }
      if (gender.defined) {
        writer.writeString("gender",gender.value)
      }
      if (dateOfBirth.defined) {
        // dateOfBirth is the only field written with writeCustom and CustomType.ISO8601DATETIME,
        // so a custom adapter registered for that scalar turns the OffsetDateTime into its wire
        // value; every other field here is a plain string.
        writer.writeCustom("dateOfBirth", CustomType.ISO8601DATETIME, dateOfBirth.value)
      }
      if (referalCode.defined) {
        writer.writeString("referalCode",referalCode.value)
      }
      if (clientMutationId.defined) {
        writer.writeString("clientMutationId",clientMutationId.value)
      }
    }
  }
}
