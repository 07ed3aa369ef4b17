/*
 * Shows the app update screen as one action button. Button clicks become StartUpdate events. Each
 * Model given to render redraws the button's visibility, label and enabled state, and shows any
 * error. Visibility depends on whether an update source exists, and the label depends on the
 * source's kind.
 */
package com.obletix.app.update

import android.content.Context
import android.util.AttributeSet
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.button.MaterialButton
import com.obletix.app.update.domain.Event
import com.obletix.app.update.domain.Model
import com.obletix.architecture.FlowView
import com.obletix.feature.app_update.R
import com.obletix.ui.bindView
import com.obletix.ui.invisible
import com.obletix.update.AppUpdateSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import ru.ldralighieri.corbind.view.clicks

class AppUpdateScreenView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), FlowView<Model, Event> {

  private val viewUpdate: MaterialButton by bindView(R.id.screen_app_update_action)

  override fun onCreate(scope: CoroutineScope, lifecycle: LifecycleOwner): Flow<Event> {
    return viewUpdate.clicks()
      .map { Event.StartUpdate }
  }

  override fun render(model: Model) {
    val error = model.error
    if (error != null) {
      // A toast appears for every rendered model that carries an error, not only when the error
      // first appears.
      Toast.makeText(context, error, Toast.LENGTH_LONG).show()
    }
    viewUpdate.invisible(model.source == null)
    // Any other source value, including null, leaves the label unchanged.
    when (model.source) {
      is AppUpdateSource.GooglePlay -> viewUpdate.setText(R.string.app_update_screen_play_source)
      is AppUpdateSource.ApkDownload -> viewUpdate.setText(R.string.app_update_screen_apk_source)
        else -> {}
    }
    // Disabled while loading or while an update runs. StartUpdate sets isInProgress until
    // UpdateComplete or Error clears it, so repeated taps can't start a second update.
    viewUpdate.isEnabled = model.isDataLoaded && !model.isInProgress
  }

  override fun onDestroy() {
  }
}
