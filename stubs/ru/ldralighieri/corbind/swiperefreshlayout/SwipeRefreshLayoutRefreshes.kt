// Stand-in for corbind-swiperefreshlayout's refreshes() (not served by Maven Central): a Flow of
// the layout's refresh gestures.
package ru.ldralighieri.corbind.swiperefreshlayout

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

fun SwipeRefreshLayout.refreshes(): Flow<Unit> = callbackFlow {
    setOnRefreshListener { trySend(Unit) }
    awaitClose { setOnRefreshListener(null) }
}
