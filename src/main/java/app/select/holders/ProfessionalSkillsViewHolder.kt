/*
 * Shows a horizontal list of professional skills inside a row of a parent list. Each holder owns
 * one ProfessionalSkillsAdapter, built from the fragment manager and screen name the holder was
 * created with. bind attaches a horizontal layout manager and that adapter to the inner recycler,
 * then submits the data list.
 */
package app.select.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.course.dashboard.ProfessionalSkillsAdapter
import app.databinding4.ItemProfessionalSkillsParentBinding
import com.dornerio.tbapp.models.testbookSelect.professionalSkills.TBSelectProfessionalSkillsData
import com.dornerio.tbapp.select.R

class ProfessionalSkillsViewHolder(
    private val binding: ItemProfessionalSkillsParentBinding,
    private val fm: FragmentManager,
    private val fromScreen: String
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Created once with the holder, so every bind of a recycled holder submits into this same
     * adapter.
     */
    private val adapter = ProfessionalSkillsAdapter(fm, fromScreen)

    fun bind(skillsData: TBSelectProfessionalSkillsData) {
        binding.skillsRv.layoutManager = LinearLayoutManager(binding.root.context, RecyclerView.HORIZONTAL, false)
        binding.skillsRv.adapter = adapter
        // The data is cast to java.util.ArrayList, so a list of any other concrete type throws
        // ClassCastException at this line.
        adapter.submitList(skillsData.data as java.util.ArrayList<*>)
    }

    companion object Factory {
        @LayoutRes
        val layoutRes: Int = R.layout.item_tbselect_professional_skills_parent

        fun create(inflater: LayoutInflater, viewGroup: ViewGroup, fragmentManager: FragmentManager, fromScreen: String): ProfessionalSkillsViewHolder {
            val binding: ItemProfessionalSkillsParentBinding =
                DataBindingUtil.inflate(inflater, layoutRes, viewGroup, false)
            return ProfessionalSkillsViewHolder(binding, fragmentManager, fromScreen)
        }
    }
}
