/*
 * Starts the support-help loop by passing the given model through and queuing one Init effect that
 * carries the constructor's SupportType, which SupportHelpEffect then handles.
 */
package com.obletix.feature.support.help

import com.obletix.architecture.FlowInit
import com.obletix.feature.support.help.domain.Effect
import com.obletix.feature.support.help.domain.Model
import com.obletix.support.SupportType

class SupportHelpInit(private val type: SupportType) : FlowInit<Model, Effect> {
    override fun init(model: Model): FlowInit.First<Model, Effect> {
        return first(model, Effect.Init(type))
    }
}
