/*
 * Shows a scanned barcode with the product found for it, and turns taps on the cancel and confirm
 * buttons into screen events. onCreate supplies the stream of click events. render redraws the
 * whole screen from each Model it gets, so every call sets the visibility of each view instead of
 * relying on the previous render. The view pager and its adapter are wired together once after
 * inflation, and render later feeds the adapter each loaded product's image list.
 */
package com.obletix.feature.barcode

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.obletix.architecture.FlowView
import com.obletix.feature.barcode.domain.Event
import com.obletix.feature.barcode.domain.Model
import com.obletix.feature.barcode.domain.ProductState
import com.obletix.feature.barcode.ui.MediaImageAdapter
import com.obletix.ui.bindView
import com.obletix.ui.gone
import com.obletix.ui.media.BarcodeView
import com.obletix.ui.visible
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import ru.ldralighieri.corbind.view.clicks

/**
 * Acts as both the event source and the renderer for the barcode screen's Model.
 */
internal class BarcodeScreenView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    style: Int = 0
) : ConstraintLayout(
    context, attr, style
),
    FlowView<Model, Event> {

    private val viewBarcode: BarcodeView by bindView(R.id.screen_barcode_value)
    private val viewBrandLabel: TextView by bindView(R.id.screen_barcode_brand_label)
    private val viewBrandValue: TextView by bindView(R.id.screen_barcode_brand_value)
    private val viewProductLabel: TextView by bindView(R.id.screen_barcode_product_label)
    private val viewProductValue: TextView by bindView(R.id.screen_barcode_product_value)
    private val viewOverlay: BarcodeView by bindView(R.id.screen_barcode_overlay)
    private val viewImages: ViewPager2 by bindView(R.id.screen_barcode_images)
    private val viewEmptyImages: View by bindView(R.id.screen_barcode_empty_images)
    private val viewIndicator: WormDotsIndicator by bindView(R.id.screen_barcode_indicator)
    private val viewCancel: MaterialButton by bindView(R.id.screen_barcode_cancel)
    private val viewConfirm: FloatingActionButton by bindView(R.id.screen_barcode_confirm)

    /**
     * Kept for the life of the view; render submits each loaded product's image list to this same
     * instance.
     */
    private val adapter = MediaImageAdapter()

    /**
     * Child views exist only once inflation has finished, so the pager is connected to its adapter
     * here rather than in the constructor.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        viewImages.adapter = adapter
        viewImages.orientation = ViewPager2.ORIENTATION_HORIZONTAL
    }

    override fun onCreate(scope: CoroutineScope, lifecycle: LifecycleOwner): Flow<Event> {
        // Each tap maps to a fixed event object, and merge emits both buttons' clicks in the order
        // they happen.
        val cancel = viewCancel.clicks().map { Event.Click.Cancel }
        val confirm = viewConfirm.clicks().map { Event.Click.Confirm }

        return merge(cancel, confirm)
    }

    override fun render(model: Model) {
        when (model.product) {
            // While the product is loading, only the overlay is shown, and it draws the barcode
            // from the model.
            ProductState.Loading -> {
                visible(viewOverlay)
                gone(viewBarcode)
                gone(viewBrandLabel)
                gone(viewBrandValue)
                gone(viewProductLabel)
                gone(viewProductValue)
                gone(viewImages)
                gone(viewEmptyImages)
                gone(viewIndicator)
                viewOverlay.render(model.barcode)
            }
            // NotFound renders exactly like Loading: the overlay with the barcode and no product
            // details.
            ProductState.NotFound -> {
                visible(viewOverlay)
                gone(viewBarcode)
                gone(viewBrandLabel)
                gone(viewBrandValue)
                gone(viewProductLabel)
                gone(viewProductValue)
                gone(viewImages)
                gone(viewEmptyImages)
                gone(viewIndicator)
                viewOverlay.render(model.barcode)
            }
            is ProductState.Loaded -> {
                gone(viewOverlay)
                visible(viewBarcode)
                // The brand label and value both depend on whether the brand is blank, so a brand
                // of only spaces counts as missing.
                gone(viewBrandLabel, model.product.product.brand.isBlank())
                gone(viewBrandValue, model.product.product.brand.isBlank())
                visible(viewProductLabel)
                visible(viewProductValue)
                // The pager and its empty placeholder get opposite conditions on the same image
                // list.
                gone(viewImages, model.product.product.images.isEmpty())
                gone(viewEmptyImages, model.product.product.images.isNotEmpty())
                // The indicator's condition is fewer than two images; for example, a single image
                // makes 1 < 2 true.
                gone(viewIndicator, model.product.product.images.size < 2)

                // The indicator is attached to the pager in the submitList callback, after the
                // adapter has taken the new list.
                adapter.submitList(model.product.product.images) {
                    viewIndicator.setViewPager2(viewImages)
                }

                viewBarcode.render(model.barcode)
                viewBrandValue.text = model.product.product.brand
                viewProductValue.text = model.product.product.product
            }
        }

        // The buttons are set after every branch, so both are disabled whenever model.isInProgress
        // is true, whatever the product state.
        viewCancel.isEnabled = !model.isInProgress
        viewConfirm.isEnabled = !model.isInProgress
    }

    override fun onDestroy() = Unit
}
