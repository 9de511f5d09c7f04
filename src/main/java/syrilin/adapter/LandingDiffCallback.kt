package syrilin.adapter

import androidx.recyclerview.widget.DiffUtil

class LandingDiffCallback : DiffUtil.ItemCallback<Any>() {
    /**
     * Items of the same class count as the same row, so a row keeps its holder type; a row whose
     * item no longer equals the old one is rebound.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any) = oldItem.javaClass == newItem.javaClass

    override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem
}
