/*
 * Gives presenters an RxJava transformer through bindToLifecycle. It also names eight lifecycle
 * events, ordered so that each setup event is mirrored in reverse by its teardown event.
 */
package com.obletix.base.lifecycle;

import com.obletix.base.lifecycle.rx.LifecycleTransformer;

public interface PresenterLifecycle {

    <T> LifecycleTransformer<T> bindToLifecycle();

    enum Event {
        ON_CREATE,
        ON_CONTEXT_AVAILABLE,
        ON_CREATE_VIEW,
        ON_ATTACH,
        ON_DETACH,
        ON_DESTROY_VIEW,
        ON_CONTEXT_UNAVAILABLE,
        ON_DESTROY
    }
}
