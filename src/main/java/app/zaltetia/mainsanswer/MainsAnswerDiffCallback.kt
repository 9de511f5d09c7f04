/*
 * Treats every pair of items as the same item whose contents always differ, so each comparison
 * reports a change.
 */
package app.zaltetia.mainsanswer

import androidx.recyclerview.widget.DiffUtil

class MainsAnswerDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return true
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return false
    }
}
