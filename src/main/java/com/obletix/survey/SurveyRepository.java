/*
 * Narrows the generic repository contract to Survey entities keyed by Long ids.
 */
package com.obletix.survey;

import com.obletix.repository.Repository;

public interface SurveyRepository extends Repository<Long, Survey> {
}
