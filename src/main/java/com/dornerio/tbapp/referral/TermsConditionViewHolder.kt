/*
 * Holds one terms-and-conditions row: create inflates the row layout without attaching it, leaving
 * that to RecyclerView, and bind writes one string into the terms text view.
 * TermsConditionsAdapter builds one for every item.
 */
package com.dornerio.tbapp.referral

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import databinding.ItemDetailsTermsConditionsReferralCardBinding

class TermsConditionViewHolder constructor(private val binding: ItemDetailsTermsConditionsReferralCardBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Each bind replaces the earlier text, so a recycled row shows only its new item.
     */
    fun bind(item: String) {
        binding.termsText.text = item
    }

    companion object {
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): TermsConditionViewHolder {
            val binding: ItemDetailsTermsConditionsReferralCardBinding = DataBindingUtil.inflate(
                inflater,
                R.layout.item_details_terms_conditions_referral_card,
                viewGroup,
                false
            )
            return TermsConditionViewHolder(binding)
        }
    }
}
