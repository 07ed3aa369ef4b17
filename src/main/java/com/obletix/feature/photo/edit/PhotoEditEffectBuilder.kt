/*
 * Turns photo-edit effects into navigator calls run on the UI scheduler; both handlers are
 * consumers, so no events flow back into the loop.
 */
package com.obletix.feature.photo.edit

import com.spotify.mobius.rx2.RxMobius
import com.obletix.feature.photo.edit.domain.Effect
import com.obletix.feature.photo.edit.domain.Event
import com.obletix.navigation.Navigator
import com.obletix.rxjava.SchedulerPool

import io.reactivex.ObservableTransformer

class PhotoEditEffectBuilder(
    private val navigator: Navigator,
    private val schedulers: SchedulerPool
) {

    /**
     * Dispatches by effect subtype: NavigateBack pops the screen, and NavigateToReplace passes the
     * effect's id and config to getCameraImage.
     */
    fun build(): ObservableTransformer<Effect, Event> =
        RxMobius.subtypeEffectHandler<Effect, Event>()
            .addConsumer(Effect.NavigateBack::class.java, { navigator.pop() }, schedulers.ui)
            .addConsumer(Effect.NavigateToReplace::class.java, { navigator.getCameraImage(it.id, it.config) }, schedulers.ui)
            .build()

}
