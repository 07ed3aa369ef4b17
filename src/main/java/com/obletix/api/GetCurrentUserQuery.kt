/*
 * Fetches the signed-in viewer's profile through GraphQL and converts between the server's JSON
 * response and Kotlin data classes. The query object gives the Apollo client its name, minified
 * document, id and empty variables, and builds its request body through
 * OperationRequestBodyComposer. On the way back, responseFieldMapper passes a ResponseReader to
 * Data, which reads viewer into Viewer and, nested inside it, ReferralScheme. Each marshaller
 * writes the same fields back out. Every class reads and writes by index into its own
 * RESPONSE_FIELDS array, so the array, the reader, the marshaller and the query text must change
 * together.
 */
package com.obletix.api

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.obletix.api.apollo.ApolloQuery
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.obletix.api.type.CustomType
import okio.ByteString
import org.threeten.bp.OffsetDateTime

/**
 * Holds no state of its own, and Data serves as both the raw and the wrapped result type, since
 * wrapData passes it through unchanged.
 */
class GetCurrentUserQuery : ApolloQuery<GetCurrentUserQuery.Data, GetCurrentUserQuery.Data, Operation.Variables> {
  override fun operationId(): String = "d1a2f514fdb58d4210848f75f1644a12216f3bb491843254dab7ca72af3c8481"

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Identity mapping: the parsed Data is returned as is, and a null stays null.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Builds a new Data from each reader the client passes in, leaving all parsing to Data.invoke.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> {
    return ResponseFieldMapper { responseReader ->
      Data(responseReader)
    }
  }

