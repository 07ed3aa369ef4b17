/*
 * Defines an Apollo GraphQL mutation that sends a BlockUserInput as the `input` variable to the
 * `blockUser` field and parses the result. To build a request, the client uses `variables()` and
 * `composeRequestBody`, and the body carries the full minified query text. To read the reply,
 * `responseFieldMapper` builds `Data`, and `Data` reads an optional `BlockUser` holding
 * `__typename` and a list of error strings. The marshallers on `Data` and `BlockUser` write fields
 * in the same order as their `RESPONSE_FIELDS` arrays.
 */
package com.obletix.api

import com.apollographql.apollo.api.Mutation
import com.obletix.api.apollo.ApolloMutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.obletix.api.type.BlockUserInput
import okio.ByteString

class SetRegistrationBlockedMutation(val input: BlockUserInput) :
    ApolloMutation<SetRegistrationBlockedMutation.Data, SetRegistrationBlockedMutation.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun marshaller(): InputFieldMarshaller {
      return object : InputFieldMarshaller {
        override fun marshal(writer: InputFieldWriter) {
          // The input is written as a nested object through its own marshaller, matching the
          // `$input: BlockUserInput!` declaration in `QUERY_DOCUMENT`.
          writer.writeObject("input", 
            input.marshaller())
        }
      }
    }

    // Builds a new map on each call, with the raw input object under the same `input` key the
    // marshaller uses.
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      result["input"] = input
      return result
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * With `autoPersistQueries` false and `withQueryDocument` true, the body carries the query text
   * rather than relying on `OPERATION_ID` alone.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters):
      ByteString = OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = false,
      withQueryDocument = true,
      scalarTypeAdapters = scalarTypeAdapters
  )

  /**
   * Data and wrapped data are the same type here, so the parsed value passes through unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = object :
      ResponseFieldMapper<Data> {
    override fun map(responseReader: ResponseReader): Data = Data(responseReader)
  }

  /**
   * Equality and `hashCode` depend only on `input`, so two mutations built from equal inputs
   * compare equal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SetRegistrationBlockedMutation) return false
    if (input != other.input) return false
    return true
  }

  override fun hashCode(): Int = input.hashCode()

  override fun toString(): String = "SetRegistrationBlockedMutation(input=$input)"

  data class Data(
    val blockUser: BlockUser?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller {
      return object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeObject(RESPONSE_FIELDS[0], blockUser?.marshaller())
        }
      }
    }

    companion object {
      /**
       * The argument map binds `blockUser`'s `input` argument to the operation variable named
       * `input`; the `true` flag marks the field optional, which is why `blockUser` may be null.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("blockUser", "blockUser", mapOf<String, Any?>("input" to mapOf<String, Any?>("kind"
            to "Variable",
            "variableName" to "input")), true,
            null)
      )

      operator fun invoke(reader: ResponseReader): Data = Data(
          blockUser = reader.readObject<BlockUser>(RESPONSE_FIELDS[0],
          object : ResponseReader.ObjectReader<BlockUser> {
            override fun read(reader: ResponseReader): BlockUser = BlockUser(reader)
          })
      )
    }
  }

  data class BlockUser(
    val __typename: String,
    val errors: List<String>
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeString(RESPONSE_FIELDS[0], __typename)
          // Each list entry is written as a string in list order.
          writer.writeList(RESPONSE_FIELDS[1], errors) { value, listItemWriter ->
            value?.forEach { listItemWriter.writeString(it) }
          }
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("errors", "errors", null, false, null)
      )

      /**
       * Both fields are declared non-optional, so the `!!` calls throw if the response lacks
       * `__typename` or `errors`, or if any error entry is null.
       */
      operator fun invoke(reader: ResponseReader): BlockUser = BlockUser(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          errors = reader.readList<String>(RESPONSE_FIELDS[1]) { it.readString() }!!.map { it!! }
      )
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "7d8bba341856d16fecb145eb40f3f9ad4d66cdfc26b4553d2e43198a1a7a2362"

    private val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "SetRegistrationBlocked"
    }

    /**
     * The margin-trimmed document is minified once, when the companion object is initialized, and
     * reused by every instance.
     */
    private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
        |mutation SetRegistrationBlocked(${'$'}input: BlockUserInput!) {
        |  blockUser(input: ${'$'}input) {
        |    __typename
        |    errors
        |  }
        |}
      """.trimMargin()
    )
  }
}
