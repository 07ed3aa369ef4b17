/*
 * trigger fires feedback for a FeedbackTrigger, and isAvailable reports whether that trigger
 * applies.
 */
package com.obletix.feedback;

public interface Feedback {

    void trigger(FeedbackTrigger trigger);
    boolean isAvailable(FeedbackTrigger trigger);
}
