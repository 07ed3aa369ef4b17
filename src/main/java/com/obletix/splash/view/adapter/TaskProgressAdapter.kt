/*
 * RecyclerView adapter for TaskProgress items; ListAdapter diffs each submitted list with Diff,
 * and each row's background is tinted by state, with the task name as its accessibility
 * description.
 */
package com.obletix.splash.view.adapter

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.obletix.feature.splash.R
import com.obletix.splash.data.TaskState
import com.obletix.ui.inflate

/**
 * Shows each maintenance task as a dot whose colour follows its state.
 */
class TaskProgressAdapter : ListAdapter<TaskProgress, TaskProgressAdapter.ViewHolder>(Diff()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(parent)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.render(getItem(position))

    class ViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(parent.inflate(R.layout.view_task_progress)) {
        fun render(value: TaskProgress) {
            itemView.contentDescription = value.task
            // As an expression without else, the when covers every TaskState, so a new state will
            // not compile until it gets a colour here.
            ViewCompat.setBackgroundTintList(itemView, ColorStateList.valueOf(Color.parseColor(when (value.state) {
                TaskState.Running -> "#9E9E9E"
                TaskState.Complete -> "#43A047"
                TaskState.Timeout -> "#FB8C00"
                TaskState.Error -> "#E53935"
            })))
        }
    }

    private class Diff : DiffUtil.ItemCallback<TaskProgress>() {
        /**
         * Rows match by task name, so a task going from Running to Complete keeps its row and is
         * rebound because data class equality differs.
         */
        override fun areItemsTheSame(old: TaskProgress, new: TaskProgress) = old.task == new.task
        override fun areContentsTheSame(old: TaskProgress, new: TaskProgress) = old == new
    }
}
