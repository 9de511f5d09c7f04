/*
 * Shows a mixed list of referral models as four kinds of card. Each item's runtime class picks a
 * layout, and that layout resource id doubles as the view type, so holders need no subclass. Views
 * are looked up by id on every bind rather than cached in the holder. Taps are only reported
 * through Listener; the adapter never changes items itself, so a reminder or purchase shows only
 * after the owner updates the shared list and notifies.
 */
package com.dornerio.tbapp.android.referral.earnings

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.referral.Conversion
import com.dornerio.tbapp.models.referral.InviteMoreFriends
import com.dornerio.tbapp.models.referral.NoReferredUser
import com.dornerio.tbapp.models.referral.TotalEarning

/**
 * The referral earnings list: the total earned, one row per referred student (with a reminder
 * button until they buy), and the invite row, or the "nobody yet" row. [items] is the fragment's
 * own list, which it refills before notifying.
 */
class ReferralsAdapter(
    private val context: Context,
    private val items: ArrayList<Any>,
    private val listener: Listener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Both callbacks receive the Conversion bound at the tapped position: one for the whole row,
     * one for its remind button.
     */
    interface Listener {
        fun onConversionClicked(conversion: Conversion)

        fun remindConversion(conversion: Conversion)
    }

    override fun getItemCount(): Int = items.size

    /**
     * An item of any other class falls back to the total-earning layout, and onBindViewHolder then
     * sets nothing on it.
     */
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is TotalEarning -> R.layout.item_referral_total_earning
        is Conversion -> R.layout.item_referral_conversion
        is InviteMoreFriends -> R.layout.item_referral_invite_more
        is NoReferredUser -> R.layout.item_referral_no_users
        else -> R.layout.item_referral_total_earning
    }

    /**
     * viewType is already a layout id from getItemViewType, so it is inflated as is.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(viewType, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = holder.itemView
        // Each findViewById is null-checked, so a layout without one of these views just skips
        // that field.
        when (val item = items[position]) {
            is TotalEarning -> view.findViewById<TextView>(R.id.referral_title_tv)?.text = item.earning
            is Conversion -> bindConversion(view, item)
            is InviteMoreFriends -> {
                // The cashback amount fills the placeholder in the string resource.
                view.findViewById<TextView>(R.id.referral_title_tv)?.text =
                    context.getString(R.string.referral_invite_more_text, item.cashbackAmount)
                view.findViewById<TextView>(R.id.referral_code_tv)?.text = item.referralCode
            }
            is NoReferredUser -> {
                view.findViewById<TextView>(R.id.referral_title_tv)?.text =
                    context.getString(R.string.referral_no_users_text, item.cashbackAmount)
                view.findViewById<TextView>(R.id.referral_code_tv)?.text = item.referralCode
                view.findViewById<ImageView>(R.id.referral_image_iv)?.let { image ->
                    Glide.with(context).load(item.cashbackImage).into(image)
                }
            }
        }
    }

    private fun bindConversion(view: View, conversion: Conversion) {
        // Only stage "success", in any letter case (e.g. "SUCCESS"), counts as purchased; every
        // other stage, empty included, shows as pending.
        val joined = conversion.stage.equals("success", true)
        view.findViewById<TextView>(R.id.referral_title_tv)?.text = conversion.sid
        view.findViewById<TextView>(R.id.referral_status_tv)?.text = context.getString(
            if (joined) R.string.referral_status_purchased else R.string.referral_status_pending
        )
        // Purchased rows hide the button; pending rows show it, and once reminded it is disabled
        // and relabelled.
        view.findViewById<TextView>(R.id.referral_remind_tv)?.apply {
            visibility = if (joined) View.GONE else View.VISIBLE
            isEnabled = !conversion.isReminded
            text = context.getString(
                if (conversion.isReminded) R.string.referral_reminded else R.string.referral_remind
            )
            setOnClickListener { listener.remindConversion(conversion) }
        }
        // Listeners are set on every bind because recycled views may still hold another
        // conversion's listener.
        view.setOnClickListener { listener.onConversionClicked(conversion) }
    }
}
