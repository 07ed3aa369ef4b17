/*
 * Defines a GraphQL mutation that sends one SignupInput as the variable "input" and turns the
 * "signup" result into nested Data, Signup and User objects. Parsing runs from responseFieldMapper
 * into Data.invoke, then Signup.invoke, then User.invoke, each reading through its own reader.
 * Each marshaller writes the same fields back. Readers and writers pick fields by their index in
 * RESPONSE_FIELDS, so the array order, the constructor parameter order and the query text must
 * stay in step. Fields declared non-null are unwrapped with !!, so a missing value throws during
 * parsing instead of producing a partial object.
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
import com.obletix.api.type.CustomType
import com.obletix.api.type.SignupInput
import okio.ByteString
import org.threeten.bp.OffsetDateTime

class SetRegistrationCompleteMutation(val input: SignupInput) : ApolloMutation<SetRegistrationCompleteMutation.Data, SetRegistrationCompleteMutation.Data, Operation.Variables> {
  /**
   * Marked transient, so this field is left out of Java serialization; it only wraps the input
   * property.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Builds a new map on every call with the single key "input", holding the SignupInput object
    // itself rather than a marshalled form of it.
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      result["input"] = input
      return result
    }

    // Writes input as a nested object through SignupInput's own marshaller; the key "input" must
    // match the $input variable name in QUERY_DOCUMENT.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeObject("input", input.marshaller())
    }
  }

  /**
   * Every call returns a mapper that hands the response reader to the Data companion's invoke
   * operator.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader ->
    Data(responseReader)
  }

  /**
   * Parsed data is passed through unchanged, which is why both type arguments of the operation are
   * Data.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * With autoPersistQueries false and withQueryDocument true, the body carries the full minified
   * query text as well as the variables.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
    return OperationRequestBodyComposer.compose(
        operation = this,
        autoPersistQueries = false,
        withQueryDocument = true,
        scalarTypeAdapters = scalarTypeAdapters
    )
  }

  /**
   * Equality depends only on input, matching hashCode below, so two mutations built from equal
   * inputs are equal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SetRegistrationCompleteMutation) return false
    if (input != other.input) return false
    return true
  }

  override fun hashCode(): Int {
    return input.hashCode()
  }

  /**
   * Returned as a fixed constant for every instance, whatever the input.
   */
  override fun operationId(): String = "376be7eca8e364e981b961234de595aeef36d8d2e2104dc0ad3f857919676f8b"

  override fun toString(): String = "SetRegistrationCompleteMutation(input=$input)"

  /**
   * signup is nullable because its response field is declared nullable, so a null server result
   * yields Data(null).
   */
  class Data(val signup: Signup?) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], signup?.marshaller())
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (signup != other.signup) return false
      return true
    }

    override fun hashCode(): Int {
      return signup?.hashCode() ?: 0
    }

    override fun toString(): String = """Data(signup=$signup)""".trimIndent()

    companion object {
      // The argument map records signup's input argument as a reference to the variable named
      // "input", mirroring the query text.
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("signup", "signup",
              mapOf("input" to mapOf("kind" to "Variable", "variableName" to "input")),
              true, null)
          )

      // The operator lets callers write Data(reader); the nested reader passed to the lambda
      // builds the Signup.
      operator fun invoke(reader: ResponseReader): Data = Data(
          reader.readObject(RESPONSE_FIELDS[0]) { reader ->
            Signup(reader)
          }
      )
    }
  }

  /**
   * token and user may be null. errors is a non-null list whose elements are all non-null strings.
   */
  class Signup(
    val __typename: String,
    val token: String?,
    val user: User?,
    val errors: List<String>
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], token)
      writer.writeObject(RESPONSE_FIELDS[2], user?.marshaller())
      // The list callback tolerates a null list, because forEach on null is skipped through the
      // safe call.
      writer.writeList(RESPONSE_FIELDS[3], errors, { list, listItemWriter ->
        list?.forEach { item ->
          listItemWriter.writeString(item)
        }
      })
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Signup) return false
      if (__typename != other.__typename) return false
      if (token != other.token) return false
      if (user != other.user) return false
      if (errors != other.errors) return false
      return true
    }

    override fun hashCode(): Int {
      // Folds the fields in declaration order with factor 31, e.g. ((h(typename)*31 + h(token))*31
      // + h(user))*31 + h(errors). A null token or user contributes 0, and overflow simply wraps.
      var result = __typename.hashCode()
      result *= 31
      result += token?.hashCode() ?: 0
      result *= 31
      result += user?.hashCode() ?: 0
      result *= 31
      result += errors.hashCode()
      return result
    }

    override fun toString(): String =
        "Signup(__typename=$__typename, token=$token, user=$user, errors=$errors)"

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("token", "token", null, true, null),
          ResponseField.forObject("user", "user", null, true, null),
          ResponseField.forList("errors", "errors", null, false, null)
          )

      /**
       * __typename and the errors list are unwrapped with !!, and map { it!! } unwraps each
       * element, so a response with errors ["a", null] throws here rather than yielding a list
       * that contains null.
       */
      operator fun invoke(reader: ResponseReader): Signup = Signup(
          reader.readString(RESPONSE_FIELDS[0])!!,
          reader.readString(RESPONSE_FIELDS[1]),
          reader.readObject(RESPONSE_FIELDS[2]) { reader ->
            User(reader)
          },
          reader.readList(RESPONSE_FIELDS[3]) { reader ->
            reader.readString()
          }!!.map { it!! }
      )
    }
  }

  /**
   * id is declared with the ID custom scalar but kept as a String. dateOfBirth relies on the
   * scalar adapter for ISO8601DATETIME to produce an OffsetDateTime.
   */
  class User(
    val __typename: String,
    val id: String,
    val phoneNumber: String?,
    val phoneNumberPrefix: String,
    val phoneNumberCountryCode: String,
    val ownReferalCode: String,
    val dateOfBirth: OffsetDateTime
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The cast holds only because index 1 was built with forCustomType. If the array is
      // reordered, this cast and the one at index 6 fail with ClassCastException.
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
      writer.writeString(RESPONSE_FIELDS[2], phoneNumber)
      writer.writeString(RESPONSE_FIELDS[3], phoneNumberPrefix)
      writer.writeString(RESPONSE_FIELDS[4], phoneNumberCountryCode)
      writer.writeString(RESPONSE_FIELDS[5], ownReferalCode)
      writer.writeCustom(RESPONSE_FIELDS[6] as ResponseField.CustomTypeField, dateOfBirth)
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is User) return false
      if (__typename != other.__typename) return false
      if (id != other.id) return false
      if (phoneNumber != other.phoneNumber) return false
      if (phoneNumberPrefix != other.phoneNumberPrefix) return false
      if (phoneNumberCountryCode != other.phoneNumberCountryCode) return false
      if (ownReferalCode != other.ownReferalCode) return false
      if (dateOfBirth != other.dateOfBirth) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result *= 31
      result += id.hashCode()
      result *= 31
      result += phoneNumber?.hashCode() ?: 0
      result *= 31
      result += phoneNumberPrefix.hashCode()
      result *= 31
      result += phoneNumberCountryCode.hashCode()
      result *= 31
      result += ownReferalCode.hashCode()
      result *= 31
      result += dateOfBirth.hashCode()
      return result
    }

    /**
     * Includes phoneNumber and dateOfBirth in plain text.
     */
    override fun toString(): String = "User(__typename=$__typename, id=$id, phoneNumber=$phoneNumber, " +
        "phoneNumberPrefix=$phoneNumberPrefix, phoneNumberCountryCode=$phoneNumberCountryCode, " +
        "ownReferalCode=$ownReferalCode, dateOfBirth=$dateOfBirth)"

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
          ResponseField.forString("phoneNumber", "phoneNumber", null, true, null),
          ResponseField.forString("phoneNumberPrefix", "phoneNumberPrefix", null, false, null),
          ResponseField.forString("phoneNumberCountryCode", "phoneNumberCountryCode", null, false,
              null),
          ResponseField.forString("ownReferalCode", "ownReferalCode", null, false, null),
          ResponseField.forCustomType("dateOfBirth", "dateOfBirth", null, false,
              CustomType.ISO8601DATETIME, null)
          )

      /**
       * Only phoneNumber may be absent. Every other field is unwrapped with !! and throws if the
       * server omits it or sends null.
       */
      operator fun invoke(reader: ResponseReader): User = User(
          reader.readString(RESPONSE_FIELDS[0])!!,
          reader.readCustomType<String>(RESPONSE_FIELDS[1] as
              ResponseField.CustomTypeField)!!,
          reader.readString(RESPONSE_FIELDS[2]),
          reader.readString(RESPONSE_FIELDS[3])!!,
          reader.readString(RESPONSE_FIELDS[4])!!,
          reader.readString(RESPONSE_FIELDS[5])!!,
          reader.readCustomType<OffsetDateTime>(RESPONSE_FIELDS[6] as
              ResponseField.CustomTypeField)!!
      )
    }
  }

  companion object {
    /**
     * Built and minified once, when the class is initialized. ${'$'} emits a literal dollar sign
     * inside the Kotlin template, and trimMargin strips each "|" margin.
     */
    private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
        |mutation SetRegistrationComplete(${'$'}input: SignupInput!) {
        |  signup(input: ${'$'}input) {
        |    __typename
        |    token
        |    user {
        |      __typename
        |      id
        |      phoneNumber
        |      phoneNumberPrefix
        |      phoneNumberCountryCode
        |      ownReferalCode
        |      dateOfBirth
        |    }
        |    errors
        |  }
        |}
        """.trimMargin()
        )

    /**
     * The name must equal the one declared in the mutation text, SetRegistrationComplete.
     */
    private val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "SetRegistrationComplete"
    }
  }
}
