/*
 * Settings inputs: one object per kind of click, grouped under the sealed Click so a delegate can
 * take clicks alone, plus DataChanged with a version.
 */
package com.obletix.settings.domain

sealed class Event {
    sealed class Click : Event() {
        object Deactivate : Click()
        object Terms : Click()
        object Privacy : Click()
        object Communication : Click()
        object OpenSource : Click()
        object Website : Click()
        object FAQ : Click()
        object Help : Click()
    }

    data class DataChanged(val version: String) : Event()
}
