/*
 * Renders one onboarding page in a list: create inflates the layout through data binding, and bind
 * sets the heading and subheading by looking them up as string resource ids and loads the page
 * image with Glide.
 */
package app.select.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding4.OnBoardingRvItemViewBinding
import com.bumptech.glide.Glide
import com.dornerio.tbapp.models.testbookSelect.OnBoarding.OnBoarding
import com.dornerio.tbapp.select.R

class OnBoardingViewHolder(
    private var binding: OnBoardingRvItemViewBinding,
) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        val layoutId = R.layout.on_boarding_rv_item_view

        fun create(inflater: LayoutInflater, viewGroup: ViewGroup) =
            OnBoardingViewHolder(
                DataBindingUtil.inflate(
                    inflater,
                    layoutId, viewGroup, false
                )
            )
    }

    fun bind(onBoarding: OnBoarding) {
        binding.apply {
            // heading and sub_heading hold resource ids, not text; an invalid id throws on lookup.
            headingText.setText(itemView.context.getString(onBoarding.heading))
            subHeadingText.setText(itemView.context.getString(onBoarding.sub_heading))
            Glide.with(itemView.context).load(onBoarding.image).into(image)
        }
    }
}
