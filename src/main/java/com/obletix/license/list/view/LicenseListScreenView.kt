/*
 * Shows the license list under an app bar and turns user actions into screen events. Layout wiring
 * happens once inflation finishes. onCreate installs the row factory and merges back presses and
 * row taps into one event stream. render hands the model's values to the adapter, which diffs them
 * against the rows already shown.
 */
package com.obletix.license.list.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxrelay2.PublishRelay
import com.obletix.feature.license.list.R
import com.obletix.license.list.domain.Event
import com.obletix.license.list.domain.Model
import com.obletix.license.list.view.adapter.LicenseListAdapter
import com.obletix.license.list.view.adapter.LicenseListViewHolderFactory
import com.obletix.mobius.ScreenView
import com.obletix.rxjava.SchedulerPool
import com.obletix.ui.bindView
import com.obletix.ui.common.AppBarView
import io.reactivex.Observable

class LicenseListScreenView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ScreenView<Model, Event> {
    private val viewAppBar by bindView<AppBarView>(R.id.screen_license_list_appbar)
    private val viewContent by bindView<RecyclerView>(R.id.screen_license_list_content)
    private val adapter = LicenseListAdapter()

    override fun onFinishInflate() {
        super.onFinishInflate()
        viewAppBar.setTitle(R.string.settings_open_source_link)
        viewContent.layoutManager = LinearLayoutManager(context)
        viewContent.adapter = adapter
    }

    /**
     * The factory has to be set here because the adapter asks it to create and bind every row, so
     * rows it builds only after this call report taps.
     */
    override fun onCreate(schedulers: SchedulerPool): Observable<Event> {
        val navigateBackRelay = PublishRelay.create<Event>()
        viewAppBar.setOnBackClicked { navigateBackRelay.accept(Event.NavigateBack) }

        val selectedRelay = PublishRelay.create<Int>()
        adapter.factory = LicenseListViewHolderFactory(selectedRelay)
        // The tapped position is turned into an item from the current list at tap time, so tapping
        // the third row emits LicenseClicked with the item at index 2.
        val selectionEventSource = selectedRelay.map { Event.LicenseClicked(adapter.getLicenseDetails(it)) }

        // Back presses and row taps come out in the order they happen.
        return navigateBackRelay.mergeWith(selectionEventSource)
    }

    override fun render(model: Model) {
        adapter.submitList(model.values)
    }

    override fun onDestroy() {
        /* no impl */
    }
}
