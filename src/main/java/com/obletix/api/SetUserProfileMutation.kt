/*
 * Builds the SetUserProfile GraphQL mutation for Apollo and parses its reply into nested Kotlin
 * data classes. The caller supplies a ProfileInput, which becomes the single $input variable both
 * in the value map and in the written JSON variables. The response is read top-down: Data reads
 * viewerProfile, ViewerProfile reads user, and User reads referralScheme, each through a companion
 * invoke that takes fields from a ResponseReader in the order of its RESPONSE_FIELDS array. Each
 * data class also has a marshaller that writes the same fields back in that same order. The query
 * text, the RESPONSE_FIELDS arrays and the read and write code must therefore change together.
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
import com.obletix.api.type.ProfileInput
import okio.ByteString
import org.threeten.bp.OffsetDateTime

/**
 * Mutation whose identity is only its input, so two instances with equal ProfileInput values
 * compare equal and hash alike. Data serves as both the parsed response and the wrapped result,
 * because wrapData passes data through unchanged.
 */
class SetUserProfileMutation(val input: ProfileInput) : ApolloMutation<SetUserProfileMutation.Data, SetUserProfileMutation.Data, Operation.Variables> {

    @Transient private val variables: Operation.Variables = object : Operation.Variables() {
        // Exposes the variables as a map keyed by "input", the same name the query document
        // declares as $input and passes to viewerProfile.
        override fun valueMap(): Map<String, Any?> {
            val result = mutableMapOf<String, Any?>()
            result["input"] = input

            return result
        }

        // Writes input as a nested object under "input" by delegating to ProfileInput's own
        // marshaller, so the layout of that variable is defined there.
        override fun marshaller(): InputFieldMarshaller {
            return InputFieldMarshaller { writer ->
                writer.writeObject("input", input.marshaller())
            }
        }
    }


    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun variables() = variables


    /**
     * Returns the parsed data as is, and a null reply body stays null.
     */
    override fun wrapData(data: Data?) = data

