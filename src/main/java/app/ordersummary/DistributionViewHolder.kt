/*
 * Shows one payment distribution row in a RecyclerView: its title, a rupee amount and, when
 * present, a line listing installment numbers. create inflates the item layout through data
 * binding and wraps it in a holder. bind fills the title and amount, then either builds the
 * installments line or hides that view.
 */
package app.ordersummary

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.ProductSummaryBinding
import com.dornerio.tbapp.base.utils.ToolbarUtils
import com.dornerio.tbapp.models.payment.orderSummary.Distribution
import com.dornerio.tbapp.resource_module.R

class DistributionViewHolder(private val binding: ProductSummaryBinding) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): DistributionViewHolder {
            val binding = DataBindingUtil.inflate<ProductSummaryBinding>(inflater, com.dornerio.tbapp.payment.R.layout.item_order_product, viewGroup, false)
            return DistributionViewHolder(binding)
        }
    }

    private fun showInstallments(renewalInstallments: List<Int>) {
        // Set to visible here because a recycled holder may have had this view hidden by an
        // earlier bind.
        binding.productName.visibility = View.VISIBLE
        var installmentsText = ""

        for (installment in renewalInstallments) {
            // Each number goes through ToolbarUtils.formatNumber and gets " & " after it, so [1,
            // 3] builds "1 & 3 & " before the trim.
            installmentsText += "${ToolbarUtils.formatNumber(installment)} & "
        }

        // drop the trailing " & "
        installmentsText = installmentsText.dropLast(3)

        // The formatted list replaces the "{number}" placeholder in the installments string
        // resource.
        binding.productName.text = itemView.context.getString(R.string.installments).replace("{number}", installmentsText)
    }

    fun bind(distribution: Distribution) {
        binding.productPrice.text = distribution.title
        binding.emiText.text = itemView.context.getString(R.string.rupee_amount).replace("{amount}",distribution.amount.toString())

        val paymentInstallments = distribution.emiInstallments
        // Both null and an empty list hide the installments view.
        if (!paymentInstallments.isNullOrEmpty()) showInstallments(paymentInstallments)
        else binding.productName.visibility = View.GONE
    }

}
