/*
 * Describes the SetPostLike GraphQL mutation for the Apollo client. It carries one ToggleLikeInput
 * as its single variable, supplies the query text, name and operation id, and turns the server's
 * reply into typed objects. On the way out, variables() writes the input under the key "input",
 * and composeRequestBody packs the query and variables into the request body. On the way back,
 * responseFieldMapper hands the reader to Data, which reads the nullable toggleLikePosts object
 * and passes its five scalar fields to ToggleLikePosts. Each response class also has a marshaller
 * that writes the same fields back in the same order, indexed through its own RESPONSE_FIELDS
 * table.
 */
package com.obletix.api

import com.apollographql.apollo.api.Mutation
import com.obletix.api.apollo.ApolloMutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.obletix.api.type.ToggleLikeInput
import okio.ByteString

/**
 * Two instances are equal, and hash alike, exactly when their inputs are equal; the variables
 * object takes no part in the comparison.
 */
class SetPostLikeMutation(
  val input: ToggleLikeInput
) : ApolloMutation<SetPostLikeMutation.Data, SetPostLikeMutation.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun marshaller(): InputFieldMarshaller {
      // The key "input" matches the variable declared in QUERY_DOCUMENT and the variableName bound
      // in Data's field arguments.
      return InputFieldMarshaller { writer ->
        writer.writeObject("input", input.marshaller())
      }
    }

    override fun valueMap(): Map<String, Any> {
      // LinkedHashMap keeps insertion order, and the value stored is the input object itself, not
      // its marshalled form.
      return LinkedHashMap<String, Any>().apply {
        this["input"] = input
      }
    }
  }

  override fun operationId(): String =
      "022cd9c8780380cbb2d54f5cae591f42f2eb27339d23292f5325dafc738a0644"

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Data is returned unchanged, so the wrapped and raw data types are the same class.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader ->
    Data.invoke(responseReader)
  }

  override fun name(): OperationName = OPERATION_NAME

  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
    // In Apollo's composer, the false flag turns off automatic persisted queries and the true flag
    // puts the full query text next to the variables.
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SetPostLikeMutation) return false
    return input == other.input
  }

  override fun hashCode(): Int = input.hashCode()

  override fun toString(): String = "SetPostLikeMutation(input=$input)"

  class ToggleLikePosts(
    val __typename: String,
    val clientMutationId: String?,
    val code: Int?,
    val message: String?,
    val status: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller {
        writer -> writer.apply {
          writeString(RESPONSE_FIELDS[0], __typename)
          writeString(RESPONSE_FIELDS[1], clientMutationId)
          // The write order follows the RESPONSE_FIELDS indices, and a null code is written as a
          // null value.
          writeInt(RESPONSE_FIELDS[2], code)
          writeString(RESPONSE_FIELDS[3], message)
          writeString(RESPONSE_FIELDS[4], status)
        }
      }
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ToggleLikePosts) return false
      return __typename == other.__typename &&
            clientMutationId == other.clientMutationId &&
            code == other.code &&
            message == other.message &&
            status == other.status
    }

    override fun hashCode(): Int {
      // Each null field adds 0. For example, if only __typename is set and hashes to h, the result
      // is h*31^4, wrapping on Int overflow.
      var result = 31 * __typename.hashCode()
      result = (result + (clientMutationId?.hashCode() ?: 0)) * 31
      result = (result + (code?.hashCode() ?: 0)) * 31
      result = (result + (message?.hashCode() ?: 0)) * 31
      result = (result + (status?.hashCode() ?: 0))
      return result
    }

    override fun toString(): String = "ToggleLikePosts(__typename=$__typename, clientMutationId=$clientMutationId, code=$code, message=$message, status=$status)"

    companion object {
      /**
       * __typename is the only entry flagged non-nullable (false); the other four may be null or
       * absent.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("clientMutationId", "clientMutationId", null, true, null),
        ResponseField.forInt("code", "code", null, true, null),
        ResponseField.forString("message", "message", null, true, null),
        ResponseField.forString("status", "status", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): ToggleLikePosts {
        return reader.run {
          // The !! makes a missing __typename throw NullPointerException, while the other four
          // fields simply stay null.
          ToggleLikePosts(
            readString(RESPONSE_FIELDS[0])!!, 
            readString(RESPONSE_FIELDS[1]), 
            readInt(RESPONSE_FIELDS[2]), 
            readString(RESPONSE_FIELDS[3]), 
            readString(RESPONSE_FIELDS[4])
          )
        }
      }
    }
  }

  class Data(
    val toggleLikePosts: ToggleLikePosts?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller {
        writer -> writer.writeObject(RESPONSE_FIELDS[0], toggleLikePosts?.marshaller())
      }
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      return toggleLikePosts == other.toggleLikePosts
    }

    override fun hashCode(): Int = toggleLikePosts?.hashCode() ?: 0

    override fun toString(): String = "Data(toggleLikePosts=$toggleLikePosts)"

    companion object {
      /**
       * The argument map binds the field's input argument to the operation variable named input
       * rather than to a literal value; true marks the field nullable.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("toggleLikePosts", "toggleLikePosts", mapOf<String, Any>(
          "input" to mapOf<String, Any>(
          "kind" to "Variable", 
          "variableName" to "input")
        ), true, null)
      )

      operator fun invoke(reader: ResponseReader): Data {
        return reader.run {
          // The lambda runs only when the object is present, so a null toggleLikePosts yields
          // Data(null).
          Data(
            readObject<ToggleLikePosts>(RESPONSE_FIELDS[0]) { reader ->
              ToggleLikePosts(reader)
            }
          )
        }
      }
    }
  }

  companion object {
    /**
     * trimMargin strips everything up to each | first, and minify then drops the layout
     * whitespace; ${'$'} yields a literal dollar sign for the GraphQL variable.
     */
    private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |mutation SetPostLike(${'$'}input: ToggleLikeInput!) {
          |  toggleLikePosts(input: ${'$'}input) {
          |    __typename
          |    clientMutationId
          |    code
          |    message
          |    status
          |  }
          |}
          """.trimMargin()
        )

    private val OPERATION_NAME: OperationName = object : OperationName {
      // This name matches the operation name declared in QUERY_DOCUMENT.
      override fun name(): String = "SetPostLike"
    }
  }
}
