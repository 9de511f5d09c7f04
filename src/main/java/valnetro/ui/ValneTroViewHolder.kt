/*
 * Fills a RecyclerView card for a ValneTro pass: title, struck-through old price and new price, an
 * unlock line, an optional offer block with a countdown, and a coupon label. bind is the entry
 * point. It first writes module and clickText onto the model, then sets views directly, and
 * finally hands the model and listener to data binding. bindOfferText mutates the model's
 * claimedText, which bindOfferCard reads right after, so that order must hold. Holders are built
 * through Factory.create, which inflates the item layout without attaching it to the parent.
 */
package valnetro.ui

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.valnetro.ValneTroListener
import app.databinding5.ValneTroItemBinding
import app.goal.state.AppPrefs
import app.pass.pitch.CountdownTimer
import com.dornerio.tbapp.base.utils.ThemeUtils
import com.dornerio.tbapp.models.course.ValneTro
import com.dornerio.tbapp.resource_module.R
import java.util.Date

/**
 * context is kept for string and theme-attribute lookups in every bind.
 */
class ValneTroViewHolder constructor(
        private val context: Context,
        private val binding: ValneTroItemBinding
) :
        RecyclerView.ViewHolder(binding.root) {

    private fun bindOfferText(valneTro: ValneTro) {
        // A "Special Offer" shows how many passes were used, and any other offer name shows how
        // many remain. For example, numUsed "12" replaces the {passesClaimed} placeholder in
        // x_claimed with 12.
        if (valneTro.valneTroOffersMetadata.offerName.equals("Special Offer")) {
            // Writes the text onto the model itself, so the same ValneTro carries claimedText
            // after this call.
            valneTro.valneTroOffersMetadata.claimedText = context.getString(R.string.x_claimed).replace(
                    "{passesClaimed}",
                    valneTro.valneTroOffersMetadata.numUsed
            )
        } else {
            valneTro.valneTroOffersMetadata.claimedText = context.getString(R.string.x_passes_remaining).replace(
                    "{passesRemainingCount}",
                    valneTro.valneTroOffersMetadata.remaining
            )
        }
    }

    private fun bindOfferCard(binding: ValneTroItemBinding, valneTro: ValneTro) {
        // Offer views are shown only when the metadata is present and isOfferAvailable is true.
        // The else branch hides every offer view, claimed count included, so a recycled card does
        // not keep the previous pass's offer block.
        if (valneTro.valneTroOffersMetadata != null &&
            valneTro.valneTroOffersMetadata.isOfferAvailable
        ) {
            binding.header.offerTimerLayout.root.visibility = View.VISIBLE
            binding.header.offerTimerLayout.offerCard.visibility = View.VISIBLE
            binding.header.offerSection.visibility = View.VISIBLE
            bindOfferText(valneTro)

            // Hides the claimed count and its separator only when the built text equals "0
            // claimed" exactly.
            if (valneTro.valneTroOffersMetadata.claimedText.equals("0 claimed")) {
                binding.header.offerTimerLayout.claimedTv.visibility = View.GONE
                binding.header.offerTimerLayout.claimedSeparator.visibility = View.GONE
            } else {
                binding.header.offerTimerLayout.claimedTv.visibility = View.VISIBLE
                binding.header.offerTimerLayout.claimedSeparator.visibility = View.VISIBLE
                binding.header.offerTimerLayout.claimedTv.text = valneTro.valneTroOffersMetadata.claimedText
                binding.header.offerTimerLayout.claimedTv.setTextColor(
                        ThemeUtils.getThemeValue(context, R.attr.color_textSecondary))
            }

            binding.header.offerTimerLayout.offerDescriptionTv.text = valneTro.valneTroOffersMetadata.offerDescription

            // Lightning deals use the lightning icon and hide the separator, overriding the
            // visibility set just above; other offer types keep it as set.
            if (valneTro.valneTroOffersMetadata.offerType.equals(valneTro.valneTroOffersMetadata.OFFER_TYPE_LIGHTNINGDEAL)) {
                binding.header.offerTimerLayout.offerImage.setImageResource(R.drawable.lightning)
                binding.header.offerTimerLayout.claimedSeparator.visibility = View.GONE
            } else {
                binding.header.offerTimerLayout.offerImage.setImageResource(R.drawable.ic_offers)
            }
            // A new CountdownTimer is made on every bind and handed the end-time view,
            // offerEndTime and the current time.
            CountdownTimer().start(
                    binding.header.offerTimerLayout.offerEndtimeTv,
                    valneTro.valneTroOffersMetadata.offerEndTime,
                    Date())
        } else {
            binding.header.offerTimerLayout.root.visibility = View.GONE
            binding.header.offerTimerLayout.offerCard.visibility = View.GONE
            binding.header.offerSection.visibility = View.GONE
            binding.header.offerTimerLayout.claimedTv.visibility = View.GONE
            binding.header.offerTimerLayout.claimedSeparator.visibility = View.GONE
        }
    }

    private fun bindPrices(binding: ValneTroItemBinding, valneTro: ValneTro) {
        // Prices get a rupee sign and a space in front; for example, oldFullPrice 999 is shown as
        // "₹ 999".
        binding.header.oldPriceTv.text = ("₹ " + valneTro.oldFullPrice)
        // The strike-through flag is OR-ed into the existing paint flags, so other flags stay and
        // rebinding gives the same result.
        binding.header.oldPriceTv.paintFlags =
                binding.header.oldPriceTv.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        binding.header.newPriceTv.text =
                ("₹ " + valneTro.newFullPrice)
    }

    private fun bindUnlockText(binding: ValneTroItemBinding, valneTro: ValneTro) {
        // The unlock count comes from AppPrefs, not from valneTro, so every card shows the same
        // number.
        val unlockText = context.getString(R.string.course_pass_unlock_text,
                AppPrefs.selfPacedCount.toString())
        binding.header.unlockTextTv.text = unlockText
    }

    fun bind(listener: ValneTroListener?, valneTro: ValneTro, adapterPosition: Int) {
        // With TOP_BANNER_LIMIT at 8, positions 0 to 7 are tagged TopBanner and position 8 onward
        // BottomBanner; for example, position 7 gives TopBanner and 8 gives BottomBanner.
        valneTro.module = if (adapterPosition < TOP_BANNER_LIMIT) "TopBanner" else "BottomBanner"
        // Written onto the model on every bind, so it is set before data binding receives the
        // model.
        valneTro.clickText = context.getString(R.string.buy_course_pass)
        bindTitle(binding, valneTro)
        bindPrices(binding, valneTro)
        bindUnlockText(binding, valneTro)
        // Runs before the data binding below, so the claimedText it writes onto valneTro is
        // already set when binding.valneTro is assigned.
        bindOfferCard(binding, valneTro)

        // The label is set in both branches on every bind, so a recycled card never keeps the
        // previous pass's coupon label.
        if (valneTro.isCouponApplied) {
            binding.header.couponAppliedLabel.visibility = View.VISIBLE
        } else {
            binding.header.couponAppliedLabel.visibility = View.GONE
        }

        // Pending bindings run at once, so layout expressions on valneTro and listener apply
        // before the next frame.
        binding.valneTro = valneTro
        binding.viewModel = listener
        binding.executePendingBindings()

        // Consumes taps on the card
        binding.rootLayout.setOnClickListener { }
    }

    /**
     * Writes the title straight to the view rather than through the layout's data binding.
     */
    fun bindTitle(binding: ValneTroItemBinding, valneTro: ValneTro) {
        binding.header.titleTv.text = valneTro.title
    }

    companion object Factory {

        /**
         * Positions below this value are tagged as top banners in bind.
         */
        const val TOP_BANNER_LIMIT = 8

        fun create(context: Context, layoutInflater: LayoutInflater, parent: ViewGroup):
                ValneTroViewHolder {
            // attachToRoot is false because RecyclerView attaches the row itself; parent still
            // supplies the layout params.
            val binding: ValneTroItemBinding = DataBindingUtil.inflate(
                    layoutInflater, com.dornerio.tbapp.R.layout.all_courses_course_pass_item, parent, false)
            return ValneTroViewHolder(context, binding)
        }
    }
}
