/*
 * Renders one CourseFeature as a RecyclerView row whose card background follows the AppPrefs
 * theme, read each time bind runs. The row also shows the feature's short and long descriptions
 * and its drawable. The holder keeps the Context passed to create for color lookup, while the
 * image is loaded through the item view's own context.
 */
package app.coursescreen.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.coursescreenanimation.CourseFeature
import com.dornerio.tbapp.resource_module.R
import app.databinding5.FreeCourseFeatureItemBinding
import app.goal.state.AppPrefs

class FreeCourseFeatureViewHolder(
    private val binding: FreeCourseFeatureItemBinding,
    private val context: Context
) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(context: Context, inflater: LayoutInflater, viewGroup: ViewGroup): FreeCourseFeatureViewHolder {
            // The layout is named through the app's R with its full package, because the imported
            // R is the resource module's and supplies only the colors.
            val binding: FreeCourseFeatureItemBinding = DataBindingUtil.inflate(
                inflater, com.dornerio.tbapp.R.layout.free_course_feature_item, viewGroup, false
            )

            return FreeCourseFeatureViewHolder(binding, context)
        }
    }

    fun bind(courseFeature: CourseFeature) {
        // Theme 1 is the dark theme
        if (AppPrefs.theme == 1) {
            binding.featureCard.setCardBackgroundColor(ContextCompat.getColor(context, R.color.arsenic))
        } else {
            // Any theme value other than 1 gets the light card color.
            binding.featureCard.setCardBackgroundColor(ContextCompat.getColor(context, R.color.mint_cream))
        }
        binding.shortDescText.text = courseFeature.shortDesc
        binding.longDescText.text = courseFeature.longDesc
        binding.featureImage.setImageDrawable(ContextCompat.getDrawable(itemView.context, courseFeature.img))
    }
}
