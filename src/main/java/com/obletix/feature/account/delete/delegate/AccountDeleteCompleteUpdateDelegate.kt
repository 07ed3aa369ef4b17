/*
 * Handles the completion of a delete or a logout by navigating to the splash destination.
 */
package com.obletix.feature.account.delete.delegate

import com.obletix.architecture.FlowUpdate
import com.obletix.architecture.FlowUpdate.Result
import com.obletix.feature.account.delete.domain.Effect
import com.obletix.feature.account.delete.domain.Event
import com.obletix.feature.account.delete.domain.Model
import com.obletix.navigation.Destination

class AccountDeleteCompleteUpdateDelegate : FlowUpdate<Model, Event.Complete, Effect> {

    override fun update(model: Model, event: Event.Complete): Result<Model, Effect> = when (event) {
        // Both outcomes go to a fresh Destination.Splash(). dispatch receives only the effect, so
        // the model, including its in-progress flags, is left as it was.
        Event.Complete.Delete -> dispatch(Effect.Navigate(Destination.Splash()))
        Event.Complete.Logout -> dispatch(Effect.Navigate(Destination.Splash()))
    }
}
