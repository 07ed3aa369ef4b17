/*
 * Builds a GraphQL query with no variables that asks for the user's submissions in five listed
 * statuses, the viewer's earnings summary, and the user's invites, then turns the response into
 * nested Kotlin data classes. On the way out, composeRequestBody passes this operation to
 * OperationRequestBodyComposer, which reads its operationId, queryDocument, name and variables. On
 * the way in, responseFieldMapper calls Data.invoke, which reads the three top-level fields and
 * hands each element to Submission, Viewer or Invite, and these hand off to Project and
 * ReferredUser. Each type keeps one private RESPONSE_FIELDS array that both its reader and its
 * marshaller index by position, so the two directions agree on the field order.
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
import com.obletix.api.type.InviteStatusEnum
import com.obletix.api.type.SubmissionStatusEnum
import okio.ByteString
import org.threeten.bp.OffsetDateTime

/**
 * The response type and the wrapped type are both Data, so callers get exactly the object the
 * mapper builds.
 */
class GetUserActivityQuery : ApolloQuery<GetUserActivityQuery.Data, GetUserActivityQuery.Data, Operation.Variables> {
  /**
   * This fixed identifier is what the composer can send in place of, or next to, the document
   * text. It only stays useful while QUERY_DOCUMENT is unchanged, so the two belong together.
   */
  override fun operationId(): String = "52e61dfdc7f343d3ba7c49f38b92a2474f2009aa983236930f3fdabfc016bf2b"

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Identity mapping: a null Data stays null, and nothing is copied or rewrapped.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * The query takes no arguments. The submissions status filter is written literally into
   * QUERY_DOCUMENT instead of being passed as a variable.
   */
  override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

