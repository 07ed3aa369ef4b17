/*
 * Maps every achievement to one view type, the view_achievement layout id. It builds an
 * AchievementViewHolder for that type and forwards binding to the holder's render method, passing
 * the new entry and the optional previous one.
 */
package com.obletix.feature.achievements.list.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obletix.achievement.Achievement
import com.obletix.feature.achievements.list.R
import com.obletix.feature.achievements.list.ui.viewholder.AchievementViewHolder
import com.obletix.feature.adapter.ViewHolderFactory

internal class AchievementViewHolderFactory : ViewHolderFactory<Achievement> {

    override fun getType(entry: Achievement): Int {
        return R.layout.view_achievement
    }

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): RecyclerView.ViewHolder {
        // Only the layout id returned by getType is accepted, and any other type throws.
        return when (type) {
            R.layout.view_achievement -> AchievementViewHolder(parent)
            else -> throw IllegalArgumentException("Unknown view type $type")
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        data: Achievement,
        achievement: Achievement?
    ) {
        // Holders of any other class are left unbound.
        when (holder) {
            is AchievementViewHolder -> holder.render(data, achievement)
        }
    }
}
