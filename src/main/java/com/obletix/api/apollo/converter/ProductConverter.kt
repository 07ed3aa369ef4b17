/*
 * Copies a product query node into the domain Product, and private helpers build its barcode and
 * image list. Brand, manufacturer and product name pass through unchanged. A null image list
 * becomes empty, and images keep their server order.
 */
package com.obletix.api.apollo.converter

import com.obletix.api.GetProductQuery
import com.obletix.api.type.BarcodeTypeEnum
import com.obletix.barcode.Barcode
import com.obletix.barcode.BarcodeType
import com.obletix.converter.Converter
import com.obletix.media.MediaImage
import com.obletix.product.Product

class ProductConverter : Converter<GetProductQuery.Product, Product> {

    override fun convert(value: GetProductQuery.Product): Product = Product(
        barcode = toBarcode(value.barcode),
        brand = value.brand,
        manufacturer = value.manufacturer,
        product = value.product,
        images = value.images?.map(::toMediaImage).orEmpty()
    )

    private fun toBarcode(barcode: GetProductQuery.Barcode): Barcode = Barcode(
        type = toBarcodeType(barcode.type),
        value = barcode.value
    )

    /**
     * This when is an exhaustive expression over the enum. If a regenerated BarcodeTypeEnum gains
     * a constant, compilation fails until that constant gets a branch.
     */
    private fun toBarcodeType(type: BarcodeTypeEnum): BarcodeType {
        return when (type) {
            BarcodeTypeEnum.AZTEC -> BarcodeType.AZTEC
            BarcodeTypeEnum.CODABAR -> BarcodeType.CODABAR
            BarcodeTypeEnum.CODE_128 -> BarcodeType.CODE_128
            BarcodeTypeEnum.CODE_39 -> BarcodeType.CODE_39
            BarcodeTypeEnum.CODE_93 -> BarcodeType.CODE_93
            BarcodeTypeEnum.DATA_MATRIX -> BarcodeType.DATA_MATRIX
            BarcodeTypeEnum.EAN_13 -> BarcodeType.EAN_13
            BarcodeTypeEnum.EAN_8 -> BarcodeType.EAN_8
            BarcodeTypeEnum.ITF -> BarcodeType.ITF
            BarcodeTypeEnum.PDF_417 -> BarcodeType.PDF_417
            BarcodeTypeEnum.UPC_A -> BarcodeType.UPC_A
            BarcodeTypeEnum.UPC_E -> BarcodeType.UPC_E
            BarcodeTypeEnum.QR -> BarcodeType.QR
            // UNKNOWN__ is Apollo's generated catch-all for server values that weren't in the
            // schema at generation time. Here it maps to BarcodeType.UNKNOWN instead of failing.
            BarcodeTypeEnum.UNKNOWN__ -> BarcodeType.UNKNOWN
        }
    }

    private fun toMediaImage(image: GetProductQuery.Image): MediaImage = MediaImage(
        url = image.url,
        width = image.width,
        height = image.height
    )
}
