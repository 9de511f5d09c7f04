/*
 * Builds and fills a horizontal feature card. create inflates the card layout and gives the holder
 * the fragment manager. bind then overwrites the image and both texts from one feature, so each
 * reuse of the holder shows only the latest feature.
 */
package app.select.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding4.ItemTbskillUniqueFeatureHorizontalBinding2
import com.dornerio.tbapp.models.testbookSelect.uniqueFeature.TBSkillUniqueFeatures
import com.dornerio.tbapp.select.R

/**
 * Binds one horizontally scrolled feature card of a skill course page (UniqueFeatureViewHolder's
 * sibling): its image, title and description, all app resources. fm is held but not used here.
 */
class TBSkillFeatureViewHolder(private val binding: ItemTbskillUniqueFeatureHorizontalBinding2, private val fm: FragmentManager) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {
        val layoutRes = R.layout.item_tbskill_unique_feature_horizontal

        fun create(
            inflater: LayoutInflater,
            viewGroup: ViewGroup,
            fragmentManager: FragmentManager
        ): TBSkillFeatureViewHolder {
            // The view is not attached to the parent here, because the RecyclerView attaches the
            // row itself when it lays the row out.
            val binding: ItemTbskillUniqueFeatureHorizontalBinding2 =
                DataBindingUtil.inflate(inflater, layoutRes, viewGroup, false)
            return TBSkillFeatureViewHolder(binding, fragmentManager)
        }
    }

    fun bind(uniqueFeature: TBSkillUniqueFeatures) {
        binding.featureImage.setImageResource(uniqueFeature.img)
        binding.uniqueFeatureTitleTv.setText(uniqueFeature.title)
        binding.uniqueFeatureDescTv.setText(uniqueFeature.desc)
    }
}
