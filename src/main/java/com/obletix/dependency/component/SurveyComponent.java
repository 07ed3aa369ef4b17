/*
 * Exposes the RuleParser from the survey rule package through one accessor.
 */
package com.obletix.dependency.component;

import com.obletix.survey.rule.RuleParser;

public interface SurveyComponent {

    RuleParser getRuleParser();
}
