package com.obletix.settings

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner

import com.obletix.architecture.FlowView
import com.obletix.feature.settings.R
import com.obletix.settings.domain.Event
import com.obletix.settings.domain.Model
import com.obletix.ui.bindView

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge

import ru.ldralighieri.corbind.view.clicks

class SettingsScreenView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): ConstraintLayout(context, attrs, defStyleAttr), FlowView<Model, Event> {

    /**
     * Each tappable row is bound by its layout id and only its clicks are used, so the plain View
     * type is enough.
     */
    private val viewCommunication by bindView<View>(id = R.id.screen_settings_communication_preferences)
    private val viewWebsite by bindView<View>(id = R.id.screen_settings_website)
    private val viewTerms by bindView<View>(id = R.id.screen_settings_terms)
    private val viewPrivacy by bindView<View>(id = R.id.screen_settings_privacy)
    private val viewOpenSource by bindView<View>(id = R.id.screen_settings_open_source)
    private val viewFAQ by bindView<View>(id = R.id.screen_settings_faq)
    private val viewHelp by bindView<View>(id = R.id.screen_settings_help)

    private val viewVersionInfo by bindView<TextView>(id = R.id.screen_settings_version_info)
    /**
     * Typed as TextView because onFinishInflate changes its paint flags to underline it.
     */
    private val viewDeactivate by bindView<TextView>(id = R.id.screen_settings_version_deactivate)

    override fun onFinishInflate() {
        super.onFinishInflate()
        // OR adds the underline bit and keeps any flags already set; assigning UNDERLINE_TEXT_FLAG
        // alone would clear them.
        viewDeactivate.paintFlags = viewDeactivate.paintFlags or Paint.UNDERLINE_TEXT_FLAG
    }

    /**
     * Each view's clicks are mapped to their own event and merged into one stream that emits in
     * tap order, so the collector cannot tell which flow an event came from.
     */
    override fun onCreate(scope: CoroutineScope, lifecycle: LifecycleOwner): Flow<Event> = merge(
        viewCommunication.clicks().map { Event.Click.Communication },
        viewDeactivate.clicks().map { Event.Click.Deactivate },
        viewFAQ.clicks().map { Event.Click.FAQ },
        viewHelp.clicks().map { Event.Click.Help },
        viewOpenSource.clicks().map { Event.Click.OpenSource },
        viewPrivacy.clicks().map { Event.Click.Privacy },
        viewTerms.clicks().map { Event.Click.Terms },
        viewWebsite.clicks().map { Event.Click.Website }
    )

    override fun onDestroy() = Unit

    override fun render(model: Model) {
        // The whole text is replaced on every render, with model.version filling the placeholder
        // in the version string resource.
        viewVersionInfo.text = resources.getString(R.string.settings_application_version, model.version)
    }
}
