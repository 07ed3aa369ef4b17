/*
 * Contract that parses one submitted answer, given its response config and question rules, into a
 * ParseResult.
 */
package com.obletix.survey.rule;

import com.obletix.submission.SubmissionAnswer;
import com.obletix.survey.QuestionRules;
import com.obletix.survey.ResponseConfig;

public interface RuleParser {

    ParseResult parse(ResponseConfig config, SubmissionAnswer answer, QuestionRules rules);

}
