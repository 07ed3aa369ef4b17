/*
 * Names the three situations that can trigger feedback: payout, post share and poll-result share.
 */
package com.obletix.feedback;

public enum FeedbackTrigger {
    PAYOUT,
    POST_SHARE,
    POLL_RESULT_SHARE,
}
