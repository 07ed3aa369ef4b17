/*
 * Resolves a question type string to a QuestionType by exact match on type.
 */
package com.obletix.api.retrofit.converter

import com.obletix.api.retrofit.Converter
import com.obletix.survey.QuestionType

class QuestionTypeConverter : Converter<String, QuestionType> {
    override fun convert(value: String): QuestionType {
        // Strings that match no constant fall back to TEXT.
        return QuestionType.values().firstOrNull { it.type == value } ?: QuestionType.TEXT
    }
}
