/*
 * update ignores its model and event and returns empty() for every input, so the only work the
 * loop does is the Init effect queued at start.
 */
package com.obletix.feature.support.help

import com.obletix.architecture.FlowUpdate
import com.obletix.feature.support.help.domain.Effect
import com.obletix.feature.support.help.domain.Event
import com.obletix.feature.support.help.domain.Model

class SupportHelpUpdate : FlowUpdate<Model, Event, Effect> {
    override fun update(model: Model, event: Event): FlowUpdate.Result<Model, Effect> {
        return empty()
    }
}
