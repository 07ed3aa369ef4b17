/*
 * Defines a GraphQL mutation that sends a LoginInput as the variable "input" to the login field
 * and turns the reply into typed objects. The outer class gives Apollo the operation id, the
 * minified query text, the name and the variables, and composeRequestBody passes itself to
 * OperationRequestBodyComposer. Parsing goes from responseFieldMapper to Data.invoke, which reads
 * the nested login object through Login.invoke. Each marshaller writes the same fields back
 * through the same RESPONSE_FIELDS arrays. Equality and hashing of the operation depend only on
 * input.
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
import com.obletix.api.type.LoginInput
import com.obletix.api.type.LoginStatusEnum
import okio.ByteString

data class GetVerificationCodeMutation(val input: LoginInput) : ApolloMutation<GetVerificationCodeMutation.Data, GetVerificationCodeMutation.Data, Operation.Variables> {

  override fun operationId(): String = "6e2be65b4f53dd17bab37ece3138548fb2a4fbffdff2565dcdafc3b502eb0a17"

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  /**
   * Data is returned unchanged, so the wrapped type and the parsed type are both Data.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
    Data.invoke(it)
  }

  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this,
      false, true, scalarTypeAdapters)

  override fun name(): OperationName = OPERATION_NAME

  /**
   * login is nullable because its response field is declared optional, so a reply with a null
   * login still parses.
   */
  class Data(val login: Login?) : Operation.Data {

    override fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller.invoke { writer ->
        writer.writeObject(Data.RESPONSE_FIELDS[0], this@Data.login?.marshaller())
      }
    }

    override fun toString(): String = "Data(login=$login)"

    override fun hashCode(): Int = login?.hashCode() ?: 0

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      return login == other.login
    }

    companion object {
      /**
       * The argument map points the login field's "input" argument at the operation variable of
       * the same name declared in QUERY_DOCUMENT.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forObject("login", "login",
          mapOf("input" to mapOf("kind" to "Variable", "variableName" to "input")), true, null))

      fun invoke(reader: ResponseReader): Data {
        return Data(reader.readObject<Login>(RESPONSE_FIELDS[0]) { Login.invoke(it) })
      }
    }
  }

  class Login(
    val __typename: String,
    val clientMutationId: String?,
    val errors: List<String>,
    val hasVerificationTries: Boolean?,
    val status: LoginStatusEnum
  ) {

    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(Login.RESPONSE_FIELDS[0], this@Login.__typename)
        writer.writeString(Login.RESPONSE_FIELDS[1], this@Login.clientMutationId)
        // A null list writes no items; otherwise each error string is written in order.
        writer.writeList(Login.RESPONSE_FIELDS[2], this@Login.errors) { value: List<String>?, listItemWriter: ResponseWriter.ListItemWriter ->
          value?.forEach { listItemWriter.writeString(it) }
        }

        writer.writeBoolean(Login.RESPONSE_FIELDS[3], this@Login.hasVerificationTries)
        // The enum is written as its rawValue string, the same form that invoke reads back through
        // safeValueOf.
        writer.writeString(Login.RESPONSE_FIELDS[4], this@Login.status.rawValue)
      }
    }

    override fun toString(): String = "Login(__typename=$__typename, clientMutationId=$clientMutationId, errors=$errors, hasVerificationTries=$hasVerificationTries, status=$status)"

    /**
     * Standard 31-multiplier hash over all five fields in declaration order; null fields
     * contribute 0, matching equals.
     */
    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = (result * 31) + (clientMutationId?.hashCode() ?: 0)
      result = (result * 31) + errors.hashCode()
      result = (result * 31) + (hasVerificationTries?.hashCode() ?: 0)
      result = (result * 31) + status.hashCode()
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Login) return false
      if (__typename != other.__typename) return false
      if (clientMutationId != other.clientMutationId) return false
      if (errors != other.errors) return false
      if (hasVerificationTries != other.hasVerificationTries) return false
      if (status != other.status) return false
      return true
    }

    companion object {
      /**
       * Index order here must match both marshaller and invoke, which address fields by position;
       * only clientMutationId and hasVerificationTries are marked nullable.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("clientMutationId", "clientMutationId", null, true, null),
          ResponseField.forList("errors", "errors", null, false, null),
          ResponseField.forBoolean("hasVerificationTries", "hasVerificationTries", null, true, null),
          ResponseField.forEnum("status", "status", null, false, null))

      fun invoke(reader: ResponseReader): Login {
        // The !! calls throw NullPointerException if __typename, status, the errors list or any
        // single error is null, which enforces the non-null flags above.
        return Login(__typename = reader.readString(RESPONSE_FIELDS[0])!!,
            clientMutationId = reader.readString(RESPONSE_FIELDS[1]), errors = reader.readList<String>(
            RESPONSE_FIELDS[2]) { it.readString() }!!.map { it!! }, hasVerificationTries = reader.readBoolean(
            RESPONSE_FIELDS[3]), status = LoginStatusEnum.safeValueOf(reader.readString(RESPONSE_FIELDS[4])!!))
      }
    }
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is GetVerificationCodeMutation) return false
    return input == other.input
  }

  override fun toString(): String = "GetVerificationCodeMutation(input=$input)"

  override fun hashCode(): Int = input.hashCode()

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke {
      writer: InputFieldWriter -> writer.writeObject("input", this@GetVerificationCodeMutation.input.marshaller())
    }

    // The map holds the LoginInput object itself, while marshaller writes it field by field
    // through input.marshaller().
    override fun valueMap(): Map<String, Any?> {
      val result: MutableMap<String, Any?> = mutableMapOf<String, Any?>()
      result.put("input", this@GetVerificationCodeMutation.input)
      return result
    }
  }

  companion object {
    private val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "GetVerificationCode"
    }

    /**
     * ${'$'} puts a literal dollar sign into the text so Kotlin does not treat $input as
     * interpolation; the text is minified once, when the companion is initialised.
     */
    private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("mutation GetVerificationCode(${'$'}input: LoginInput!) {\n  login(input: ${'$'}input) {\n    __typename\n    clientMutationId\n    errors\n    hasVerificationTries\n    status\n  }\n}")
  }
}
