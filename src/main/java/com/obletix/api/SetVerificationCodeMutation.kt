/*
 * Defines the GraphQL mutation SetVerificationCode, which sends one VerificationCodeInput as the
 * variable "input" and reads the reply into Data, which holds a nullable VerificationCode. The
 * variables object turns the input into both a value map and a marshaller, and composeRequestBody
 * puts it into a request body together with the minified query text. On the way back,
 * responseFieldMapper hands the reader to Data.invoke, which calls VerificationCode.invoke for the
 * nested object. Each companion's RESPONSE_FIELDS array is indexed the same way by the reading
 * invoke and the writing marshaller, so the array and both methods must change together.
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
import com.obletix.api.type.VerificationCodeInput
import okio.ByteString

class SetVerificationCodeMutation(val input: VerificationCodeInput) : ApolloMutation<SetVerificationCodeMutation.Data, SetVerificationCodeMutation.Data, Operation.Variables> {
  /**
   * This field is left out of Java serialization of the mutation object.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // The map has exactly one entry, keyed "input", which matches the variable name declared in
    // QUERY_DOCUMENT.
    override fun valueMap(): Map<String, Any?> = linkedMapOf<String, Any?>("input" to input)

    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeObject("input", input.marshaller())
    }
  }

  override fun queryDocument() = QUERY_DOCUMENT

  /**
   * The response type and the wrapped type are both Data, so the parsed data is returned
   * unchanged.
   */
  override fun wrapData(data: Data?) = data

  override fun variables() = variables

  override fun name() = OPERATION_NAME

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
    override fun map(responseReader: ResponseReader) = Data.invoke(responseReader)
  }

  /**
   * With autoPersistQueries false and withQueryDocument true, the body carries the full query
   * document instead of relying on a persisted operation id.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
        operation = this,
        autoPersistQueries = false,
        withQueryDocument = true,
        scalarTypeAdapters = scalarTypeAdapters
      )

  override fun operationId(): String = OPERATION_ID

  /**
   * Equality depends only on input, which matches hashCode, so two mutations built from equal
   * inputs are interchangeable as map keys.
   */
  override fun equals(other: Any?): Boolean = (this === other) || (other is SetVerificationCodeMutation && this.input == other.input)

  override fun hashCode(): Int = this.input.hashCode()

  override fun toString(): String = "SetVerificationCodeMutation(input=$input)"

  data class Data(val verificationCode: VerificationCode?) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], verificationCode?.marshaller())
    }

    companion object {
      /**
       * The field passes its argument "input" from the operation variable of that name, and the
       * true flag marks it optional, so verificationCode can be null.
       */
      private val RESPONSE_FIELDS = arrayOf(ResponseField.forObject(
          "verificationCode",
          "verificationCode",
          mapOf("input" to mapOf("kind" to "Variable", "variableName" to "input")),
          true,
          null
      ))

      operator fun invoke(reader: ResponseReader): Data {
        // When the field is null in the response, readObject yields null and Data holds no
        // VerificationCode.
        val verificationCode = reader.readObject<VerificationCode>(RESPONSE_FIELDS[0]) { reader ->
          VerificationCode(reader)
        }

        return Data(verificationCode = verificationCode)
      }
    }
  }

  data class VerificationCode(
    val __typename: String,
    val clientMutationId: String?,
    val errors: List<String>,
    val token: String?,
    val refreshToken: String?,
    val verifySuccess: Boolean,
    val userId: Int?
  ) {
    /**
     * Writes fields in the same index order that invoke reads them, so a marshalled value can be
     * read back by invoke.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], clientMutationId)
      writer.writeList(RESPONSE_FIELDS[2], errors) { values, listItemWriter ->
        values?.forEach {
          listItemWriter.writeString(it)
        }
      }
      writer.writeString(RESPONSE_FIELDS[3], token)
      writer.writeString(RESPONSE_FIELDS[4], refreshToken)
      writer.writeBoolean(RESPONSE_FIELDS[5], verifySuccess)
      writer.writeInt(RESPONSE_FIELDS[6], userId)
    }

    companion object {
      /**
       * The boolean argument is the optional flag: __typename, errors and verifySuccess are
       * required, and the rest may be null.
       */
      private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("clientMutationId", "clientMutationId", null, true, null),
          ResponseField.forList("errors", "errors", null, false, null),
          ResponseField.forString("token", "token", null, true, null),
          ResponseField.forString("refreshToken", "refreshToken", null, true, null),
          ResponseField.forBoolean("verifySuccess", "verifySuccess", null, false, null),
          ResponseField.forInt("userId", "userId", null, true, null)
          )

      operator fun invoke(reader: ResponseReader): VerificationCode {
        // The !! throws a NullPointerException if the response has null for this required field;
        // verifySuccess behaves the same way.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val clientMutationId = reader.readString(RESPONSE_FIELDS[1])
        // Both the list and each of its items are forced non-null, so a null entry such as [null]
        // throws instead of being dropped.
        val errors = reader.readList<String>(RESPONSE_FIELDS[2]) { it.readString() }!!.map { it!! }
        val token = reader.readString(RESPONSE_FIELDS[3])
        val refreshToken = reader.readString(RESPONSE_FIELDS[4])
        val verifySuccess = reader.readBoolean(RESPONSE_FIELDS[5])!!
        val userId = reader.readInt(RESPONSE_FIELDS[6])
        return VerificationCode(
          __typename = __typename,
          clientMutationId = clientMutationId,
          errors = errors,
          token = token,
          refreshToken = refreshToken,
          verifySuccess = verifySuccess,
          userId = userId
        )
      }
    }
  }

  companion object {
    private const val OPERATION_ID: String = "6b6e024b1d3ea883ef7c02b36d1c31d8e10c543fc79f4abf3c17733ea8c21c6f"

    /**
     * In the raw string, ${'$'} yields a literal dollar sign, which forms the GraphQL variable
     * $input before the text is minified.
     */
    private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |mutation SetVerificationCode(${'$'}input: VerificationCodeInput!) {
          |  verificationCode(input: ${'$'}input) {
          |    __typename
          |    clientMutationId
          |    errors
          |    token
          |    refreshToken
          |    verifySuccess
          |    userId
          |  }
          |}
          """.trimMargin()
        )

    private val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "SetVerificationCode"
    }
  }
}
