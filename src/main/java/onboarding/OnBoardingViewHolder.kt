/*
 * Binds one onboarding page (heading, sub-heading and image) into a data-bound item layout. The
 * companion inflates that layout and exposes its resource id for the adapter to use as the view
 * type.
 */
package onboarding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.OnBoardingItemBinding
import com.bumptech.glide.Glide
import com.dornerio.study_module.R
import com.dornerio.tbapp.models.testbookSelect.OnBoarding.OnBoarding

class OnBoardingViewHolder(private var binding: OnBoardingItemBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: OnBoarding) {
        // heading and sub_heading are string resource ids, resolved through the view's context.
        binding.headingTv.text = itemView.context.getString(item.heading)
        binding.subHeadingTv.text = itemView.context.getString(item.sub_heading)
        Glide.with(itemView.context).load(item.image).into(binding.imageIv)
    }

    companion object {
        private val layoutId = R.layout.study_notes_on_boarding_item

        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): OnBoardingViewHolder {
            // attachToParent is false because RecyclerView attaches the returned view itself.
            return OnBoardingViewHolder(
                DataBindingUtil.inflate(
                    inflater, getLayoutId(), viewGroup, false
                )
            )
        }

        fun getLayoutId() = layoutId
    }
}
