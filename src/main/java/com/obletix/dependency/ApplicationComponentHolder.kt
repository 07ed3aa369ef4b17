package com.obletix.dependency

/**
 * Implemented by the Application, which owns the application graph.
 */
interface ApplicationComponentHolder {
    val component: ApplicationComponent

    fun onNewComponent(component: ApplicationComponent)
}
