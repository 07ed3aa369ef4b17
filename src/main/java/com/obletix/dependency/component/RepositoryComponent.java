/*
 * Exposes the submission, survey and product repositories through three accessors, so callers
 * depend on one interface rather than on how each repository is built.
 */
package com.obletix.dependency.component;

import com.obletix.product.ProductRepository;
import com.obletix.submission.SubmissionRepository;
import com.obletix.survey.SurveyRepository;

public interface RepositoryComponent {

    SubmissionRepository getSubmissionRepository();

    SurveyRepository getSurveyRepository();

    ProductRepository getProductRepository();
}
