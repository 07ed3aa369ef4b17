/*
 * Exposes the Feedback object through one accessor on the implementing component.
 */
package com.obletix.dependency.component;

import com.obletix.feedback.Feedback;

public interface FeedbackComponent {

    Feedback getFeedback();
}
