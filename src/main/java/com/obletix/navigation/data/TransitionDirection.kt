/*
 * Four slide directions, which the handler provider reduces to vertical or horizontal.
 */
package com.obletix.navigation.data

sealed class TransitionDirection {
    object Top : TransitionDirection()
    object Bottom : TransitionDirection()
    object Start : TransitionDirection()
    object End : TransitionDirection()
}
