/*
 * Re-checks a completed survey transaction and returns a copy with its error and completeness flag
 * set. validate passes incomplete transactions and empty optional answers through untouched.
 * Otherwise it clears the old error and chains three checks: mandatory answer, word count, then
 * numeric format. Each check receives the previous result, so a later failing check replaces an
 * earlier error message. The numeric check can also rewrite the stored answer text as a
 * fixed-decimal number.
 */
package com.obletix.submission.data

import com.obletix.log.LogService
import com.obletix.submission.SubmissionAnswer
import com.obletix.survey.ResponseType
import com.obletix.survey.SurveyTransaction
import com.obletix.translation.SurveyTranslations
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.Locale
import org.threeten.bp.OffsetDateTime

class SurveyTransactionValidator(
    private val log: LogService,
    private val translations: SurveyTranslations
) {
    fun validate(transaction: SurveyTransaction): SurveyTransaction {
        // The second condition is true when the answer is null or empty, so only mandatory
        // questions or non-empty answers reach the checks.
        return if (!transaction.isComplete) transaction
        else if (transaction.answer?.isEmpty() != false && !transaction.question.response.isMandatory) transaction
        else {
            // clear any previous error before re-validating
            var result = transaction.copy(
                error = null
            )
            // A null answer is replaced by a fresh SubmissionAnswer stamped with the current time;
            // most numeric-step paths store it back into the transaction.
            result = onValidateMandatoryAnswer(result, result.answer ?: SubmissionAnswer(
                result.submission,
                result.question.id,
                OffsetDateTime.now()
            ))
            result = onValidateWordCountRange(result, result.answer ?: SubmissionAnswer(
                result.submission,
                result.question.id,
                OffsetDateTime.now()
            ))
            result = onValidateNumberFormat(result, result.answer ?: SubmissionAnswer(
                result.submission,
                result.question.id,
                OffsetDateTime.now()
            ))
            result
        }
    }

    private fun onValidateMandatoryAnswer(
        transaction: SurveyTransaction,
        answer: SubmissionAnswer
    ): SurveyTransaction {
        return when {
            // Instruction items are never flagged as missing, even when their response is
            // mandatory.
            transaction.question.response.isMandatory && !transaction.isInstruction && answer.isEmpty() -> {
                transaction.copy(
                    error = translations.getEmptyMandatoryAnswerError(),
                    isComplete = false
                )
            }
            else -> transaction
        }
    }

    private fun onValidateWordCountRange(
        transaction: SurveyTransaction,
        answer: SubmissionAnswer
    ): SurveyTransaction {
        return when {
            listOf(ResponseType.TEXT, ResponseType.TEXTAREA).contains(transaction.question.response.type) -> {
                // Words are split on whitespace, commas and periods, and blank pieces are dropped:
                // "Hi, there. ok" counts 3.
                val wordsCount = (answer.value ?: "").split(Regex("[\\s,.]")).filter { it.isNotBlank() }.count()
                // A bound of 0 or less is not enforced, so min 3 with "one two" fails while min 0
                // never does.
                val min = transaction.question.response.restrictions.text.min
                val max = transaction.question.response.restrictions.text.max
                when {
                    // The minimum is checked first, so an answer breaking both bounds only reports
                    // the minimum error.
                    min > 0 && wordsCount < min -> {
                        transaction.copy(
                            error = translations.getAnswerWordsLessThanMinError(min),
                            isComplete = false
                        )
                    }
                    max > 0 && wordsCount > max -> {
                        transaction.copy(
                            error = translations.getAnswerWordsMoreThanMaxError(max),
                            isComplete = false
                        )
                    }
                    else -> transaction
                }
            }
            else -> transaction
        }
    }

    private fun onValidateNumberFormat(
        transaction: SurveyTransaction,
        answer: SubmissionAnswer
    ): SurveyTransaction {
        return when (transaction.question.response.type) {
            ResponseType.NUMERIC -> {
                // min and max can be null, and a null bound leaves that side open in
                // isValueInRange.
                val (min, max, scale) = transaction.question.response.restrictions.numeric
                return when {
                    scale > 0 -> {
                        val value = parseNumber(answer.value)
                        // Rounding is HALF_UP, so "2.345" with scale 2 is stored as "2.35", and
                        // unparseable text becomes "0.00".
                        val valueText = BigDecimal.valueOf(value).setScale(scale, RoundingMode.HALF_UP).toPlainString()

                        when {
                            // The range test uses the unrounded value, while the rounded text is
                            // stored even when the answer fails.
                            !isValueInRange(value, min, max) -> transaction.copy(
                                answer = answer.copy(value = valueText),
                                error = translations.getAnswerValueRangeError(min ?: 0F, max ?: 0F),
                                isComplete = false
                            )
                            else -> transaction.copy(answer = answer.copy(value = valueText))
                        }
                    }
                    // This branch runs unless both bounds are exactly 0; a null bound also counts
                    // as set.
                    min != 0F || max != 0F -> {
                        // Text that is not a whole number, such as "3.5" or "abc", is checked as
                        // 0, so with min 1 it fails.
                        val value = answer.value?.toLongOrNull() ?: 0L
                        when {
                            !isValueInRange(value, min, max) -> transaction.copy(
                                error = translations.getAnswerValueRangeError(min ?: 0F, max ?: 0F),
                                isComplete = false
                            )
                            else -> transaction.copy(answer = answer)
                        }
                    }
                    else -> transaction.copy(answer = answer)
                }
            }
            else -> transaction.copy(answer = answer)
        }
    }

    /**
     * Both bounds are inclusive: value 10.0 with max 10 passes.
     */
    private fun isValueInRange(value: Double, min: Float?, max: Float?): Boolean {
        return when {
            min != null && max != null -> value in min.toDouble()..max.toDouble()
            min != null -> value >= min
            max != null -> value <= max
            else -> true
        }
    }

    private fun isValueInRange(value: Long, min: Float?, max: Float?): Boolean {
        return when {
            min != null && max != null -> value.toFloat() in min..max
            min != null -> value >= min
            max != null -> value <= max
            else -> true
        }
    }

    /**
     * The UK format reads '.' as the decimal point and ',' as grouping, and parsing stops at the
     * first character it cannot read, so "1,234.5kg" gives 1234.5. Null or unreadable input
     * throws, gets logged, and yields 0.0.
     */
    private fun parseNumber(value: String?) : Double {
        return try {
            DecimalFormat.getInstance(Locale.UK).parse(value ?: "")?.toDouble() ?: 0.0
        } catch (ex: Throwable) {
            log.error(ex)
            0.0
        }
    }
}