    /**
     * Each call hands Apollo a mapper that builds Data through its companion invoke, which in turn
     * drives the nested readers.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return ResponseFieldMapper { Data(it) }
    }

    override fun name() = OPERATION_NAME

    override fun operationId() = "169a8ee9cc56833298a9095a6b2a97cd677caafea90705b94d9614ab1b3df8f8"

    /**
     * The false and true flags make Apollo send the full query document rather than use automatic
     * persisted queries. Custom scalars in the variables are encoded by the given adapters.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return OperationRequestBodyComposer.compose(this,
            false, true, scalarTypeAdapters)
    }

    /**
     * Checks reference identity first, then the type, then compares input alone.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SetUserProfileMutation) return false

        return input == other.input
    }

    override fun hashCode(): Int = input.hashCode()

    override fun toString() = "SetUserProfileMutation(input=$input)"

    /**
     * Root of the response. Because viewerProfile is nullable, a null field in the reply yields
     * Data(null) rather than an error.
     */
    data class Data(val viewerProfile: ViewerProfile?) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeObject(RESPONSE_FIELDS[0], viewerProfile?.marshaller())
            }
        }

        companion object {
            /**
             * The argument map marks viewerProfile's input argument as taken from the operation
             * variable named input, not as a literal value.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject("viewerProfile", "viewerProfile", mapOf<String, Any>(
                    "input" to mapOf(
                        "kind" to "Variable",
                        "variableName" to "input"
                    )
                ), true, null)
            )

            /**
             * Reads viewerProfile as a nested object, and the lambda builds a ViewerProfile from
             * the nested reader. When the field is null, readObject returns null without calling
             * the lambda.
             */
            operator fun invoke(reader: ResponseReader): SetUserProfileMutation.Data = reader.run {
                val viewerProfile = readObject<SetUserProfileMutation.ViewerProfile>(RESPONSE_FIELDS[0]) { reader ->
                    ViewerProfile.invoke(reader)
                }

                Data(viewerProfile)
            }
        }

    }

    /**
     * Holds the typename and a possibly absent user. Because user is nullable, a missing user
     * still keeps the rest of the reply.
     */
    data class ViewerProfile(val __typename: String, val user: User?) {
        fun marshaller() = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeObject(RESPONSE_FIELDS[1], user?.marshaller())
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("user", "user", null, true, null)
            )

            /**
             * Reads fields in array order. __typename is declared non-null, so a null value makes
             * !! throw a NullPointerException and aborts parsing of the whole response.
             */
            operator fun invoke(reader: ResponseReader): SetUserProfileMutation.ViewerProfile = reader.run {
                val __typename = readString(RESPONSE_FIELDS[0])!!
                val user = readObject<SetUserProfileMutation.User>(RESPONSE_FIELDS[1]) { reader ->
                    User.invoke(reader)
                }

                ViewerProfile(__typename, user)
            }
        }

    }

    /**
     * The nullability of each property mirrors the flags in RESPONSE_FIELDS. For example,
     * phoneNumber and email may be null, while firstName, lastName, phoneNumberCountryCode and
     * dateOfBirth may not.
     */
    data class User(
        val __typename: String,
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
        fun marshaller() = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // id is declared as the custom scalar ID, so it goes through writeCustom with a cast
            // to CustomTypeField even though its Kotlin type is String.
            writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
            writer.writeString(RESPONSE_FIELDS[2], phoneNumber)
            writer.writeString(RESPONSE_FIELDS[3], phoneNumberCountryCode)
            writer.writeString(RESPONSE_FIELDS[4], phoneNumberPrefix)
            writer.writeString(RESPONSE_FIELDS[5], firstName)
            writer.writeString(RESPONSE_FIELDS[6], lastName)
            writer.writeString(RESPONSE_FIELDS[7], avatarUrl)
            writer.writeString(RESPONSE_FIELDS[8], referalCode)
            // A null referralScheme writes a null object for the field rather than skipping it.
            writer.writeObject(RESPONSE_FIELDS[9], referralScheme?.marshaller())
            writer.writeString(RESPONSE_FIELDS[10], ownReferalCode)
            writer.writeString(RESPONSE_FIELDS[11], email)
            writer.writeString(RESPONSE_FIELDS[12], paypalEmail)
            writer.writeString(RESPONSE_FIELDS[13], gender)
            writer.writeCustom(RESPONSE_FIELDS[14] as ResponseField.CustomTypeField, dateOfBirth)
        }

        companion object {
            /**
             * marshaller and invoke below use these index positions directly, with referralScheme
             * at index 9 and dateOfBirth at index 14. Inserting a field means shifting every later
             * index in both places.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
                ResponseField.forString("phoneNumber", "phoneNumber", null, true, null),
                ResponseField.forString("phoneNumberCountryCode", "phoneNumberCountryCode", null, false,
                    null),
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
                ResponseField.forCustomType("dateOfBirth", "dateOfBirth", null, false, CustomType.ISO8601DATETIME,
                    null)
            )

            operator fun invoke(reader: ResponseReader): SetUserProfileMutation.User = reader.run {
                val __typename = readString(RESPONSE_FIELDS[0])!!
                // The ID scalar is read through the registered adapters and cast to String, and !!
                // turns a null id into a NullPointerException.
                val id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
                val phoneNumber = readString(RESPONSE_FIELDS[2])
                val phoneNumberCountryCode = readString(RESPONSE_FIELDS[3])!!
                val phoneNumberPrefix = readString(RESPONSE_FIELDS[4])!!
                val firstName = readString(RESPONSE_FIELDS[5])!!
                val lastName = readString(RESPONSE_FIELDS[6])!!
                val avatarUrl = readString(RESPONSE_FIELDS[7])
                val referalCode = readString(RESPONSE_FIELDS[8])
                val referralScheme = readObject<SetUserProfileMutation.ReferralScheme>(RESPONSE_FIELDS[9]) { reader ->
                    ReferralScheme.invoke(reader)
                }

                val ownReferalCode = readString(RESPONSE_FIELDS[10])!!
                val email = readString(RESPONSE_FIELDS[11])
                val paypalEmail = readString(RESPONSE_FIELDS[12])
                val gender = readString(RESPONSE_FIELDS[13])
                // Needs an adapter for CustomType.ISO8601DATETIME that produces an OffsetDateTime,
                // because the read result is cast to that type.
                val dateOfBirth = readCustomType<OffsetDateTime>(RESPONSE_FIELDS[14] as ResponseField.CustomTypeField)!!

                // The arguments are positional, so their order must match the constructor
                // declaration, not the RESPONSE_FIELDS order. The two orders happen to agree here.
                User(__typename, id,
                    phoneNumber, phoneNumberCountryCode, phoneNumberPrefix,
                    firstName, lastName, avatarUrl,
                    referalCode, referralScheme,
                    ownReferalCode, email, paypalEmail, gender, dateOfBirth)
            }
        }
    }

    /**
     * Referral payout details, where only payoutCurrencySymbol may be null.
     */
    data class ReferralScheme(val __typename: String, val payoutCurrency: String, val payoutCurrencySymbol: String?, val payoutValue: Double) {
        fun marshaller() = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], payoutCurrency)
            writer.writeString(RESPONSE_FIELDS[2], payoutCurrencySymbol)
            // Written with writeDouble to match the forDouble entry at index 3.
            writer.writeDouble(RESPONSE_FIELDS[3], payoutValue)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("payoutCurrency", "payoutCurrency", null, false, null),
                ResponseField.forString("payoutCurrencySymbol", "payoutCurrencySymbol", null, true, null),
                ResponseField.forDouble("payoutValue", "payoutValue", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): SetUserProfileMutation.ReferralScheme = reader.run {
                val __typename = readString(RESPONSE_FIELDS[0])!!
                val payoutCurrency = readString(RESPONSE_FIELDS[1])!!
                val payoutCurrencySymbol = readString(RESPONSE_FIELDS[2])
                // payoutValue is declared non-null, so a null value in the reply makes !! throw.
                val payoutValue = readDouble(RESPONSE_FIELDS[3])!!

                ReferralScheme(__typename, payoutCurrency, payoutCurrencySymbol, payoutValue)
            }
        }

    }

    companion object {
        /**
         * The raw string uses ${'$'} to emit a literal dollar sign, because $input would otherwise
         * be read as a Kotlin string template. trimMargin strips everything up to each |, and
         * minify then collapses the whitespace before the text is sent. Its selection sets must
         * list exactly the fields the RESPONSE_FIELDS arrays read.
         */
        private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            """mutation SetUserProfile(${'$'}input: ProfileInput!) {
          |  viewerProfile(input: ${'$'}input) {
          |    __typename
          |    user {
          |      __typename
          |      id
          |      phoneNumber
          |      phoneNumberCountryCode
          |      phoneNumberPrefix
          |      firstName
          |      lastName
          |      avatarUrl
          |      referalCode
          |      referralScheme {
          |        __typename
          |        payoutCurrency
          |        payoutCurrencySymbol
          |        payoutValue
          |      }
          |      ownReferalCode
          |      email
          |      paypalEmail
          |      gender
          |      dateOfBirth
          |    }
          |  }
          |}
         """.trimMargin()
        )

        /**
         * The name returned here matches the mutation name declared in QUERY_DOCUMENT.
         */
        private val OPERATION_NAME = object : OperationName {
            override fun name(): String {
                return "SetUserProfile"
            }
        }
    }
}
