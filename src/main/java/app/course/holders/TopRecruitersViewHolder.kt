/*
 * Fills a recruiters row from one info object: text goes to the title, description to the subtitle
 * and bannerApp to the image view through ImageLoader, with the transparent color resource as its
 * last argument. The companion inflates the row without attaching it to the parent.
 */
package app.course.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding4.TextImageBaseBinding
import com.dornerio.tbapp.base.utils.ImageLoader
import com.dornerio.tbapp.models.calveDex.CalveDexTopRecruitersInfo
import com.dornerio.tbapp.select.R
import com.dornerio.tbapp.resource_module.R as ResourceR

class TopRecruitersViewHolder(
    private val binding: TextImageBaseBinding,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(calveDexTopRecruitersInfo: CalveDexTopRecruitersInfo) {
        // The titles are always set; with no banner image, the image view is cleared.
        binding.titleTv.text = calveDexTopRecruitersInfo.text
        binding.subtitleTv.text = calveDexTopRecruitersInfo.description
        // Read into a local so the null check smart-casts it for loadImage.
        val bannerApp = calveDexTopRecruitersInfo.bannerApp
        if (bannerApp != null) {
            ImageLoader.loadImage(
                itemView.context,
                binding.topRecruiterIv,
                bannerApp,
                ResourceR.color.transparent
            )
        } else {
            // Clearing matters on a recycled row, which would otherwise keep the previous item's
            // banner.
            binding.topRecruiterIv.setImageDrawable(null)
        }
    }

    companion object {
        private val LAYOUT_RES = R.layout.top_recruiting_companies_layout

        fun create(inflater: LayoutInflater, parent: ViewGroup): TopRecruitersViewHolder {
            val binding = DataBindingUtil.inflate<TextImageBaseBinding>(inflater, layoutRes, parent, false)
            return TopRecruitersViewHolder(binding)
        }

        val layoutRes: Int
            get() = LAYOUT_RES
    }
}
