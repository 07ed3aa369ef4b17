/*
 * Card returned by getCardList, holding a nullable survey, poll or post payload.
 */
package com.obletix.api.retrofit.obletix.model

data class CardRestModel(
    val uid: String? = null,
    val type: String? = null,
    val project: SurveyRestModel? = null,
    val poll: PollRestModel? = null,
    val post: PostRestModel? = null,
)
