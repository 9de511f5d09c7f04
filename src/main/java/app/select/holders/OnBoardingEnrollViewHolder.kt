/*
 * Renders the closing enroll page of an onboarding list and ends onboarding when its button is
 * tapped. The shared OnBoardingViewModel is passed in through create and kept by the holder. bind
 * looks up heading and sub_heading as string resource ids and loads the image with Glide. The
 * button's only effect is viewModel.dismiss().
 */
package app.select.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding4.OnBoardingEnrollBinding
import app.select.viewmodels.OnBoardingViewModel
import com.bumptech.glide.Glide
import com.dornerio.tbapp.models.testbookSelect.OnBoarding.OnBoardingEnrollView
import com.dornerio.tbapp.select.R

class OnBoardingEnrollViewHolder(
    private var binding: OnBoardingEnrollBinding,
    private val viewModel: OnBoardingViewModel,
) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        val layoutId = R.layout.tb_select_onboarding_enrollnow_item

        fun create(
            inflater: LayoutInflater,
            viewGroup: ViewGroup,
            viewModel: OnBoardingViewModel,
        ) =
            OnBoardingEnrollViewHolder(
                DataBindingUtil.inflate(
                    inflater,
                    layoutId,
                    viewGroup,
                    false
                ),
                viewModel
            )
    }

    private fun onEnrollClick(view: View) {
        viewModel.dismiss()
    }

    fun bind(enrollController: OnBoardingEnrollView) {
        binding.apply {
            // getString treats heading and sub_heading as string resource ids, so both must be
            // valid ids; an unknown id makes the lookup throw instead of showing empty text.
            subHeadingText.setText(itemView.context.getString(enrollController.sub_heading))
            headingText.setText(itemView.context.getString(enrollController.heading))
            Glide.with(itemView.context).load(enrollController.image).into(enrollImage)
            // The listener is set again on every bind and the handler ignores the clicked view.
            enrollNowButton.setOnClickListener(::onEnrollClick)
        }
    }
}
