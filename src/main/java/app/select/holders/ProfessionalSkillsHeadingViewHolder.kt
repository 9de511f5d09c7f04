/*
 * Holds a static heading row for the professional skills section, and its view needs no binding of
 * data. The companion gives the layout id and inflates that layout without attaching it, so the
 * RecyclerView can add the row itself.
 */
package app.select.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding4.ProfessionalSkillsHeadingBinding
import com.dornerio.tbapp.select.R

class ProfessionalSkillsHeadingViewHolder(private val binding: ProfessionalSkillsHeadingBinding) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        private val LAYOUT_ID = R.layout.tb_select_professional_skills_heading

        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): ProfessionalSkillsHeadingViewHolder {
            val binding: ProfessionalSkillsHeadingBinding = DataBindingUtil.inflate(inflater, layoutId, viewGroup, false)
            return ProfessionalSkillsHeadingViewHolder(binding)
        }

        val layoutId: Int
            get() = LAYOUT_ID
    }
}
