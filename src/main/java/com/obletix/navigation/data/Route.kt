/*
 * Pairs a destination with its enter and exit animations, both sliding toward End by default.
 */
package com.obletix.navigation.data

import com.obletix.navigation.Destination

data class Route(
    val destination: Destination,
    val enter: TransitionAnimation = TransitionAnimation.Slide(),
    val exit: TransitionAnimation = TransitionAnimation.Slide(),
)
