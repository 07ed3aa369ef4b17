/*
 * Runs the Play in-app review flow for the activity, logging any failure instead of rethrowing it.
 */
package com.obletix.review.google

import android.app.Activity
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.obletix.log.LogService
import com.obletix.review.AppReview

class GooglePlayAppReview(private val activity: Activity, private val log: LogService) : AppReview {
    private val manager = ReviewManagerFactory.create(activity)

    override fun isAvailable(): Boolean = true

    override suspend fun show() {
        try {
            // Launch needs the review info the request returns, so the steps run in order.
            manager.requestReviewFlow().await().let {
                manager.launchReviewFlow(activity, it).await()
            }
        } catch (t: Throwable) {
            log.error(t)
        }
    }
}
