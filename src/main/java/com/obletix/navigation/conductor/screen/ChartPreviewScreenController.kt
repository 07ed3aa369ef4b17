/*
 * Controller for the chart preview screen. It keeps its arguments in a Bundle and reads the url
 * back from it to build the model. It then hands that model to a presenter along with the
 * activity's navigator and share helper. The screen allows any orientation and supplies no
 * orientation changes of its own.
 */
package com.obletix.navigation.conductor.screen

import android.os.Bundle

import com.obletix.chart.preview.ChartPreviewScreen
import com.obletix.chart.preview.model.ChartPreviewScreenModel
import com.obletix.chart.preview.presenter.ChartPreviewScreenPresenter
import com.obletix.dependency.ActivityComponent
import com.obletix.dependency.ApplicationComponent
import com.obletix.navigation.conductor.R
import com.obletix.navigation.conductor.lifecycle.LifecycleScreenController
import com.obletix.navigation.conductor.lifecycle.OrientationAwareController
import com.obletix.ui.ScreenOrientation

import io.reactivex.Observable

internal class ChartPreviewScreenController(
    params: Bundle = Bundle.EMPTY,
) : LifecycleScreenController<ChartPreviewScreen.Model, Any, ChartPreviewScreen.Presenter>(params),
    OrientationAwareController {
    override val layout = R.layout.screen_chart_preview
    override val screenOrientation = ScreenOrientation.ANY
    /**
     * Read from the arguments on every access; a missing key yields an empty string rather than
     * null.
     */
    private val url get() = args.getString("url").orEmpty()

    constructor(
        url: String,
        orientation: Int,
    ) : this(
        params = Bundle().apply {
            putInt("orientation", orientation)
            putString("url", url)
        }
    )

    override fun onCreateModel(component: ApplicationComponent): ChartPreviewScreen.Model {
        return ChartPreviewScreenModel(url)
    }

    override fun onCreatePresenter(component: ActivityComponent, model: ChartPreviewScreen.Model): ChartPreviewScreen.Presenter {
        return ChartPreviewScreenPresenter(
            navigator = component.navigator,
            share = component.shareHelper,
            model = model,
        )
    }

    /**
     * Emits nothing and completes, so this screen requests no orientation changes.
     */
    override fun onSetOrientation(): Observable<ScreenOrientation> {
        return Observable.empty()
    }
}
