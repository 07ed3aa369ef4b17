package com.obletix.api.retrofit.converter

import com.obletix.api.retrofit.Converter
import com.obletix.api.retrofit.obletix.model.CardRestModel
import com.obletix.api.retrofit.obletix.model.MediaImageRestModel
import com.obletix.api.retrofit.obletix.model.PollRestModel
import com.obletix.api.retrofit.obletix.model.PostRestModel
import com.obletix.api.retrofit.obletix.model.SubmissionRestModel
import com.obletix.api.retrofit.obletix.model.SurveyRestModel
import com.obletix.api.retrofit.toOffsetDateTime
import com.obletix.feed.FeedCard
import com.obletix.media.MediaImage
import com.obletix.media.PreviewMediaImage
import com.obletix.poll.Poll
import com.obletix.post.Post
import com.obletix.submission.Submission
import com.obletix.survey.Survey
import org.threeten.bp.OffsetDateTime

/**
 * The card kind follows the payload it carries (project, poll or post); a card with none is
 * UnknownCard. An answered poll that comes with its chart becomes a ChartCard.
 */
internal class FeedCardConverter : Converter<CardRestModel, FeedCard> {
    private val survey: Converter<SurveyRestModel, Survey> = SurveyConverter()
    private val submission: Converter<SubmissionRestModel, Submission> = SubmissionConverter()
    private val poll: Converter<PollRestModel, Poll> = PollConverter()
    private val image: Converter<MediaImageRestModel, MediaImage> = MediaImageConverter()

    override fun convert(value: CardRestModel): FeedCard {
        val id = value.uid ?: ""
        val project = value.project
        val poll = value.poll
        val post = value.post
        return when {
            project != null -> survey.convert(project).let {
                FeedCard.SurveyCard(id, it.created, it, project.user_submission?.let(submission::convert))
            }
            poll != null -> {
                val created = poll.created_at?.toOffsetDateTime() ?: OffsetDateTime.MIN
                val chart = poll.chart?.image
                if (poll.submission != null && chart != null) {
                    FeedCard.ChartCard(id, created, poll.name ?: "", image.convert(chart))
                } else {
                    FeedCard.PollCard(id, created, this.poll.convert(poll))
                }
            }
            post != null -> FeedCard.PostCard(id, OffsetDateTime.MIN, post.toPost())
            else -> FeedCard.UnknownCard
        }
    }

    // A post with an image is an image post; any other is a text post.
    private fun PostRestModel.toPost(): Post {
        val images = content_image
        return if (images != null && (images.thumbnail != null || images.full != null)) {
            val thumbnail = image.convert(images.thumbnail ?: images.full ?: MediaImageRestModel())
            Post.Image(
                id = id ?: Long.MIN_VALUE,
                isPriority = high_priority == true,
                message = content_text,
                images = listOf(PreviewMediaImage(thumbnail, images.full?.let(image::convert) ?: thumbnail))
            )
        } else {
            Post.TextPost(
                id = id ?: Long.MIN_VALUE,
                isPriority = high_priority == true,
                name = name ?: "",
                text = content_text ?: ""
            )
        }
    }
}
