package com.obletix.base.lifecycle.rx;

import io.reactivex.ObservableTransformer;

/**
 * Keeps the element type: what goes in comes out.
 */
public interface LifecycleTransformer<T> extends ObservableTransformer<T, T> {
}
