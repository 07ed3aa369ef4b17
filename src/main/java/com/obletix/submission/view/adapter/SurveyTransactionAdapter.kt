/*
 * Shows an ordered list of SurveyTransaction items in a RecyclerView, one view holder per item,
 * picked by the type the SurveyTransactionMap reports. set() diffs a new list against the current
 * one by question id, and onBindViewHolder passes each item plus its neighbours to an enter, exit
 * or plain render call. While a holder is attached, its transaction events are relayed into one
 * shared stream, surveyTransactionEvents, for outside subscribers. onParentHeightChanged must be
 * assigned before the first holder that needs it is created.
 */
package com.obletix.submission.view.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder

import com.jakewharton.rxbinding3.view.detaches
import com.jakewharton.rxrelay2.PublishRelay
import com.obletix.submission.SurveySubmissionScreen.SurveySubmissionSettings
import com.obletix.submission.data.SurveyTransactionMap
import com.obletix.submission.data.SurveyTransactionMap.Type
import com.obletix.submission.event.TransactionEvent
import com.obletix.submission.event.TransactionEventPublisher
import com.obletix.submission.view.adapter.viewholder.ActionViewHolder
import com.obletix.submission.view.adapter.viewholder.BarcodeViewHolder
import com.obletix.submission.view.adapter.viewholder.CheckboxViewHolder
import com.obletix.submission.view.adapter.viewholder.EmptyViewHolder
import com.obletix.submission.view.adapter.viewholder.ImageCheckboxViewHolder
import com.obletix.submission.view.adapter.viewholder.ImageViewHolder
import com.obletix.submission.view.adapter.viewholder.NoneViewHolder
import com.obletix.submission.view.adapter.viewholder.SelectViewHolder
import com.obletix.submission.view.adapter.viewholder.SliderViewHolder
import com.obletix.submission.view.adapter.viewholder.SubmitViewHolder
import com.obletix.submission.view.adapter.viewholder.TextViewHolder
import com.obletix.submission.view.adapter.viewholder.VideoViewHolder
import com.obletix.survey.SurveyTransaction

import io.reactivex.Observable
import kotlin.properties.Delegates.notNull

class SurveyTransactionAdapter(
    private val map: SurveyTransactionMap,
    private val onParentDetach: Observable<Unit>
) : RecyclerView.Adapter<ViewHolder>() {

  /**
   * Backing list for items; items returns this same instance, so it reflects every later set()
   * call.
   */
  private val mutableItems = mutableListOf<SurveyTransaction>()

  /**
   * A PublishRelay only delivers events emitted after a subscriber joins, and never terminates the
   * stream.
   */
  private val events = PublishRelay.create<TransactionEvent>()

  /**
   * Reading this before it is assigned throws IllegalStateException, which would happen in
   * onCreateViewHolder for any type that takes it.
   */
  var onParentHeightChanged: Observable<Int> by notNull()

  /**
   * Read only when a SubmitViewHolder is created, so reassigning it later does not reach holders
   * that already exist.
   */
  var submissionSettings = SurveySubmissionSettings(
      isNewUser = false,
      isSurveyPaid = false
  )

  val items: List<SurveyTransaction>
    get() = mutableItems

  val surveyTransactionEvents: Observable<TransactionEvent>
    get() = events

  init {
    // Ids come from question.id in getItemId, so question ids must be unique within the list.
    setHasStableIds(true)
  }

  /**
   * The diff must run before clear(), because DiffCallBack holds a reference to mutableItems
   * itself, not a copy.
   */
  fun set(values: List<SurveyTransaction>) {
    val result = DiffUtil.calculateDiff(DiffCallBack(mutableItems, values))
    mutableItems.clear()
    mutableItems.addAll(values)
    result.dispatchUpdatesTo(this)
  }

  /**
   * viewType is the identifier from getItemViewType, mapped back to a Type; CHECKBOX and RADIO
   * share one holder class, as do IMAGE_CHECKBOX and IMAGE_RADIO.
   */
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = when(map.getType(viewType)) {
    Type.ACTION -> ActionViewHolder(parent)
    Type.SUBMIT -> SubmitViewHolder(parent, submissionSettings)
    Type.TEXT -> TextViewHolder(parent, onParentHeightChanged)
    Type.CHECKBOX -> CheckboxViewHolder(parent, onParentHeightChanged)
    Type.RADIO -> CheckboxViewHolder(parent, onParentHeightChanged)
    Type.SELECT -> SelectViewHolder(parent)
    Type.IMAGE_CHECKBOX -> ImageCheckboxViewHolder(parent, onParentHeightChanged)
    Type.IMAGE_RADIO -> ImageCheckboxViewHolder(parent, onParentHeightChanged)
    Type.BARCODE -> BarcodeViewHolder(parent, onParentHeightChanged)
    Type.IMAGE -> ImageViewHolder(parent, onParentHeightChanged)
    Type.VIDEO -> VideoViewHolder(parent, onParentHeightChanged)
    Type.SLIDER -> SliderViewHolder(parent, onParentHeightChanged)
    Type.EMPTY -> EmptyViewHolder(parent)
    Type.NONE -> NoneViewHolder(parent)
  }

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    if (holder is SurveyTransactionViewHolder) {
      // Incomplete and unrendered enters, complete and unrendered exits, and any rendered item
      // gets onRender. Neighbours come from getOrNull, so position 0 gets a null previous item and
      // the last position a null next item.
      if(!items[position].isComplete && !items[position].isRendered) {
        holder.onRenderEnter(items[position], items.getOrNull(position - 1), items.getOrNull(position + 1))
      } else if(items[position].isComplete && !items[position].isRendered) {
        holder.onRenderExit(items[position], items.getOrNull(position - 1), items.getOrNull(position + 1))
      } else {
        holder.onRender(items[position], items.getOrNull(position - 1), items.getOrNull(position +1))
      }
    }
  }

  override fun onViewAttachedToWindow(holder: ViewHolder) {
    super.onViewAttachedToWindow(holder)
    if (holder is TransactionEventPublisher) {
      // Forward the holder's events until either the parent view is
      // detached or the item view is no longer on the window
      holder.transactionEvents
          .takeUntil(Observable.ambArray(holder.itemView.detaches(), onParentDetach))
          .doOnNext {
            events.accept(it)
          }
          .subscribe()
    }
    // Runs on every attach, after the event forwarding is set up.
    if (holder is SurveyTransactionViewHolder) {
      holder.onAttach()
    }
  }

  override fun onViewDetachedFromWindow(holder: ViewHolder) {
    super.onViewDetachedFromWindow(holder)
    if (holder is SurveyTransactionViewHolder) {
      holder.onDetach()
    }
  }

  /**
   * The map turns each item into an int view type, which onCreateViewHolder decodes with getType.
   */
  override fun getItemViewType(position: Int): Int = map.getIdentifier(items[position])

  override fun getItemCount(): Int = mutableItems.size

  override fun getItemId(position: Int): Long = items[position].question.id

  private class DiffCallBack(
      val oldList: List<SurveyTransaction>,
      val newList: List<SurveyTransaction>
  ) : DiffUtil.Callback() {

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        oldList[oldItemPosition].question.id == newList[newItemPosition].question.id

    /**
     * An item with a non-empty error is never treated as unchanged, so it is rebound on every
     * set() even when it is equal.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        oldList[oldItemPosition] == newList[newItemPosition]
            && newList[newItemPosition].error.isNullOrEmpty()

    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

  }

}
