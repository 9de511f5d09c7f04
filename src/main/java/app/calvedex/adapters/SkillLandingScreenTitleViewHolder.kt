package app.calvedex.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.calveDex.SkillLandingScreenTitle
import com.dornerio.tbapp.select.R
import selectbinding.ItemSkillLandingScreenTitleBinding

/**
 * A title row of the skill courses pages, such as the one above the enrolled skill courses.
 */
class SkillLandingScreenTitleViewHolder(private val binding: ItemSkillLandingScreenTitleBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(item: SkillLandingScreenTitle) {
        // title is a string resource id.
        binding.titleText.setText(item.title)
    }

    companion object {
        val layoutId: Int = R.layout.item_skill_landing_screen_title

        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): SkillLandingScreenTitleViewHolder {
            val binding: ItemSkillLandingScreenTitleBinding = DataBindingUtil.inflate(inflater, layoutId, viewGroup, false)
            return SkillLandingScreenTitleViewHolder(binding)
        }
    }
}
