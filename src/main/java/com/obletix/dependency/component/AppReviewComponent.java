/*
 * Exposes the AppReview object through one accessor on the implementing component.
 */
package com.obletix.dependency.component;

import com.obletix.review.AppReview;

public interface AppReviewComponent {

    AppReview getAppReview();

}
