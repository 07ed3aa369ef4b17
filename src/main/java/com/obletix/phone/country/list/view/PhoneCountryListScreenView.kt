/*
 * Shows a searchable country list as a screen view. render draws a Model, and onCreate returns the
 * Events that come from the search box, list clicks and the confirm button. Before data loads,
 * only the progress bar is visible. After it loads, the search box shows when no country is
 * selected, and the selection bar shows when one is. List rows come from the adapter, whose view
 * holder factory is the same instance that onCreate reads row clicks from. The isDataLoaded flag
 * is reset in onCreate, so the model's query is copied into the search box once after each
 * onCreate.
 */
package com.obletix.phone.country.list.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.ContentLoadingProgressBar
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jakewharton.rxbinding3.appcompat.queryTextChanges
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.view.detaches
import com.obletix.feature.phone.country.list.R
import com.obletix.mobius.ScreenView
import com.obletix.phone.country.list.domain.Event
import com.obletix.phone.country.list.domain.Model
import com.obletix.phone.country.list.view.adapter.PhoneCountryAdapter
import com.obletix.phone.country.list.view.adapter.PhoneCountryEntry
import com.obletix.phone.country.list.view.adapter.PhoneCountryViewHolderFactory
import com.obletix.rxjava.immediateDebounce
import com.obletix.rxjava.SchedulerPool
import com.obletix.ui.bindView
import com.obletix.ui.gone

import io.reactivex.Observable

import java.util.concurrent.TimeUnit

class PhoneCountryListScreenView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ScreenView<Model, Event> {

    private val viewContent: RecyclerView by bindView(R.id.screen_phone_country_list_content)
    private val viewProgress: ContentLoadingProgressBar by bindView(R.id.screen_phone_country_list_progress)
    private val viewSearch: SearchView by bindView(R.id.screen_phone_country_list_search)
    private val viewSelect: View by bindView(R.id.screen_phone_country_list_select)
    private val viewSelectPrefix: TextView by bindView(R.id.screen_phone_country_list_select_prefix)
    private val viewSelectName: TextView by bindView(R.id.screen_phone_country_list_select_name)
    private val viewSelectConfirm: View by bindView(R.id.screen_phone_country_list_select_confirm)

    private val adapter = PhoneCountryAdapter()
    private val factory = PhoneCountryViewHolderFactory()

    // The query from the model is put into the search view only on the first loaded render
    private var isDataLoaded = false

    /**
     * The adapter gets the same factory instance that onCreate subscribes to for clicks.
     * setIconifiedByDefault(false) keeps the search field expanded instead of collapsed to an
     * icon.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        viewSearch.setIconifiedByDefault(false)
        adapter.factory = factory
        viewContent.layoutManager = LinearLayoutManager(context)
        viewContent.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        viewContent.adapter = adapter
    }

    override fun render(model: Model) {
        if (model.isDataLoaded) {
            viewProgress.hide()
            // Copying the model's query only on the first loaded render stops later renders from
            // overwriting text the user is typing.
            if (!isDataLoaded) {
                viewSearch.setQuery(model.query, false)
                isDataLoaded = true
            }
            viewSearch.gone(model.selected != null)
            // A row is marked selected when its country equals model.selected. For example,
            // results [A, B] with B selected become entries (A, false) and (B, true).
            adapter.submitList(model.result.map { result ->
                PhoneCountryEntry(result, result == model.selected)
            })
            // The selection bar is hidden when nothing is selected, so the prefix and name texts
            // below are only visible for a non-null selection.
            viewSelect.gone(model.selected == null)
            viewSelectPrefix.text = "+%s".format(model.selected?.prefix)
            viewSelectName.text = model.selected?.name
        } else {
            viewProgress.show()
            viewSearch.gone()
            viewSelect.gone()
        }
    }

    override fun onCreate(schedulers: SchedulerPool): Observable<Event> {
        // Resetting the flag lets the next loaded render put the model's query into the search box
        // again.
        isDataLoaded = false

        val selected = factory.onItemClick().map { entry ->
            Event.CountrySelected(entry.value)
        }

        // skipInitialValue drops the text emitted on subscription. Repeats are dropped, then
        // debounce on the computation scheduler emits only after 300 ms with no further change.
        // For example, quickly typing "fra" yields a single QueryChanged("fra").
        val changed = viewSearch.queryTextChanges()
            .skipInitialValue()
            .map { text -> text.toString() }
            .distinctUntilChanged()
            .debounce(300, TimeUnit.MILLISECONDS, schedulers.computation)
            .map { text -> Event.QueryChanged(text) }

        // Confirm clicks stop once this view detaches, and they pass through immediateDebounce
        // with a one-second window before becoming CountryConfirm.
        val confirmed = viewSelectConfirm.clicks()
            .takeUntil(this.detaches())
            .immediateDebounce(1, TimeUnit.SECONDS)
            .map {
                Event.CountryConfirm
            }

        // Starting from an empty stream lets all three sources be merged in one chain, and each
        // event passes through as it arrives.
        return Observable.empty<Event>()
            .mergeWith(selected)
            .mergeWith(changed)
            .mergeWith(confirmed)

    }

    override fun onDestroy() {}

}
