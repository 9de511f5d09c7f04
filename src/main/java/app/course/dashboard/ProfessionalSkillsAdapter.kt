/*
 * Shows a list typed as Any in ProfessionalSkillsHorizontalViewHolder rows, which are built with
 * the fragment manager and fromScreen. Only TbSelectProfessionalSkills items are bound. DIFF keeps
 * each submitted list in step with the rows.
 */
package app.course.dashboard

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.select.holders.ProfessionalSkillsHorizontalViewHolder
import com.dornerio.tbapp.models.testbookSelect.professionalSkills.TbSelectProfessionalSkills

/**
 * The horizontal list of professional skills: one card per skill, opening its course page.
 */
class ProfessionalSkillsAdapter(
    private val fragmentManager: FragmentManager,
    private val fromScreen: String
) : ListAdapter<Any, ProfessionalSkillsHorizontalViewHolder>(DIFF) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProfessionalSkillsHorizontalViewHolder =
        ProfessionalSkillsHorizontalViewHolder.create(
            LayoutInflater.from(parent.context), parent, fragmentManager, fromScreen
        )

    override fun onBindViewHolder(holder: ProfessionalSkillsHorizontalViewHolder, position: Int) {
        val item = getItem(position)
        // An item of any other type still gets a holder but no bind, so the holder keeps whatever
        // its layout or an earlier bind put there.
        if (item is TbSelectProfessionalSkills) holder.bind(item)
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<Any>() {
            // Two entries match only when both are skills with equal _id. Any other pair counts as
            // different entries, which are removed and inserted rather than updated.
            override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
                oldItem is TbSelectProfessionalSkills && newItem is TbSelectProfessionalSkills &&
                    oldItem._id == newItem._id

            override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
        }
    }
}
