/*
 * Models a user's activity feed as a sealed, serializable hierarchy of four entry kinds: an empty
 * month placeholder, a monthly payout, a survey submission and a referral. Each entry exposes a
 * string id and a created timestamp through PrimaryKeyEntity and TimestampEntity, and the id
 * defaults to a value derived from the entry's own fields. Timestamps go through
 * OffsetDateTimeSerializer. Each variant writes its own equals, hashCode and toString, and none of
 * them reads id, so two entries can be equal while carrying different ids.
 */
package com.obletix.activity

import com.obletix.domain.PrimaryKeyEntity
import com.obletix.domain.TimestampEntity
import com.obletix.payment.Payout
import com.obletix.referral.ReferralReference
import com.obletix.referral.ReferralStatus
import com.obletix.serializer.OffsetDateTimeSerializer
import com.obletix.submission.SubmissionStatus
import kotlinx.serialization.Serializable
import org.threeten.bp.OffsetDateTime

@Serializable
sealed class UserActivity : PrimaryKeyEntity<String>, TimestampEntity {

    /**
     * Placeholder for a month with no activity. By default created is the month plus one
     * nanosecond and id is that timestamp's string, so with defaults the id never equals
     * month.toString().
     */
    @Serializable
    class UserActivityEmpty(
        @Serializable(with = OffsetDateTimeSerializer::class)
        private val month: OffsetDateTime,

        @Serializable(with = OffsetDateTimeSerializer::class)
        override val created: OffsetDateTime = month.plusNanos(1L),

        override val id: String = created.toString()

    ): UserActivity() {

        /**
         * Only month decides equality, so two placeholders for the same month are equal even when
         * created or id were passed in with different values.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is UserActivityEmpty) return false

            if (month != other.month) return false

            return true
        }

        /**
         * Hashes month alone, which matches equals so equal placeholders land in the same hash
         * bucket.
         */
        override fun hashCode(): Int = month.hashCode()

        override fun toString(): String = "UserActivityEmpty(month=$month)"
    }

    /**
     * Payout entry for one month, with its id defaulting to created.toString().
     */
    @Serializable
    class UserActivityMonth(
        @Serializable(with = OffsetDateTimeSerializer::class)
        override val created: OffsetDateTime,

        val payout: Payout,
        override val id: String = created.toString()
    ): UserActivity() {

        /**
         * Compares created and payout only, and leaves out the id.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is UserActivityMonth) return false

            if (created != other.created) return false
            if (payout != other.payout) return false

            return true
        }

        /**
         * Combines the same fields that equals compares, using the usual 31 multiplier, so equal
         * entries get equal hashes.
         */
        override fun hashCode(): Int {
            var result = created.hashCode()
            result = 31 * result + payout.hashCode()
            return result
        }

        override fun toString(): String = "UserActivityMonth(created=$created, payout=$payout)"
    }

    /**
     * A survey submission entry. The id defaults to the submission number with a prefix:
     * submission 42 gives "submission_42". survey, submission and message are private, so outside
     * the class they show up only through equality, toString and serialization.
     */
    @Serializable
    class UserActivitySubmission(

        @Serializable(with = OffsetDateTimeSerializer::class)
        override val created: OffsetDateTime,

        private val survey: Long,
        private val submission: Long,

        val status: SubmissionStatus,
        val payout: Payout,
        val title: String,
        private val message: String?,

        override val id: String = "submission_$submission"
    ): UserActivity() {

        /**
         * FINAL gives details only while payout.isPayout is false. The four listed statuses
         * always do, and every other status never does.
         */
        val isDetailsAvailable: Boolean get() = when {
            // This branch is checked first, so a listed status returns true without reading
            // payout. A new list is built on every access.
            status in listOf(
                SubmissionStatus.NOT_APPROVED,
                SubmissionStatus.COMPLETED,
                SubmissionStatus.RESIGN,
                SubmissionStatus.UNPAID
            ) -> true
            status == SubmissionStatus.FINAL && !payout.isPayout  -> true
            else -> false
        }

        /**
         * Every constructor field except id takes part, including the nullable message.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is UserActivitySubmission) return false

            if (created != other.created) return false
            if (survey != other.survey) return false
            if (submission != other.submission) return false
            if (status != other.status) return false
            if (payout != other.payout) return false
            if (title != other.title) return false
            if (message != other.message) return false

            return true
        }

        override fun hashCode(): Int {
            var result = created.hashCode()
            result = 31 * result + survey.hashCode()
            result = 31 * result + submission.hashCode()
            result = 31 * result + status.hashCode()
            result = 31 * result + payout.hashCode()
            result = 31 * result + title.hashCode()
            // A null message adds 0, which keeps the hash consistent with equals treating two null
            // messages as equal.
            result = 31 * result + (message?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String =
            "UserActivitySubmission(created=$created, survey=$survey, submission=$submission, status=$status, payout=$payout, title=$title, message=$message)"
    }

    /**
     * A referral entry, with the id defaulting to the referral string with a prefix: "abc" gives
     * "referral_abc".
     */
    @Serializable
    class UserActivityReferral(

        @Serializable(with = OffsetDateTimeSerializer::class)
        override val created: OffsetDateTime,

        private val referral: String,

        val status: ReferralStatus,
        val payout: Payout,
        val reference: ReferralReference,

        override val id: String = "referral_$referral"
    ): UserActivity() {

        /**
         * Details are available for every ReferralStatus value other than PAID and UNKNOWN. For
         * example, PAID gives false, and any other status gives true.
         */
        val isDetailsAvailable: Boolean get() = status !in listOf(
            ReferralStatus.PAID,
            ReferralStatus.UNKNOWN
        )

        /**
         * Compares created, referral, status, payout and reference, and never id.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is UserActivityReferral) return false

            if (created != other.created) return false
            if (referral != other.referral) return false
            if (status != other.status) return false
            if (payout != other.payout) return false
            if (reference != other.reference) return false

            return true
        }

        /**
         * Folds in the same five fields as equals, in the same order, starting from created.
         */
        override fun hashCode(): Int {
            var result = created.hashCode()
            result = 31 * result + referral.hashCode()
            result = 31 * result + status.hashCode()
            result = 31 * result + payout.hashCode()
            result = 31 * result + reference.hashCode()
            return result
        }

        override fun toString(): String =
            "UserActivityReferral(created=$created, referral=$referral, status=$status, payout=$payout, reference=$reference)"
    }
}
