/*
 * Serializable home-screen state holding the init flag, the selected tab, the available tabs and
 * the badged tabs, each with a default.
 */
package com.obletix.home.domain

import com.obletix.home.domain.data.HomeTab
import kotlinx.serialization.Serializable

@Serializable
data class Model(
    val isInitComplete: Boolean = false,
    val active: HomeTab = HomeTab.FEED,
    val tabs: Set<HomeTab> = emptySet(),
    val badges: Set<HomeTab> = emptySet()
)
