/*
 * Implements a Mobius screen view as a constraint layout with one action button. The stream
 * returned from onCreate turns each button click into a ClickRequestPermission event. Render then
 * reflects the model back onto the button's enabled state and shows any error message as a long
 * toast.
 */
package com.obletix.usage.stats.permission.view

import android.content.Context
import android.util.AttributeSet
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.button.MaterialButton
import com.jakewharton.rxbinding3.view.clicks
import com.obletix.feature.usage.stats.permission.R
import com.obletix.mobius.ScreenView
import com.obletix.rxjava.SchedulerPool
import com.obletix.ui.bindView
import com.obletix.usage.stats.permission.domain.Event
import com.obletix.usage.stats.permission.domain.Model
import io.reactivex.Observable

class UsageStatsPermissionScreenView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr),
        ScreenView<Model, Event>
{
    private val viewAction: MaterialButton by bindView(R.id.screen_usage_stats_permission_action)

    override fun onCreate(schedulers: SchedulerPool): Observable<Event> {
        // Each click emits the same singleton event, so downstream code cannot tell clicks apart.
        return viewAction.clicks().map { Event.ClickRequestPermission }
    }

    override fun render(model: Model) {
        with(model) {
            // The button is enabled only when data has loaded and nothing is in progress, so
            // isDataLoaded=true with isInProgress=true leaves it disabled.
            viewAction.isEnabled = !isInProgress && isDataLoaded

            // A toast appears on every render whose model carries a non-null error, not just when
            // the error changes.
            error?.let { error ->
                Toast.makeText(context, error, Toast.LENGTH_LONG).show()
            }
        }
    }

    override fun onDestroy() = Unit
}
