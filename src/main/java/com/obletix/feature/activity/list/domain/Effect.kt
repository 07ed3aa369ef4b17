/*
 * Effects an update may emit, such as Refresh or navigation to one activity.
 */
package com.obletix.feature.activity.list.domain

import com.obletix.activity.UserActivity

sealed class Effect {
    object Init : Effect()

    object Refresh : Effect()

    data class NavigateToActivity(val activity: UserActivity) : Effect()
}
