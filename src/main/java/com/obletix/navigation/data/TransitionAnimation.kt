/*
 * Sealed set of animation kinds that DelegateTransitionHandlerProvider maps to handlers;
 * Transition carries shared-element names.
 */
package com.obletix.navigation.data

sealed class TransitionAnimation {
    object None : TransitionAnimation()
    object Dialog : TransitionAnimation()
    data class Slide(val direction: TransitionDirection = TransitionDirection.End) : TransitionAnimation()
    data class Transition(val elements: List<String> = emptyList()) : TransitionAnimation()
}
