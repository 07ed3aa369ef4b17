/*
 * Starts the screen with its model unchanged and issues Effect.Init, which supplies the suggested
 * date of birth.
 */
package com.obletix.feature.auth.user.details

import com.obletix.architecture.FlowInit
import com.obletix.feature.auth.user.details.domain.Effect
import com.obletix.feature.auth.user.details.domain.Model

class AuthUserDetailsInit : FlowInit<Model, Effect> {

    override fun init(model: Model): FlowInit.First<Model, Effect> = first(model, Effect.Init)
}
