/*
 * Fills a scholarship-reward card in a RecyclerView list and wires its apply button to reopen the
 * course screen. `create` inflates the card layout, `bind` writes the earned-discount and course
 * text from a `SelectRewardItem`, and `bind` then calls `bindApplyAction` to attach the click. The
 * click finishes the current `VelviRaActivity` and starts a fresh one with the reward's coupon, so
 * the holder's context must be that activity.
 */
package app.course.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.goal.state.AppPrefs
import bindings.ScholarshipWonCardBinding
import com.dornerio.tbapp.base.utils.setSafeClickListener
import com.dornerio.tbapp.models.velviRa.VelviRaStartParams
import com.dornerio.tbapp.models.scholarshipTest.courseReward.SelectRewardItem
import com.dornerio.tbapp.select.velviRa.VelviRaActivity
import com.dornerio.tbapp.resource_module.R

class ScholarshipWonViewHolder(private val binding: ScholarshipWonCardBinding) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): ScholarshipWonViewHolder {
            val binding = DataBindingUtil.inflate<ScholarshipWonCardBinding>(
                inflater,
                com.dornerio.tbapp.select.R.layout.scholarship_test_won_card,
                viewGroup,
                false
            )
            return ScholarshipWonViewHolder(binding)
        }

    }

    private fun bindApplyAction(product: SelectRewardItem) {
        // Uses only the first entry of the coupon's products as the course id, so the list must be
        // non-empty and that entry must be a String for the cast to succeed.
        val courseId = product.coupon.products[0] as String
        val couponCode = product.coupon.code
        val isSkillCourse = product.isSkillCourse

        // On click the hosting activity is finished first and a new one is started with the coupon
        // code, so the course screen reopens with the coupon already passed in.
        binding.scholarshipApplyTv.setSafeClickListener {
            (itemView.context as VelviRaActivity).finish()
            VelviRaActivity.start(
                itemView.context,
                VelviRaStartParams(courseId, false, couponCode, isSkillCourse, "VelviRaActivity")
            )
        }
    }

    fun bind(reward: SelectRewardItem) {
        if (reward.coupon.discountType == "percent") {
            binding.earnedTitleTv.text = itemView.context.getString(R.string.scholarship_earned)
                .replace("{percent}", reward.coupon.discountValue.toString())
        } else {
            // Non-percent coupons replace the placeholder together with its trailing % sign, so a
            // value of 500 reads "Rs. 500" rather than "Rs. 500%".
            binding.earnedTitleTv.text = itemView.context.getString(R.string.scholarship_earned)
                .replace("{percent}%", "Rs. ${reward.coupon.discountValue}")
        }

        binding.courseTitleTv.text = itemView.context.getString(R.string.on_this_course)
            .replace("{testName}", reward.test.title)

        // Only theme value 1 switches to the dark purple background; any other value keeps the
        // background set in the layout.
        if (AppPrefs.getTheme() == 1) {
            binding.containerLayout.setBackgroundResource(R.drawable.ic_purple_bg_dark)
        }
        bindApplyAction(reward)

    }
}
