/*
 * Shows a single banner image in a RecyclerView. create inflates the skill_courses_banner_item
 * layout into a BannerBaseBinding, and bind loads each item's bannerUrl into bannerIv through the
 * loadUrl extension.
 */
package app.course.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding4.BannerBaseBinding
import app.extensions.loadUrl
import com.dornerio.tbapp.models.selvoLia.skillCourses.SkillCoursesBanner
import com.dornerio.tbapp.select.R

class SkillBannerViewHolder(private val binding: BannerBaseBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Only the image is bound; the row sets no click listener and no other fields.
     */
    fun bind(item: SkillCoursesBanner) {
        binding.bannerIv.loadUrl(item.bannerUrl)
    }

    companion object {
        private val LAYOUT_ID = R.layout.skill_courses_banner_item

        fun create(
            inflater: LayoutInflater,
            viewGroup: ViewGroup
        ): SkillBannerViewHolder {
            val binding: BannerBaseBinding =
                DataBindingUtil.inflate(inflater, getLayoutId(), viewGroup, false)

            return SkillBannerViewHolder(binding)
        }

        fun getLayoutId(): Int {
            return LAYOUT_ID
        }
    }
}
