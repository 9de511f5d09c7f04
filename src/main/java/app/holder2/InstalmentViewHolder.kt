package app.holder2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding4.InstallmentCostEmiBinding
import app.shared.NumberFormatting
import com.dornerio.tbapp.models.payment.instalment.Instalment
import com.dornerio.tbapp.select.R

/**
 * One instalment of a running EMI plan: its number, the amount to pay, the status line worked out
 * for it (paid, overdue, due in a few days, due on a date) and, when set, the alert line.
 */
class InstalmentViewHolder(
    private val binding: InstallmentCostEmiBinding
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(item: Instalment) {
        binding.apply {
            val context = root.context
            // The server's instalment number; the row's position is not known here.
            instalmentTitle.text = "${NumberFormatting.toOrdinal(item.installmentNumber)} Instalment"
            amountTv.text = "\u20B9 ${item.amountToPay.toInt()}"
            statusTv.text = item.statusMsg
            // Overdue rows read red, rows due within days coral, paid rows green, the rest grey.
            val statusColor = when (item.statusType) {
                Instalment.StatusType.Overdue -> R.color.red
                Instalment.StatusType.Due -> R.color.coral_red
                Instalment.StatusType.Paid -> R.color.green
                else -> R.color.grey
            }
            statusTv.setTextColor(ContextCompat.getColor(context, statusColor))
            alertTv.text = item.alertMsg
            alertTv.visibility = if (item.alertMsg.isBlank()) View.GONE else View.VISIBLE
            // A row that closes its group, or the list, draws no divider below it.
            divider.visibility = if (item.last || item.strokeDirection == Instalment.StrokeEnum.BOTTOM ||
                item.strokeDirection == Instalment.StrokeEnum.ALONE
            ) View.GONE else View.VISIBLE
        }
    }

    companion object {
        private val LAYOUT_ID = R.layout.item_installment_cost_emi_standalone

        fun getLayoutId() = LAYOUT_ID

        fun create(inflater: LayoutInflater, parent: ViewGroup): InstalmentViewHolder {
            val binding =
                DataBindingUtil.inflate<InstallmentCostEmiBinding>(
                    inflater,
                    getLayoutId(),
                    parent,
                    false
                )
            return InstalmentViewHolder(binding)
        }
    }
}
