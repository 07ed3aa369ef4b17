/*
 * Builds a GraphQL input from a barcode's type and text, writing the type's raw string and the
 * value as strings.
 */
package com.obletix.api.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class BarcodeInput(
  val type: BarcodeTypeEnum,
  val value: String
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    writer.writeString("type", type.rawValue)
    writer.writeString("value", value)
  }
}
