package syrilin.adapter

import androidx.recyclerview.widget.DiffUtil

class LandingDiffCallback : DiffUtil.ItemCallback<Any>() {
    /**
     * Every pair of items counts as the same item with the same contents, so a new list only adds
     * or removes rows by count and rows left in place keep their old binding.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any) = true

    override fun areContentsTheSame(oldItem: Any, newItem: Any) = true
}
