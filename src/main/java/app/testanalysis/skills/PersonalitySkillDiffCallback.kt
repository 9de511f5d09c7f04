/*
 * Treats every pair of items as different, so each submitList replaces all rows instead of
 * updating matching ones.
 */
package app.testanalysis.skills

import androidx.recyclerview.widget.DiffUtil

internal class PersonalitySkillDiffCallback : DiffUtil.ItemCallback<Any>() {

    override fun areItemsTheSame(old: Any, new: Any): Boolean = false

    override fun areContentsTheSame(old: Any, new: Any): Boolean = false
}
