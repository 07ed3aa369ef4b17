/*
 * Looks up a product by barcode through a GraphQL query and converts the result into the domain
 * Product. The domain barcode becomes the generated BarcodeInput, with its type translated by the
 * private enum mapping. The query is fetched network-only and unwrapped by toEither with the
 * shared parser. A response without a product is reported as a 404 validation error rather than a
 * parse error.
 */
package com.obletix.api.apollo.feature

import arrow.core.Either
import arrow.core.flatMap
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.fetcher.ApolloResponseFetchers
import com.obletix.api.ApiError
import com.obletix.api.GetProductQuery
import com.obletix.api.apollo.converter.ProductConverter
import com.obletix.api.apollo.data.ApiResultParser
import com.obletix.api.apollo.toEither
import com.obletix.api.feature.ProductApi
import com.obletix.api.type.BarcodeInput
import com.obletix.api.type.BarcodeTypeEnum
import com.obletix.barcode.Barcode
import com.obletix.barcode.BarcodeType
import com.obletix.converter.Converter
import com.obletix.product.Product

class ApolloProductApi(
    private val apollo: ApolloClient,
    private val parser: ApiResultParser
) : ProductApi {

    /**
     * One converter is built per API object and reused for every lookup.
     */
    private val converter: Converter<GetProductQuery.Product, Product> = ProductConverter()

    override suspend fun getProduct(barcode: Barcode): Either<ApiError, Product> {
        val query = GetProductQuery(
            BarcodeInput(
                type = barcode.type.toTypeEnum(),
                value = barcode.value
            )
        )
        val call = apollo.query(query)
            .responseFetcher(ApolloResponseFetchers.NETWORK_ONLY)
        // A null data payload and a null product both end as ValidationError(404), while a Left
        // from toEither passes through unchanged.
        return call.toEither(parser).flatMap { data ->
            data?.product?.let { Either.Right(converter.convert(it)) }
                ?: Either.Left(ApiError.ValidationError(code = 404))
        }
    }

    /**
     * This is a one-to-one mapping written as a when expression over the enum, so adding a
     * BarcodeType constant without a branch stops compilation. UNKNOWN maps to UNKNOWN__, the
     * constant Apollo generates for unknown enum values.
     */
    private fun BarcodeType.toTypeEnum(): BarcodeTypeEnum = when (this) {
        BarcodeType.AZTEC -> BarcodeTypeEnum.AZTEC
        BarcodeType.CODABAR -> BarcodeTypeEnum.CODABAR
        BarcodeType.CODE_128 -> BarcodeTypeEnum.CODE_128
        BarcodeType.CODE_39 -> BarcodeTypeEnum.CODE_39
        BarcodeType.CODE_93 -> BarcodeTypeEnum.CODE_93
        BarcodeType.DATA_MATRIX -> BarcodeTypeEnum.DATA_MATRIX
        BarcodeType.EAN_13 -> BarcodeTypeEnum.EAN_13
        BarcodeType.EAN_8 -> BarcodeTypeEnum.EAN_8
        BarcodeType.ITF -> BarcodeTypeEnum.ITF
        BarcodeType.PDF_417 -> BarcodeTypeEnum.PDF_417
        BarcodeType.UPC_A -> BarcodeTypeEnum.UPC_A
        BarcodeType.UPC_E -> BarcodeTypeEnum.UPC_E
        BarcodeType.QR -> BarcodeTypeEnum.QR
        BarcodeType.UNKNOWN -> BarcodeTypeEnum.UNKNOWN__
    }
}
