/*
 * Maps one input value of type F to a flow of effects of type E.
 */
package com.obletix.architecture;

import kotlinx.coroutines.flow.Flow;

public interface FlowEffect<F, E> {

    Flow<E> effect(F flow);
}
