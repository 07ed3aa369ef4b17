/*
 * Exposes the survey, generic and referral translation objects through three accessors, so callers
 * obtain each translation type from one place.
 */
package com.obletix.dependency.component;

import com.obletix.translation.GenericTranslations;
import com.obletix.translation.ReferralTranslations;
import com.obletix.translation.SurveyTranslations;

public interface TranslationComponent {

    SurveyTranslations getSurveyTranslations();

    GenericTranslations getGenericTranslations();

    ReferralTranslations getReferralTranslations();
}
