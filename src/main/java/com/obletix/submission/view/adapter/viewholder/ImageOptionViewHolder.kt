/*
 * Binds one selectable image option in a RecyclerView list: it loads the option's label as an
 * image through Glide, shows the check mark and background for the selection state, and dims
 * disabled options. Taps do not change the holder; an enabled option reports a copy of itself with
 * the selection flipped, while a disabled one calls a separate callback. The drawables and Glide
 * options are made once per holder and reused on every bind.
 */
package com.obletix.submission.view.adapter.viewholder

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.obletix.feature.submission.legacy.R
import com.obletix.submission.view.adapter.data.SelectableOption
import com.obletix.ui.bindView
import com.obletix.ui.gone

class ImageOptionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
  private val selectedBackground: Drawable? = ContextCompat.getDrawable(view.context, R.drawable.bg_image_option_selected)
  private val unselectedBackground: Drawable? = ContextCompat.getDrawable(view.context, R.drawable.bg_image_option_unselected)
  /**
   * Read lazily, on the first build of onMediaLoadOptions.
   */
  private val cornerRadius: Int by lazy { view.context.resources.getDimensionPixelSize(R.dimen.survey_transaction_image_corner_radius) }

  private val viewCheckbox: ImageView by bindView(R.id.view_image_entry_checkbox)
  private val viewImage: ImageView by bindView(R.id.view_image_entry_image)

  /**
   * Built on the first bind and reused for every image this holder loads afterwards.
   */
  private val onMediaLoadOptions: RequestOptions by lazy {
    RequestOptions()
        .placeholder(R.drawable.deco_media_load_placeholder)
        .error(R.drawable.deco_media_load_error)
        .transform(CenterCrop(), RoundedCorners(cornerRadius))
  }

  /**
   * Both listeners are replaced on every bind, so a recycled holder never keeps the click handling
   * of the option it showed before.
   */
  fun bind(option: SelectableOption, onClick: (SelectableOption) -> Unit, onClickDisabled: () -> Unit) {
    if (option.isEnabled) {
      itemView.setOnClickListener {
        // The holder stays passive: for a selected option the callback gets a copy with isSelected
        // false, and the caller decides whether to rebind with it.
        onClick(option.copy(isSelected = option.isSelected.not()))
      }
    } else {
      itemView.setOnClickListener {
        onClickDisabled()
      }
    }

    // For this holder the option's label is the image source handed to Glide.
    Glide.with(viewImage.context)
        .load(option.option.label)
        .apply(onMediaLoadOptions)
        .into(viewImage)

    // gone receives true for unselected options, so the check mark follows the selection.
    viewCheckbox.gone(option.isSelected.not())

    itemView.background = if (option.isSelected) selectedBackground else unselectedBackground
    viewImage.alpha = if (option.isEnabled) 1f else 0.5f
  }
}
