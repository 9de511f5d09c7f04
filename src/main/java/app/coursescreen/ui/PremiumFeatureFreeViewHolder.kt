/*
 * Shows the premium-features-for-free banner as a RecyclerView row that holds a single image,
 * chosen each time bind runs from the AppPrefs theme.
 */
package app.coursescreen.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.coursescreenanimation.PremiumFeatureForFree
import com.dornerio.tbapp.resource_module.R
import app.databinding5.PremiumFeatureFreeCourseBinding
import app.goal.state.AppPrefs

class PremiumFeatureFreeViewHolder(private val binding: PremiumFeatureFreeCourseBinding) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): PremiumFeatureFreeViewHolder {
            val binding: PremiumFeatureFreeCourseBinding = DataBindingUtil.inflate(
                inflater, com.dornerio.tbapp.R.layout.premium_feature_free_course, viewGroup, false
            )

            return PremiumFeatureFreeViewHolder(binding)
        }
    }

    fun bind(premiumFeatureForFree: PremiumFeatureForFree) {
        // Theme 1 is the dark theme
        if (AppPrefs.theme == 1) {
            // In the dark theme the item's own img is ignored, and a fixed dark-theme drawable
            // from the resource module is shown instead.
            binding.premiumFeatureImage.setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.ic_premium_features_free_course_darktheme))
        } else {
            // Every other theme value uses the drawable resource id carried by the
            // PremiumFeatureForFree item.
            binding.premiumFeatureImage.setImageDrawable(ContextCompat.getDrawable(itemView.context, premiumFeatureForFree.img))
        }
    }
}
