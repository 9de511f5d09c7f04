/*
 * Binds one onboarding highlight row: create inflates the item layout, and bind sets the
 * sub-heading from a string resource id and loads the image into the branding view with Glide.
 */
package app.select.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding4.OnboardingBrandingItemBinding
import com.bumptech.glide.Glide
import com.dornerio.tbapp.models.testbookSelect.OnBoarding.OnBoardingHighLight
import com.dornerio.tbapp.select.R

class OnBoardingBrandingViewHolder(private var binding: OnboardingBrandingItemBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: OnBoardingHighLight) {
        binding.subHeadingTv.text = itemView.context.getString(item.sub_heading)
        // Glide is tied to the row's context, and loading into the same image view on a rebind
        // replaces the earlier request for that view.
        Glide.with(binding.root.context).load(item.image).into(binding.brandingIv)
    }

    companion object Factory {
        @LayoutRes
        val layoutRes: Int = R.layout.onboarding_branding_item

        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): OnBoardingBrandingViewHolder {
            val binding: OnboardingBrandingItemBinding =
                DataBindingUtil.inflate(inflater, layoutRes, viewGroup, false)
            return OnBoardingBrandingViewHolder(binding)
        }
    }
}
