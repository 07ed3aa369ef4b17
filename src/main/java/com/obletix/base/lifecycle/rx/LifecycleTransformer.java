package com.obletix.base.lifecycle.rx;

import io.reactivex.ObservableTransformer;

/**
 * Raw ObservableTransformer type, so element types are not checked where it is applied.
 */
public interface LifecycleTransformer extends ObservableTransformer {
}
