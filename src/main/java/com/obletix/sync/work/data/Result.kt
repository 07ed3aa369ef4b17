/*
 * Maps each SyncResult to a WorkManager result: Completed becomes success and Retry becomes retry.
 */
package com.obletix.sync.work.data

import androidx.work.ListenableWorker

fun SyncResult.toResult(): ListenableWorker.Result = when(this) {
    is SyncResult.Completed -> ListenableWorker.Result.success()
    is SyncResult.Retry -> ListenableWorker.Result.retry()
}
