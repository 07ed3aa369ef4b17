/*
 * Decides whether a feedback prompt may be shown for a trigger, and records when one fires.
 * isAvailable first checks the review service, then the stored given flag, then a three-month
 * cooldown measured from the stored trigger time. trigger() writes that flag and timestamp into
 * the same preferences, so each call restarts the cooldown.
 */
package com.obletix.feedback.delegate

import com.obletix.feedback.Feedback
import com.obletix.feedback.FeedbackTrigger
import com.obletix.log.LogService
import com.obletix.preferences.feature.FeedbackPreferences
import com.obletix.review.AppReview
import org.threeten.bp.OffsetDateTime

class DelegateFeedback(
    private val log: LogService,
    private val preferences: FeedbackPreferences,
    private val review: AppReview
) : Feedback {

    override fun isAvailable(trigger: FeedbackTrigger): Boolean {
        if (!review.isAvailable()) return false

        log.debug("Check if Feedback available for trigger=$trigger")

        if (preferences.isGiven) {
            log.debug("Feedback is given ignoring trigger")
            return false
        }

        // A previous trigger blocks new ones for three months
        if (preferences.isTriggered && !preferences.triggeredAt.plusMonths(3).isBefore(OffsetDateTime.now())) {
            log.debug("Feedback is triggered and not expired yet ignoring trigger")
            return false
        }

        return true
    }

    /**
     * The trigger value is not stored; only the flag and the current time are written.
     */
    override fun trigger(trigger: FeedbackTrigger) {
        preferences.isTriggered = true
        preferences.triggeredAt = OffsetDateTime.now()
    }

}
