/*
 * Serializable snapshot of splash progress: overall state, task states keyed by string, and
 * destinations.
 */
package com.obletix.splash.domain

import com.obletix.navigation.Destination
import com.obletix.splash.data.SplashState
import com.obletix.splash.data.TaskState
import kotlinx.serialization.Serializable

/**
 * Defaults let Model() start empty and let decoding omit any field.
 */
@Serializable
data class Model(
  val state: SplashState = SplashState.Init,
  val tasks: Map<String, TaskState> = emptyMap(),
  val destinations: List<Destination> = emptyList()
)
