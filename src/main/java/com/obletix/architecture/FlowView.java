/*
 * A view returns its event flow from onCreate, draws each model through render, and tears itself
 * down in onDestroy.
 */
package com.obletix.architecture;

import androidx.lifecycle.LifecycleOwner;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;

public interface FlowView<M, E> {

    Flow<E> onCreate(CoroutineScope scope, LifecycleOwner owner);

    void render(M model);

    void onDestroy();
}
