/*
 * Lists three states: Landing, Feedback and Review.
 */
package com.obletix.feature.feedback.data;

public enum FeedbackState {
    Landing,
    Feedback,
    Review,
}
