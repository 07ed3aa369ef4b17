/*
 * Lets a controller declare its screen orientation and, optionally, a stream of orientation
 * changes, which is empty by default.
 */
package com.obletix.navigation.conductor.lifecycle

import com.obletix.ui.ScreenOrientation
import io.reactivex.Observable

interface OrientationAwareController {
    val screenOrientation: ScreenOrientation
    fun onSetOrientation(): Observable<ScreenOrientation> = Observable.empty()
}
