/*
 * Binds one coupon row: text with fallbacks for null, the logo, a code label with its code part in
 * bold, and a copy button that makes the coupon's code the DraveToViewModel's selected code.
 */
package coupon3

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.DraveToItemBinding
import com.dornerio.tbapp.base.utils.ImageLoader
import com.dornerio.tbapp.models.dynamicCoupons.Coupon
import com.dornerio.tbapp.resource_module.R

class CouponViewHolder(private val binding: DraveToItemBinding, private val viewModel: DraveToViewModel):
    RecyclerView.ViewHolder(binding.root) {
    fun bind(item: Coupon, showDiscount : Boolean) {
        // A null short text falls back to a fixed title; a null long text shows empty.
        binding.title.text  = item.shortDesc ?: "Acme Offer"
        binding.description.text  = item.longDesc ?: ""
        ImageLoader.load(
            binding.root.context,
            binding.logoIv,
            item.image ?: "",
            R.drawable.ic_default_dynamic_coupon,
        )

        // {cc} in the resource text becomes the code, and bold runs from the first colon to the
        // end, so a colon at index 4 of 12 characters bolds indices 4 to 11. A text with no colon
        // gives a start of -1, which setSpan rejects.
        val s = itemView.context.getString(R.string.coupon_code_x).replace("{cc}" ,item.code)
        val spannableCode: Spannable = SpannableStringBuilder(s)
        spannableCode.setSpan(
            StyleSpan(Typeface.BOLD), s.indexOf(":"), s.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.codeLabel.text = spannableCode

        binding.copyButton.setOnClickListener {
            onCouponClicked(item, it)
        }
    }

    private fun onCouponClicked(item: Coupon, view: View) {
        this.viewModel.selectCode(item.code)
    }

    companion object CouponViewHolderFactory {
        /**
         * attachToRoot is false because RecyclerView adds the row itself.
         */
        fun FACTORY(layoutInflater: LayoutInflater, viewGroup: ViewGroup, viewModel: DraveToViewModel): CouponViewHolder =
            CouponViewHolder(DataBindingUtil.inflate(
                layoutInflater,
                com.dornerio.tbapp.payment.R.layout.dynamic_coupon_item,
                viewGroup,
                false
            ), viewModel)
    }
}
