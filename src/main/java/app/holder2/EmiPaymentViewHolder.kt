package app.holder2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding4.InstallmentCostEmiBinding
import app.shared.NumberFormatting
import com.dornerio.tbapp.models.velviRa.EMIPaymentStructure
import com.dornerio.tbapp.select.R

/**
 * One payment of an EMI plan not started yet, on the instalment row's layout: its number, amount
 * and when it is paid ("Pay now" for the first, "Due on" and the date for the later ones).
 */
class EmiPaymentViewHolder(
    private val binding: InstallmentCostEmiBinding
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(item: EMIPaymentStructure) {
        binding.apply {
            instalmentTitle.text = "${NumberFormatting.toOrdinal(item.installmentNo)} Instalment"
            amountTv.text = "\u20B9 ${item.amount}"
            // The first payment is due now and carries no date; the later ones end with their date.
            statusTv.text = if (item.installmentNo <= 1) item.status else "${item.status} ${item.dueOn}"
            alertTv.visibility = View.GONE
            divider.visibility = if (item.last) View.GONE else View.VISIBLE
        }
    }

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup): EmiPaymentViewHolder {
            val binding =
                DataBindingUtil.inflate<InstallmentCostEmiBinding>(
                    inflater,
                    R.layout.item_installment_cost_emi_standalone,
                    parent,
                    false
                )
            return EmiPaymentViewHolder(binding)
        }
    }
}
