package passholders

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding5.PassesCouponItemBinding
import com.dornerio.tbapp.R

/** A pass coupon row (the passes_coupon_item layout). No item of the passes page maps to it, so it is only ever created, never bound. */
class PassCouponViewHolder(
    private val context: Context,
    private val binding: PassesCouponItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(context: Context, inflater: LayoutInflater, viewGroup: ViewGroup): PassCouponViewHolder {
            val binding: PassesCouponItemBinding = DataBindingUtil.inflate(inflater, R.layout.passes_coupon_item, viewGroup, false)
            return PassCouponViewHolder(context, binding)
        }
    }
}
