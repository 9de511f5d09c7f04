/*
 * Shows one purchase card in a RecyclerView: the current price, an optional struck-through old
 * price, a discount percentage, an offer badge and a buy button. create inflates the layout
 * through data binding and wraps it, and the adapter then calls bind for each item, which runs the
 * part binders in turn. Every binder sets both the shown and the hidden state of its views,
 * because a recycled holder keeps whatever the previous item left. The buy button reports through
 * the default event bus rather than through a callback.
 */
package app.course.holders

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding6.BuyCourseInfoBinding
import com.dornerio.tbapp.models.velviRa.BuyCourseEvent
import com.dornerio.tbapp.models.velviRa.BuyCourseItem
import com.dornerio.tbapp.ui.R
import de.greenrobot.event.EventBus as EventHub

class BuyCourseViewHolder(private val binding: BuyCourseInfoBinding) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {

        private fun onBuyClick(view: View) {
            // The event carries no item data, so every buy button posts the same event.
            EventHub.getDefault().post(BuyCourseEvent())
        }

        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): BuyCourseViewHolder {
            val binding: BuyCourseInfoBinding = DataBindingUtil.inflate(
                inflater, R.layout.course_selling_buy_course_item,
                viewGroup, false
            )

            return BuyCourseViewHolder(binding)
        }
    }

    private fun bindClickListener(item: BuyCourseItem) {
        binding.buyCourseBtn.setOnClickListener {
            onBuyClick(it)
        }

    }

    private fun bindPrice(item: BuyCourseItem) {
        binding.newCostTv.text = "₹${item.cost}"

        // The old price is struck through only when it is above the current cost. Otherwise its
        // text and strike flag are cleared.
        if (item.oldCost > item.cost) {
            binding.oldCostTv.apply {
                text = "₹ ${item.oldCost}"
                paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            }
        } else {
            binding.oldCostTv.apply {
                text = ""
                // Only the strike bit is masked off, so any other paint flags set by the layout
                // stay in place.
                paintFlags = paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
            }
        }

    }

    private fun bindOfferBadge(item: BuyCourseItem) {
        if (item.isOffer) {
            binding.buyCourseInfoHat.offerLabel.visibility = View.VISIBLE
            binding.buyCourseInfoHat.offerBanner.visibility = View.VISIBLE
        } else {
            binding.buyCourseInfoHat.offerLabel.visibility = View.GONE
            binding.buyCourseInfoHat.offerBanner.visibility = View.GONE

        }
    }

    private fun bindDiscount(item: BuyCourseItem) {

        ((item.oldCost - item.cost).toDouble() / item.oldCost * 100).toInt().let {
            // toInt truncates the percent: oldCost 1000 and cost 750 give 25, shown as "25% OFF",
            // while 1000 and 999 give 0.1, which becomes 0 and hides the label. A cost at or above
            // oldCost also hides it.
            if (it > 0) {
                binding.buyCourseInfoHat.discountTv.visibility = View.VISIBLE
                binding.buyCourseInfoHat.discountTv.text = "$it% OFF"
            } else
                binding.buyCourseInfoHat.discountTv.visibility = View.GONE
        }

    }

    private fun bindPlaceholder(item: BuyCourseItem) {

    }

    fun bind(buyCourseItem: BuyCourseItem) {
        bindDiscount(buyCourseItem)
        bindOfferBadge(buyCourseItem)
        bindPrice(buyCourseItem)
        bindPlaceholder(buyCourseItem)
        bindClickListener(buyCourseItem)
    }

}
