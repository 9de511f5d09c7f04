/*
 * Tells DiffUtil that every pair of items is the same item with unchanged contents.
 */
package onboarding

import androidx.recyclerview.widget.DiffUtil

class OnBoardingDiffCallback : DiffUtil.ItemCallback<Any>() {

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = true

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean  = true
}