  /**
   * Both flags go straight to the composer: withQueryDocument decides whether QUERY_DOCUMENT is
   * included in the body, and autoPersistQueries decides whether the automatic persisted-query
   * form is used.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  /**
   * Short form for the usual request, with automatic persisted queries off and the full document
   * included.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
    OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  /**
   * Root of the response; viewer is nullable, so a response whose viewer is null parses to
   * Data(viewer = null) instead of failing.
   */
  data class Data(
    val viewer: Viewer?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeObject(RESPONSE_FIELDS[0], viewer?.marshaller())
      }
    }

    companion object {
      /**
       * The fourth argument, true, marks viewer as optional, which matches the nullable property.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("viewer", "viewer", null, true, null)
      )

      /**
       * readObject runs the lambda only when a viewer object is present and returns null
       * otherwise, which is why no !! follows.
       */
      operator fun invoke(reader: ResponseReader): Data {
        val viewer = reader.readObject<Viewer>(RESPONSE_FIELDS[0]) { reader ->
          Viewer.invoke(reader)
        }
        return Data(
          viewer = viewer
        )
      }
    }
  }

  /**
   * Each property's nullability mirrors the optional flag of its RESPONSE_FIELDS entry:
   * phoneNumber is String? with flag true, and firstName is String with flag false. The "User"
   * default on __typename applies only to direct construction, because invoke passes the value
   * read from the response.
   */
  data class Viewer(
    val __typename: String = "User",
    val id: String,
    val phoneNumber: String?,
    val phoneNumberCountryCode: String,
    val phoneNumberPrefix: String,
    val firstName: String,
    val lastName: String,
    val avatarUrl: String?,
    val referalCode: String?,
    val referralScheme: ReferralScheme?,
    val ownReferalCode: String,
    val email: String?,
    val paypalEmail: String?,
    val gender: String?,
    val dateOfBirth: OffsetDateTime
  ) {
    /**
     * Each write uses the same index as the matching read in invoke, so entry 9 is referralScheme
     * in both places; inserting a field means shifting every later index here and in invoke.
     */
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // The cast holds because entries 1 and 14 were built with forCustomType; a plain string
        // entry at either position would throw ClassCastException.
        writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
        writer.writeString(RESPONSE_FIELDS[2], phoneNumber)
        writer.writeString(RESPONSE_FIELDS[3], phoneNumberCountryCode)
        writer.writeString(RESPONSE_FIELDS[4], phoneNumberPrefix)
        writer.writeString(RESPONSE_FIELDS[5], firstName)
        writer.writeString(RESPONSE_FIELDS[6], lastName)
        writer.writeString(RESPONSE_FIELDS[7], avatarUrl)
        writer.writeString(RESPONSE_FIELDS[8], referalCode)
        // A null referralScheme writes a null object instead of calling its marshaller.
        writer.writeObject(RESPONSE_FIELDS[9], referralScheme?.marshaller())
        writer.writeString(RESPONSE_FIELDS[10], ownReferalCode)
        writer.writeString(RESPONSE_FIELDS[11], email)
        writer.writeString(RESPONSE_FIELDS[12], paypalEmail)
        writer.writeString(RESPONSE_FIELDS[13], gender)
        writer.writeCustom(RESPONSE_FIELDS[14] as ResponseField.CustomTypeField, dateOfBirth)
      }
    }

    companion object {
      /**
       * The third argument holds field arguments, none here, and the fourth the optional flag. id
       * and dateOfBirth are custom scalars handled by the adapters for CustomType.ID and
       * CustomType.ISO8601DATETIME.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
        ResponseField.forString("phoneNumber", "phoneNumber", null, true, null),
        ResponseField.forString("phoneNumberCountryCode", "phoneNumberCountryCode", null, false, null),
        ResponseField.forString("phoneNumberPrefix", "phoneNumberPrefix", null, false, null),
        ResponseField.forString("firstName", "firstName", null, false, null),
        ResponseField.forString("lastName", "lastName", null, false, null),
        ResponseField.forString("avatarUrl", "avatarUrl", null, true, null),
        ResponseField.forString("referalCode", "referalCode", null, true, null),
        ResponseField.forObject("referralScheme", "referralScheme", null, true, null),
        ResponseField.forString("ownReferalCode", "ownReferalCode", null, false, null),
        ResponseField.forString("email", "email", null, true, null),
        ResponseField.forString("paypalEmail", "paypalEmail", null, true, null),
        ResponseField.forString("gender", "gender", null, true, null),
        ResponseField.forCustomType("dateOfBirth", "dateOfBirth", null, false, CustomType.ISO8601DATETIME, null)
      )

      /**
       * Reads the fields in array order. Each required field is followed by !!, so a null where a
       * value is required stops parsing with a NullPointerException instead of producing a partial
       * Viewer.
       */
      operator fun invoke(reader: ResponseReader): Viewer {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        val phoneNumber = reader.readString(RESPONSE_FIELDS[2])
        val phoneNumberCountryCode = reader.readString(RESPONSE_FIELDS[3])!!
        val phoneNumberPrefix = reader.readString(RESPONSE_FIELDS[4])!!
        val firstName = reader.readString(RESPONSE_FIELDS[5])!!
        val lastName = reader.readString(RESPONSE_FIELDS[6])!!
        val avatarUrl = reader.readString(RESPONSE_FIELDS[7])
        val referalCode = reader.readString(RESPONSE_FIELDS[8])
        // The lambda receives a reader for the nested object and runs only when referralScheme is
        // present; otherwise the property stays null.
        val referralScheme = reader.readObject<ReferralScheme>(RESPONSE_FIELDS[9]) { reader ->
          ReferralScheme.invoke(reader)
        }
        val ownReferalCode = reader.readString(RESPONSE_FIELDS[10])!!
        val email = reader.readString(RESPONSE_FIELDS[11])
        val paypalEmail = reader.readString(RESPONSE_FIELDS[12])
        val gender = reader.readString(RESPONSE_FIELDS[13])
        // The value arrives already converted to OffsetDateTime by the adapter for
        // CustomType.ISO8601DATETIME; a null result makes !! throw.
        val dateOfBirth = reader.readCustomType<OffsetDateTime>(RESPONSE_FIELDS[14] as ResponseField.CustomTypeField)!!
        return Viewer(
          __typename = __typename,
          id = id,
          phoneNumber = phoneNumber,
          phoneNumberCountryCode = phoneNumberCountryCode,
          phoneNumberPrefix = phoneNumberPrefix,
          firstName = firstName,
          lastName = lastName,
          avatarUrl = avatarUrl,
          referalCode = referalCode,
          referralScheme = referralScheme,
          ownReferalCode = ownReferalCode,
          email = email,
          paypalEmail = paypalEmail,
          gender = gender,
          dateOfBirth = dateOfBirth
        )
      }
    }
  }

  /**
   * Payout settings nested in the viewer; of its three data fields, only payoutCurrencySymbol may
   * be null.
   */
  data class ReferralScheme(
    val __typename: String = "ReferralScheme",
    val payoutCurrency: String,
    val payoutCurrencySymbol: String?,
    val payoutValue: Double
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeString(RESPONSE_FIELDS[1], payoutCurrency)
        writer.writeString(RESPONSE_FIELDS[2], payoutCurrencySymbol)
        writer.writeDouble(RESPONSE_FIELDS[3], payoutValue)
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("payoutCurrency", "payoutCurrency", null, false, null),
        ResponseField.forString("payoutCurrencySymbol", "payoutCurrencySymbol", null, true, null),
        ResponseField.forDouble("payoutValue", "payoutValue", null, false, null)
      )

      /**
       * readDouble turns a JSON number such as 5 into 5.0, and !! rejects a missing payoutValue.
       */
      operator fun invoke(reader: ResponseReader): ReferralScheme {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val payoutCurrency = reader.readString(RESPONSE_FIELDS[1])!!
        val payoutCurrencySymbol = reader.readString(RESPONSE_FIELDS[2])
        val payoutValue = reader.readDouble(RESPONSE_FIELDS[3])!!
        return ReferralScheme(
          __typename = __typename,
          payoutCurrency = payoutCurrency,
          payoutCurrencySymbol = payoutCurrencySymbol,
          payoutValue = payoutValue
        )
      }
    }
  }

  companion object {
    /**
     * This name matches the one after "query" in QUERY_DOCUMENT.
     */
    private val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "GetCurrentUser"
    }

    /**
     * Minified once, when the companion object is initialised. The selection set must list the
     * same fields as the RESPONSE_FIELDS arrays, because the readers look up values by response
     * name and the !! reads fail on any required field that was not requested.
     */
    private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      "query GetCurrentUser {\n"
          + "  viewer {\n"
          + "    __typename\n"
          + "    id\n"
          + "    phoneNumber\n"
          + "    phoneNumberCountryCode\n"
          + "    phoneNumberPrefix\n"
          + "    firstName\n"
          + "    lastName\n"
          + "    avatarUrl\n"
          + "    referalCode\n"
          + "    referralScheme {\n"
          + "      __typename\n"
          + "      payoutCurrency\n"
          + "      payoutCurrencySymbol\n"
          + "      payoutValue\n"
          + "    }\n"
          + "    ownReferalCode\n"
          + "    email\n"
          + "    paypalEmail\n"
          + "    gender\n"
          + "    dateOfBirth\n"
          + "  }\n"
          + "}"
    )
  }
}