  /**
   * The mapper only delegates to Data.invoke, so all parsing rules live in the companion objects
   * below.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }

  override fun name(): OperationName = OPERATION_NAME

  /**
   * This overload fixes the flags so the full document text is always sent and persisted-query
   * mode is off.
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
   * This overload passes the caller's flags straight to the composer, so the caller chooses
   * whether the document text goes along with the operation id.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString {
    return OperationRequestBodyComposer.compose(
        operation = this,
        autoPersistQueries = autoPersistQueries,
        withQueryDocument = withQueryDocument,
        scalarTypeAdapters = scalarTypeAdapters
    )
  }

  /**
   * A project nested inside each Submission. All four fields are required, matching the false
   * optional flags in its RESPONSE_FIELDS.
   */
  data class Project(
    val __typename: String,
    val id: String,
    val name: String,
    val forPayment: Boolean
  ) {
    /**
     * Writes fields in RESPONSE_FIELDS order. writeCustom needs a CustomTypeField, and index 1 was
     * built with forCustomType, so the cast holds.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
      writer.writeString(RESPONSE_FIELDS[2], name)
      writer.writeBoolean(RESPONSE_FIELDS[3], forPayment)
    }

    companion object {
      /**
       * Position in this array is the contract shared by invoke and marshaller. Inserting an entry
       * shifts every index used in both, so all three must change together.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
          ResponseField.forString("name", "name", null, false, null),
          ResponseField.forBoolean("forPayment", "forPayment", null, false, null))

      /**
       * Each read ends in !!, so a null for any of these required fields throws
       * NullPointerException. The exception propagates out of Data.invoke and fails the whole
       * response.
       */
      operator fun invoke(reader: ResponseReader): Project = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // The id goes through the scalar adapter registered for CustomType.ID and is kept as a
        // String.
        val id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        val name = readString(RESPONSE_FIELDS[2])!!
        val forPayment = readBoolean(RESPONSE_FIELDS[3])!!
        return Project(
            __typename = __typename,
            id = id,
            name = name,
            forPayment = forPayment
        )
      }
    }
  }

  /**
   * One submission. payoutValue, payoutCurrency, payoutCurrencySymbol and rejectReason may be
   * null, matching the true optional flags, while project is always present.
   */
  data class Submission(
    val __typename: String,
    val createdAt: OffsetDateTime,
    val id: String,
    val status: SubmissionStatusEnum,
    val payoutValue: Double?,
    val payoutCurrency: String?,
    val payoutCurrencySymbol: String?,
    val project: Project,
    val rejectReason: String?
  ) {
    /**
     * The nested project is written through its own marshaller, so its field order is kept by
     * Project.RESPONSE_FIELDS rather than here.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, createdAt)
      writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, id)
      // The enum goes back out as its rawValue string, the same form invoke reads it from.
      writer.writeString(RESPONSE_FIELDS[3], status.rawValue)
      writer.writeDouble(RESPONSE_FIELDS[4], payoutValue)
      writer.writeString(RESPONSE_FIELDS[5], payoutCurrency)
      writer.writeString(RESPONSE_FIELDS[6], payoutCurrencySymbol)
      writer.writeObject(RESPONSE_FIELDS[7], project.marshaller())
      writer.writeString(RESPONSE_FIELDS[8], rejectReason)
    }

    companion object {
      /**
       * status is declared with forEnum, but invoke reads it with readString and converts it
       * afterwards.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forCustomType("createdAt", "createdAt", null, false, CustomType.ISO8601DATETIME, null),
          ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
          ResponseField.forEnum("status", "status", null, false, null),
          ResponseField.forDouble("payoutValue", "payoutValue", null, true, null),
          ResponseField.forString("payoutCurrency", "payoutCurrency", null, true, null),
          ResponseField.forString("payoutCurrencySymbol", "payoutCurrencySymbol", null, true, null),
          ResponseField.forObject("project", "project", null, false, null),
          ResponseField.forString("rejectReason", "rejectReason", null, true, null))

      operator fun invoke(reader: ResponseReader): Submission = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // createdAt goes through the adapter for ISO8601DATETIME to become an OffsetDateTime. A
        // null createdAt throws.
        val createdAt = readCustomType<OffsetDateTime>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        val id = readCustomType<String>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)!!
        // The raw status string is turned into a SubmissionStatusEnum by safeValueOf; !! applies
        // only to the string, before the conversion.
        val status = readString(RESPONSE_FIELDS[3])!!.let {
            SubmissionStatusEnum.safeValueOf(it)
          }
        // The optional payout fields are read without !!, so a submission with no payout keeps
        // nulls here instead of failing.
        val payoutValue = readDouble(RESPONSE_FIELDS[4])
        val payoutCurrency = readString(RESPONSE_FIELDS[5])
        val payoutCurrencySymbol = readString(RESPONSE_FIELDS[6])
        // readObject hands a reader scoped to the nested project object to Project.invoke. The
        // trailing !! makes a missing project throw.
        val project = readObject<Project>(RESPONSE_FIELDS[7]) { reader ->
          Project(reader)
        }!!
        // rejectReason is optional and stays null on submissions that have none.
        val rejectReason = readString(RESPONSE_FIELDS[8])
        return Submission(
            __typename = __typename,
            createdAt = createdAt,
            id = id,
            status = status,
            payoutValue = payoutValue,
            payoutCurrency = payoutCurrency,
            payoutCurrencySymbol = payoutCurrencySymbol,
            project = project,
            rejectReason = rejectReason
        )
      }
    }
  }

  /**
   * The viewer's totals: earnings as Double, count as Int. Only the currency fields and
   * otherEarningsCurrencies may be null.
   */
  data class Viewer(
    val __typename: String,
    val projectEarnings: Double,
    val invitesEarnings: Double,
    val payoutCurrency: String?,
    val payoutCurrencySymbol: String?,
    val otherEarningsCurrencies: Boolean?,
    val totalSubmissions: Int
  ) {
    /**
     * Writes the viewer back in the same seven-field order the reader uses.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeDouble(RESPONSE_FIELDS[1], projectEarnings)
      writer.writeDouble(RESPONSE_FIELDS[2], invitesEarnings)
      writer.writeString(RESPONSE_FIELDS[3], payoutCurrency)
      writer.writeString(RESPONSE_FIELDS[4], payoutCurrencySymbol)
      writer.writeBoolean(RESPONSE_FIELDS[5], otherEarningsCurrencies)
      writer.writeInt(RESPONSE_FIELDS[6], totalSubmissions)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forDouble("projectEarnings", "projectEarnings", null, false, null),
          ResponseField.forDouble("invitesEarnings", "invitesEarnings", null, false, null),
          ResponseField.forString("payoutCurrency", "payoutCurrency", null, true, null),
          ResponseField.forString("payoutCurrencySymbol", "payoutCurrencySymbol", null, true, null),
          ResponseField.forBoolean("otherEarningsCurrencies", "otherEarningsCurrencies", null, true, null),
          ResponseField.forInt("totalSubmissions", "totalSubmissions", null, false, null))

      /**
       * Required numbers use !!. For example, a projectEarnings of 12.5 becomes 12.5, but a
       * missing totalSubmissions throws.
       */
      operator fun invoke(reader: ResponseReader): Viewer = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val projectEarnings = readDouble(RESPONSE_FIELDS[1])!!
        val invitesEarnings = readDouble(RESPONSE_FIELDS[2])!!
        val payoutCurrency = readString(RESPONSE_FIELDS[3])
        val payoutCurrencySymbol = readString(RESPONSE_FIELDS[4])
        // Nullable Boolean: a missing value stays null rather than defaulting to false.
        val otherEarningsCurrencies = readBoolean(RESPONSE_FIELDS[5])
        val totalSubmissions = readInt(RESPONSE_FIELDS[6])!!
        return Viewer(
            __typename = __typename,
            projectEarnings = projectEarnings,
            invitesEarnings = invitesEarnings,
            payoutCurrency = payoutCurrency,
            payoutCurrencySymbol = payoutCurrencySymbol,
            otherEarningsCurrencies = otherEarningsCurrencies,
            totalSubmissions = totalSubmissions
        )
      }
    }
  }

  /**
   * The person an invite refers to. phoneNumberPrefix is required and phoneNumber may be null.
   */
  data class ReferredUser(
    val __typename: String,
    val phoneNumberPrefix: String,
    val phoneNumber: String?
  ) {
    /**
     * Writes the three fields in array order; a null phoneNumber is written as null.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], phoneNumberPrefix)
      writer.writeString(RESPONSE_FIELDS[2], phoneNumber)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("phoneNumberPrefix", "phoneNumberPrefix", null, false, null),
          ResponseField.forString("phoneNumber", "phoneNumber", null, true, null))

      /**
       * Only phoneNumberPrefix is checked with !!; phoneNumber is passed through as read.
       */
      operator fun invoke(reader: ResponseReader): ReferredUser = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val phoneNumberPrefix = readString(RESPONSE_FIELDS[1])!!
        val phoneNumber = readString(RESPONSE_FIELDS[2])
        return ReferredUser(
            __typename = __typename,
            phoneNumberPrefix = phoneNumberPrefix,
            phoneNumber = phoneNumber
        )
      }
    }
  }

  /**
   * One invite. Unlike Submission, payoutValue and payoutCurrency are required here, and only
   * payoutCurrencySymbol may be null.
   */
  data class Invite(
    val __typename: String,
    val createdAt: OffsetDateTime,
    val id: String,
    val status: InviteStatusEnum,
    val payoutValue: Double,
    val payoutCurrency: String,
    val payoutCurrencySymbol: String?,
    val referredUser: ReferredUser
  ) {
    /**
     * referredUser is written through its own marshaller as a nested object.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, createdAt)
      writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, id)
      writer.writeString(RESPONSE_FIELDS[3], status.rawValue)
      writer.writeDouble(RESPONSE_FIELDS[4], payoutValue)
      writer.writeString(RESPONSE_FIELDS[5], payoutCurrency)
      writer.writeString(RESPONSE_FIELDS[6], payoutCurrencySymbol)
      writer.writeObject(RESPONSE_FIELDS[7], referredUser.marshaller())
    }

    companion object {
      /**
       * The optional flags here are what make payoutValue and payoutCurrency required for invites,
       * the reverse of the submission fields of the same names.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forCustomType("createdAt", "createdAt", null, false, CustomType.ISO8601DATETIME, null),
          ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
          ResponseField.forEnum("status", "status", null, false, null),
          ResponseField.forDouble("payoutValue", "payoutValue", null, false, null),
          ResponseField.forString("payoutCurrency", "payoutCurrency", null, false, null),
          ResponseField.forString("payoutCurrencySymbol", "payoutCurrencySymbol", null, true, null),
          ResponseField.forObject("referredUser", "referredUser", null, false, null))

      /**
       * Parses in the same index order as the array above. Any required field that comes back null
       * throws.
       */
      operator fun invoke(reader: ResponseReader): Invite = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val createdAt = readCustomType<OffsetDateTime>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        val id = readCustomType<String>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)!!
        // The status string is converted by InviteStatusEnum.safeValueOf, in the same way as for
        // submissions.
        val status = readString(RESPONSE_FIELDS[3])!!.let { InviteStatusEnum.safeValueOf(it) }
        val payoutValue = readDouble(RESPONSE_FIELDS[4])!!
        val payoutCurrency = readString(RESPONSE_FIELDS[5])!!
        val payoutCurrencySymbol = readString(RESPONSE_FIELDS[6])
        // A missing referredUser throws because of the trailing !!.
        val referredUser = readObject<ReferredUser>(RESPONSE_FIELDS[7]) { reader ->
          ReferredUser(reader)
        }!!
        return Invite(
            __typename = __typename,
            createdAt = createdAt,
            id = id,
            status = status,
            payoutValue = payoutValue,
            payoutCurrency = payoutCurrency,
            payoutCurrencySymbol = payoutCurrencySymbol,
            referredUser = referredUser
        )
      }
    }
  }

  /**
   * The response root. All three fields are nullable, so a response without viewer or invites
   * gives null here rather than an exception.
   */
  data class Data(
    val submissions: List<Submission>?,
    val viewer: Viewer?,
    val invites: List<Invite>?
  ) : Operation.Data {
    /**
     * Each list is written element by element through that element's marshaller. list?.forEach
     * writes nothing for a null list.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeList(RESPONSE_FIELDS[0], submissions) { list, writer -> list?.forEach {
        writer.writeObject(it.marshaller())
      } }
      // A null viewer writes null instead of calling a marshaller.
      writer.writeObject(RESPONSE_FIELDS[1], viewer?.marshaller())
      writer.writeList(RESPONSE_FIELDS[2], invites) { list, writer -> list?.forEach {
        writer.writeObject(it.marshaller())
      } }
    }

    companion object {
      /**
       * The submissions field carries a status argument whose text mirrors the literal list in
       * QUERY_DOCUMENT. Editing one without the other leaves the two out of step.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forList("submissions", "submissions", mapOf(
          "status" to "[ineligible, completed, not_approved, unpaid, final]"), true, null), ResponseField.forObject("viewer", "viewer", null, true, null), ResponseField.forList("invites", "invites", null, true, null))

      operator fun invoke(reader: ResponseReader): Data = reader.run {
        // Each list item is read as an object through Submission.invoke. map { it!! } turns
        // List<Submission?> into List<Submission>, so a null element throws, while a null list
        // stays null because of ?.
        val submissions = readList<Submission>(RESPONSE_FIELDS[0]) { reader ->
          reader.readObject {
            Submission(it)
          }
        }?.map { it!! }
        // viewer has no !!, so an absent viewer simply yields null.
        val viewer = readObject<Viewer>(RESPONSE_FIELDS[1]) { reader ->
          Viewer(reader)
        }
        // Invites are handled like submissions: a null list is kept, but a null element inside it
        // throws.
        val invites = readList<Invite>(RESPONSE_FIELDS[2]) { reader ->
          reader.readObject {
            Invite(it)
          }
        }?.map { it!! }
        return Data(
            submissions = submissions,
            viewer = viewer,
            invites = invites
        )
      }
    }
  }

  companion object {
    /**
     * The document is minified before use, which changes only whitespace. Its selection set must
     * match the RESPONSE_FIELDS arrays: adding a field here also needs an array entry, a
     * constructor parameter, a read and a write in the matching class.
     */
    private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          "query GetUserActivityQuery {\n" +
          "  submissions(status: [ineligible, completed, not_approved, unpaid, final]) {\n" +
          "    __typename\n" +
          "    createdAt\n" +
          "    id\n" +
          "    status\n" +
          "    payoutValue\n" +
          "    payoutCurrency\n" +
          "    payoutCurrencySymbol\n" +
          "    project {\n" +
          "      __typename\n" +
          "      id\n" +
          "      name\n" +
          "      forPayment\n" +
          "    }\n" +
          "    rejectReason\n" +
          "  }\n" +
          "  viewer {\n" +
          "    __typename\n" +
          "    projectEarnings\n" +
          "    invitesEarnings\n" +
          "    payoutCurrency\n" +
          "    payoutCurrencySymbol\n" +
          "    otherEarningsCurrencies\n" +
          "    totalSubmissions\n" +
          "  }\n" +
          "  invites {\n" +
          "    __typename\n" +
          "    createdAt\n" +
          "    id\n" +
          "    status\n" +
          "    payoutValue\n" +
          "    payoutCurrency\n" +
          "    payoutCurrencySymbol\n" +
          "    referredUser {\n" +
          "      __typename\n" +
          "      phoneNumberPrefix\n" +
          "      phoneNumber\n" +
          "    }\n" +
          "  }\n" +
          "}")

    /**
     * This name has to match the name in QUERY_DOCUMENT, since the composer sends it as the
     * operation name.
     */
    private val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "GetUserActivityQuery"
    }
  }
}
