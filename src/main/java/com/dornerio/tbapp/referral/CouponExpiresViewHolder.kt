/*
 * Fills a referral list row for a coupon that is about to expire: bind writes an expiry message
 * built from a remote config template and chooses the action button's label and click handler from
 * the referred user's course id. Both click paths post a pair of the row's context and a
 * ReferredCourse for that course id to ReferralModule. They differ only in the boolean flag, which
 * is true for exploring a course and false for the pass.
 */
package com.dornerio.tbapp.referral

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.referral.ReferralModule
import com.dornerio.tbapp.analytics.RemoteConfigManager
import databinding.ReferralCouponExpiresBinding
import com.dornerio.tbapp.models.referral.ReferredUser
import com.dornerio.tbapp.models.referral.referAndEarnPopup.ReferredCourse

class CouponExpiresViewHolder(private val binding: ReferralCouponExpiresBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Obtained once per holder; the template text itself is read again on each bind.
     */
    private val firebaseRemoteConfig = RemoteConfigManager.getInstance()

    private fun onExploreClicked(referredUser: ReferredUser, view: View) {
        val context = binding.root.context?:null
        context?.let {
            ReferralModule.postReferralPair(Pair(it, ReferredCourse(referredUser.courseId, true)))
        }
    }

    private fun onGetPassClicked(referredUser: ReferredUser, view: View) {
        val context = binding.root.context?:null
        context?.let {
            ReferralModule.postReferralPair(Pair(it, ReferredCourse(referredUser.courseId, false)))
        }
    }

    /**
     * Replaces every "{discountPercentage}" in the template, so "Save {discountPercentage} now"
     * with "20%" becomes "Save 20% now"; a template without the placeholder is returned unchanged.
     */
    private fun formatExpiryText(percentage: String): String {
        val template: String = firebaseRemoteConfig.referralCouponExpiresText()
        return template.replace("{discountPercentage}", percentage)
    }

    fun bind(referredUser: ReferredUser) {
        binding.expiresText.setText(formatExpiryText(referredUser.percentage))

        // Handle click
        if (referredUser.courseId.isNotEmpty() && !referredUser.courseId.isBlank()) {
            binding.actionButton.setText(itemView.context.getString(R.string.explore_course))
            binding.actionButton.setOnClickListener { onExploreClicked(referredUser, it) }
        } else {
            binding.actionButton.setText(itemView.context.getString(R.string.get_pass))
            binding.actionButton.setOnClickListener { onGetPassClicked(referredUser, it) }
        }

    }

    companion object {
        val layoutId: Int = R.layout.referral_coupon_expires

        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): CouponExpiresViewHolder {
            // attachToParent is false because RecyclerView adds the row view to its parent itself.
            val binding: ReferralCouponExpiresBinding = DataBindingUtil.inflate(
                inflater,
                layoutId,
                viewGroup,
                false
            )
            return CouponExpiresViewHolder(binding)
        }
    }
}
