/*
 * Binds one Achievement to an inflated achievement row. Each call to render first sets two
 * visibility flags: the completed label depends on whether completed is null, and the whole row
 * depends on whether the type is Unknown. It then picks the icon, title and description by
 * achievement type. Icons are loaded asynchronously through Coil into viewIcon, while titles and
 * descriptions come from string resources. The three story-approved ranks share one description
 * format filled with the achievement's target.
 */
package com.obletix.feature.achievements.list.ui.viewholder

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import coil.imageLoader
import coil.request.ImageRequest

import com.obletix.achievement.Achievement
import com.obletix.achievement.AchievementType
import com.obletix.feature.achievements.list.R
import com.obletix.ui.bindView
import com.obletix.ui.gone
import com.obletix.ui.inflate

internal class AchievementViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(parent.inflate(R.layout.view_achievement)) {

    private val viewIcon: ImageView by bindView(R.id.view_achievement_icon)

    private val viewTitle: TextView by bindView(R.id.view_achievement_title)

    private val viewDescription: TextView by bindView(R.id.view_achievement_description)

    private val viewCompleted: TextView by bindView(R.id.view_achievement_completed)

    private val viewProgress: TextView by bindView(R.id.view_achievement_progress)

    fun render(data: Achievement, item: Achievement?) {
        // Both visibility flags are set on every call, so a recycled holder never keeps the hidden
        // state left by a row it showed before.
        viewCompleted.gone(data.completed == null)
        itemView.gone(data.type == AchievementType.Unknown)

        when(data.type) {
            // Unknown achievement types are never drawn. render hides the row for them instead.
            AchievementType.Unknown -> Unit
            AchievementType.FirstStory -> {
                // The request is queued on the context's shared Coil ImageLoader and returns at
                // once. The drawable reaches viewIcon only when loading finishes. Every known type
                // here requests the same drawable.
                viewIcon.context.imageLoader.enqueue(
                    ImageRequest.Builder(viewIcon.context)
                        .data(R.drawable.ic_story_completed)
                        .target(viewIcon)
                        .build()
                )
                viewTitle.setText(R.string.achievement_first_story_title)
                viewDescription.setText(R.string.achievement_first_story_description)
            }
            // The three ranks differ only in their title resource; their icon and description
            // format are the same.
            AchievementType.StoryApproved1 -> {
                viewIcon.context.imageLoader.enqueue(
                    ImageRequest.Builder(viewIcon.context)
                        .data(R.drawable.ic_story_completed)
                        .target(viewIcon)
                        .build()
                )
                viewTitle.setText(R.string.achievement_story_approved_rank1_title)
                // data.target fills the format argument of the shared description string, so a
                // target of 10 gives that sentence with 10 in it.
                viewDescription.text = itemView.context.getString(R.string.achievement_story_approved_description, data.target)
            }
            AchievementType.StoryApproved2 -> {
                viewIcon.context.imageLoader.enqueue(
                    ImageRequest.Builder(viewIcon.context)
                        .data(R.drawable.ic_story_completed)
                        .target(viewIcon)
                        .build()
                )
                viewTitle.setText(R.string.achievement_story_approved_rank2_title)
                viewDescription.text = itemView.context.getString(R.string.achievement_story_approved_description, data.target)
            }
            AchievementType.StoryApproved3 -> {
                viewIcon.context.imageLoader.enqueue(
                    ImageRequest.Builder(viewIcon.context)
                        .data(R.drawable.ic_story_completed)
                        .target(viewIcon)
                        .build()
                )
                viewTitle.setText(R.string.achievement_story_approved_rank3_title)
                viewDescription.text = itemView.context.getString(R.string.achievement_story_approved_description, data.target)
            }
        }
    }
}
