/*
 * Defines a GraphQL query that fetches one product by a barcode input and maps the response into
 * nested immutable data classes. The query object supplies the minified query text, a constant id,
 * the operation name and a variables object, and OperationRequestBodyComposer turns them into the
 * request body. Parsing runs top-down: Data reads the nullable product, Product reads its scalars
 * and hands nested objects to Barcode and Image, and each class reads its fields by index from its
 * own RESPONSE_FIELDS array. Each marshaller writes the same fields back in the same index order,
 * so arrays, readers, writers and the query document must stay aligned.
 */
package com.obletix.api

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.obletix.api.apollo.ApolloQuery
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.obletix.api.type.BarcodeInput
import com.obletix.api.type.BarcodeTypeEnum
import okio.ByteString

/**
 * The barcode given here is the only input; it feeds both valueMap and the marshaller of the
 * variables object below.
 */
data class GetProductQuery(
    val barcode: BarcodeInput
) : ApolloQuery<GetProductQuery.Data, GetProductQuery.Data, Operation.Variables>{
    /**
     * The id is a fixed string, not computed from QUERY_DOCUMENT, so editing the query text leaves
     * it unchanged.
     */
    override fun operationId(): String = "1b9c3ce185a90c725a756b7a431f1b94c44141d8dc24797777ae8bb3ed08fc37"
    override fun queryDocument(): String = QUERY_DOCUMENT
    /**
     * Returns data as is, so the wrapped type is the same Data type named in the type parameters.
     */
    override fun wrapData(data: Data?) = data
    override fun variables(): Operation.Variables = variables
    override fun name(): OperationName = OPERATION_NAME
    /**
     * This overload fixes autoPersistQueries to false and withQueryDocument to true, so the body
     * it builds always carries the full query text.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(
            operation = this,
            autoPersistQueries = false,
            withQueryDocument = true,
            scalarTypeAdapters = scalarTypeAdapters
        )

    /**
     * Lets the caller pick both flags; with withQueryDocument false the body is built without the
     * query text.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(
        operation = this,
        autoPersistQueries = autoPersistQueries,
        withQueryDocument = withQueryDocument,
        scalarTypeAdapters = scalarTypeAdapters
    )

    /**
     * Entry point of the parse chain: the mapper hands the root reader to Data.invoke, which in
     * turn calls Product, Barcode and Image.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { Data(it) }

    data class Data(
        val product: Product?
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], product?.let { value -> value.marshaller() })
        }

        companion object {
            /**
             * The product field's argument map binds its barcode argument to the variable named
             * "barcode", which must match the key written in valueMap and the variable declared in
             * QUERY_DOCUMENT; the field is nullable.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject("product", "product", mapOf(
                    "barcode" to mapOf("kind" to "Variable", "variableName" to "barcode")), true, null)
            )
            operator fun invoke(reader: ResponseReader): Data = reader.run {
                // No !! here, so a null or absent product yields Data(product = null) rather than
                // an error.
                val product: Product? = reader.readObject<Product>(RESPONSE_FIELDS[0]) { reader -> Product.invoke(reader) }
                Data(
                    product = product
                )
            }
        }
    }

    data class Product(
        val __typename: String,

        val barcode: Barcode,

        val brand: String,

        val manufacturer: String?,

        val product: String,

        val images: List<Image>?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // The nested Barcode writes its own fields through its marshaller, keeping the object
            // shape of the response.
            writer.writeObject(RESPONSE_FIELDS[1], barcode.marshaller())
            writer.writeString(RESPONSE_FIELDS[2], brand)
            writer.writeString(RESPONSE_FIELDS[3], manufacturer)
            writer.writeString(RESPONSE_FIELDS[4], product)
            // A null images list is passed on as null and the item lambda writes no entries for
            // it.
            writer.writeList(RESPONSE_FIELDS[5], images) { value, listWriter ->
                if (value != null) {
                    value.forEach { value ->
                        listWriter.writeObject(value.marshaller())
                    }
                }
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("barcode", "barcode", null, false, null),
                ResponseField.forString("brand", "brand", null, false, null),
                ResponseField.forString("manufacturer", "manufacturer", null, true, null),
                ResponseField.forString("product", "product", null, false, null),
                ResponseField.forList("images", "images", null, true, null)
            )
            operator fun invoke(reader: ResponseReader): Product = reader.run {
                // The !! makes a missing non-null field throw a NullPointerException, which aborts
                // the whole parse.
                val __typename: String = reader.readString(RESPONSE_FIELDS[0])!!
                val barcode: Barcode = reader.readObject<Barcode>(RESPONSE_FIELDS[1]) { reader -> Barcode.invoke(reader) }!!
                val brand: String = reader.readString(RESPONSE_FIELDS[2])!!
                // Manufacturer is the only nullable scalar of Product, matching the true flag at
                // index 3.
                val manufacturer: String? = reader.readString(RESPONSE_FIELDS[3])
                val product: String = reader.readString(RESPONSE_FIELDS[4])!!
                // The list itself may be null, but map { it!! } rejects null items: images [img,
                // null] throws on the second entry, while a null list stays null.
                val images: List<Image>? = reader.readList<Image>(RESPONSE_FIELDS[5]) { listItemReader ->
                    listItemReader.readObject<Image> { reader -> Image.invoke(reader) }
                }?.map { it!! }
                Product(
                    __typename = __typename,
                    barcode = barcode,
                    brand = brand,
                    manufacturer = manufacturer,
                    product = product,
                    images = images
                )
            }
        }
    }

    data class Image(
        val __typename: String,

        val url: String,

        val width: Int,

        val height: Int
    ) {
        /**
         * Writes the four fields in the same index order that invoke reads them.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], url)
            writer.writeInt(RESPONSE_FIELDS[2], width)
            writer.writeInt(RESPONSE_FIELDS[3], height)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("url", "url", null, false, null),
                ResponseField.forInt("width", "width", null, false, null),
                ResponseField.forInt("height", "height", null, false, null)
            )
            /**
             * Width and height are read as Int with !!, so a null in either fails the parse of the
             * whole product.
             */
            operator fun invoke(reader: ResponseReader): Image = reader.run {
                val __typename: String = reader.readString(RESPONSE_FIELDS[0])!!
                val url: String = reader.readString(RESPONSE_FIELDS[1])!!
                val width: Int = reader.readInt(RESPONSE_FIELDS[2])!!
                val height: Int = reader.readInt(RESPONSE_FIELDS[3])!!
                Image(
                    __typename = __typename,
                    url = url,
                    width = width,
                    height = height
                )
            }
        }
    }

    data class Barcode(
        val __typename: String,

        val type: BarcodeTypeEnum,

        val value: String
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // The enum goes out as its rawValue string, the reverse of the string-to-enum step in
            // invoke.
            writer.writeString(RESPONSE_FIELDS[1], type.rawValue)
            writer.writeString(RESPONSE_FIELDS[2], value)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forEnum("type", "type", null, false, null),
                ResponseField.forString("value", "value", null, false, null)
            )
            operator fun invoke(reader: ResponseReader): Barcode = reader.run {
                val __typename: String = reader.readString(RESPONSE_FIELDS[0])!!
                // The field is read as a plain string and then turned into the enum through
                // BarcodeTypeEnum.safeValueOf; a null string fails at !! before that call.
                val type: BarcodeTypeEnum = reader.readString(RESPONSE_FIELDS[1])!!.let { value ->
                    BarcodeTypeEnum.safeValueOf(value)
                }
                val value: String = reader.readString(RESPONSE_FIELDS[2])!!
                Barcode(
                    __typename = __typename,
                    type = type,
                    value = value
                )
            }
        }
    }

    /**
     * Built once per query instance and marked transient for Java serialization; its methods read
     * barcode from the enclosing query.
     */
    @Transient
    private val variables: Operation.Variables = object :
            Operation.Variables() {
        // A new map is built on every call, keyed by the variable name used in the query document.
        override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
            this["barcode"] = this@GetProductQuery.barcode
        }
        // Delegates the writing of the input object to barcode's own marshaller under the same
        // "barcode" key.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
            writer.writeObject("barcode", barcode.marshaller())
        }
    }

    companion object {
        /**
         * Minified once when the companion object is initialized, not on each request; ${'$'} puts
         * a literal dollar sign into the raw string.
         */
        private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            """
        |query GetProduct(${'$'}barcode: BarcodeInput!) {
        |  product(barcode: ${'$'}barcode) {
        |    __typename
        |    barcode {
        |      __typename
        |      type
        |      value
        |    }
        |    brand
        |    manufacturer
        |    product
        |    images {
        |      __typename
        |      url
        |      width
        |      height
        |    }
        |  }
        |}
        """.trimMargin()
        )
        /**
         * The name must match the operation name declared in QUERY_DOCUMENT, GetProduct.
         */
        private val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "GetProduct"
        }
    }
}
