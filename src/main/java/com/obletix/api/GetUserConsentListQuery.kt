/*
 * Fetches the signed-in viewer's consent list with a GraphQL query that takes no variables, and
 * maps the JSON response into typed Kotlin objects. The Apollo client asks this query for its
 * document, name and request body, then uses responseFieldMapper to read the response. Reading
 * goes downward: Data reads Viewer, and Viewer reads each Consent. Writing goes back up the same
 * way through each class's marshaller. Each nested class keeps a RESPONSE_FIELDS array that its
 * reader and writer both index by position, so the order of the entries must match those indexes.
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
import com.apollographql.apollo.api.internal.ResponseWriter
import com.obletix.api.type.ConsentStatusEnum
import okio.ByteString

class GetUserConsentListQuery : ApolloQuery<
    GetUserConsentListQuery.Data,
    GetUserConsentListQuery.Data,
    Operation.Variables> {

    companion object {
        /**
         * The readable document is minified once, when the companion object is initialized, and is
         * reused for every request.
         */
        private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("query GetUserConsentListQuery {\n  viewer {\n    __typename\n    consents {\n      __typename\n      consentCode\n      status\n    }\n  }\n}")
        private val OPERATION_NAME = object : OperationName {
            override fun name(): String = "GetUserConsentListQuery"
        }
    }

    /**
     * Returns a fixed identifier that OperationRequestBodyComposer can send for this operation.
     */
    override fun operationId(): String {
        return "b7cd7d11e76bf13d136bf15101f33e69e59ca25ca96f859a1a7ce97da8a2f3cf"
    }

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

    override fun name(): OperationName = OPERATION_NAME

    /**
     * The response type and the wrapped type are both Data, so no conversion is needed.
     */
    override fun wrapData(data: Data?): Data? = data

    /**
     * Passes withQueryDocument = false and autoPersistQuery = true, following the parameter order
     * of the overload below. By default the body therefore leaves out the query text and asks for
     * an auto-persisted query.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    }

    override fun composeRequestBody(
        withQueryDocument: Boolean,
        autoPersistQuery: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString {
        return OperationRequestBodyComposer.compose(
            this,
            withQueryDocument,
            autoPersistQuery,
            scalarTypeAdapters)
    }

    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return ResponseFieldMapper { Data(it) }
    }

    /**
     * viewer is nullable because its response field is marked optional (true), so a null viewer is
     * still read without an error.
     */
    data class Data(
        val viewer: Viewer?
    ) : Operation.Data {
        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forObject(
                    "viewer",
                    "viewer",
                    null,
                    true,
                    null))

            operator fun invoke(reader: ResponseReader): Data = Data(
                viewer = reader.readObject(RESPONSE_FIELDS[0]) {
                    Viewer(it)
                }
            )
        }

        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller {
                // A null viewer writes a null object instead of calling a marshaller.
                it.writeObject(RESPONSE_FIELDS[0], viewer?.marshaller())
            }
        }
    }

    data class Viewer(
        val __typename: String,
        val consents: List<Consent>
    ) {
        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("consents", "consents", null, false, null))

            /**
             * Both fields are required, so a missing __typename or consents list fails with a
             * NullPointerException. Any null entry inside the list also fails, in the map step.
             */
            operator fun invoke(reader: ResponseReader): Viewer = Viewer(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                consents = reader.readList(RESPONSE_FIELDS[1]) {
                    it.readObject { Consent(it) }
                }!!.map { it!! }
            )
        }

        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller {
                it.writeString(RESPONSE_FIELDS[0], __typename)
                // Writes each consent as a nested object through its own marshaller, in list
                // order.
                it.writeList(RESPONSE_FIELDS[1], consents) { value, listItemWriter ->
                    value?.forEach { consent ->
                        listItemWriter.writeObject(consent.marshaller())
                    }
                }
            }
        }
    }

    data class Consent(
        val __typename: String,
        val consentCode: String,
        val status: ConsentStatusEnum
    ) {
        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("consentCode", "consentCode", null, false, null),
                ResponseField.forEnum("status", "status", null, false, null))

            /**
             * The status comes in as a plain string and is changed into ConsentStatusEnum by
             * safeValueOf. A null status fails at the !! before that conversion.
             */
            operator fun invoke(reader: ResponseReader): Consent = Consent(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                consentCode = reader.readString(RESPONSE_FIELDS[1])!!,
                status = ConsentStatusEnum.safeValueOf(reader.readString(RESPONSE_FIELDS[2])!!)
            )
        }

        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller {
                it.writeString(RESPONSE_FIELDS[0], __typename)
                it.writeString(RESPONSE_FIELDS[1], consentCode)
                // The enum is written back as its rawValue string, the same form the reader
                // expects.
                it.writeString(RESPONSE_FIELDS[2], status.rawValue)
            }
        }
    }

}
