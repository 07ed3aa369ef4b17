package com.obletix.dependency

/**
 * Implemented by the activity, which owns the activity graph its screens draw from.
 */
interface ActivityComponentHolder {
    val component: ActivityComponent

    fun onNewComponent(component: ActivityComponent)
}
