/*
 * Shows terms-and-conditions strings in a RecyclerView, diffing submitted lists with
 * ReferralItemDiffCallback and binding each item into a TermsConditionViewHolder.
 */
package com.dornerio.tbapp.referral

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.referral.ReferralItemDiffCallback

class TermsConditionsAdapter : ListAdapter<Any, RecyclerView.ViewHolder>(ReferralItemDiffCallback()) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return TermsConditionViewHolder.create(inflater, parent)
    }

    /**
     * With one view type, every holder is a TermsConditionViewHolder; each item must be a non-null
     * String or the cast throws.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item: Any? = getItem(position)
        (holder as TermsConditionViewHolder).bind(item as String)
    }
}
