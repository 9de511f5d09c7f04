/*
 * Renders one transaction row from a TransactionWithEmi. bind first fills the transaction parts
 * (amount, date, bundle names, status, installments, click target), then shows or hides the
 * next-EMI card. Each part sets its views in every branch, visibility included, because rows are
 * recycled and would otherwise keep an earlier item's state. Tapping the row opens
 * OrderSummaryActivity for that transaction.
 */
package app.transactions

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import binding.BaseRepository2
import com.dornerio.tbapp.base.utils.ToolbarUtils
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.models.valbeMexEMI.studentEMIs.EmiStatus
import com.dornerio.tbapp.models.payment.transaction.Bundle
import com.dornerio.tbapp.models.payment.transaction.Transaction
import com.dornerio.tbapp.models.payment.transaction.TransactionWithEmi
import com.dornerio.tbapp.orderSummary.OrderSummaryActivity
import com.dornerio.tbapp.resource_module.R

class TransactionViewHolder(private val binding: BaseRepository2) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): TransactionViewHolder {
            // attachToParent is false because the RecyclerView attaches the row itself.
            val binding = DataBindingUtil.inflate<BaseRepository2>(
                inflater,
                com.dornerio.tbapp.payment.R.layout.new_transaction_item,
                viewGroup,
                false
            )
            return TransactionViewHolder(binding)
        }
    }

    private fun openOrderSummary(transaction: Transaction, view: View) {
        // The summary screen receives the transaction's txnId under the "transId" extra.
        val intent = Intent(itemView.context, OrderSummaryActivity::class.java).apply {
            putExtra("transId", transaction.txnId)
        }
        itemView.context.startActivity(intent)
    }

    private fun bindAmounts(transaction: Transaction) {
        // The shown amount is the cost minus the EMI coupon, applied only when installments exist,
        // then minus the regular coupon. Each subtraction is clamped at 0. Example: cost 1000, EMI
        // coupon 200 and coupon 900 gives 800, then 800 - 900 < 0 gives 0.0.
        var paidAmount = transaction.cost
        if (!transaction.emiInstallments.isNullOrEmpty() && transaction.emiCoupons != null) {
            transaction.emiCoupons?.let { emiCoupon ->
                if (emiCoupon.amount != null) {
                    paidAmount = if (paidAmount - emiCoupon.amount > 0) {
                        paidAmount - transaction.emiCoupons?.amount!!
                    } else {
                        0.0
                    }
                }
            }
        }
        transaction.coupons?.let { coupon ->
            if (coupon.amount != null) {
                paidAmount = if (paidAmount - coupon.amount > 0) {
                    paidAmount - transaction.coupons?.amount!!
                } else {
                    0.0
                }
            }
        }

        // Set data for amount
        itemView.context.getString(R.string.rupee_amount).replace(
            "{amount}",
            paidAmount.toString()
        ).also {
            // The Double is inserted through toString, so 800 shows as "800.0".
            binding.amountText.text = it
        }

        // Joined with ", ". A null or empty bundle list gives an empty text.
        binding.bundleNamesText.text = transaction.bundles.bundleNames()
        binding.dateText.text = AppUtils.formatDayMonthYear(AppUtils.parseServerTime(transaction.createdOn))
    }

    private fun bindInstallments(installments: List<Int>) {
        binding.installmentsText.visibility = View.VISIBLE
        // Each entry is followed by " & ", and the trailing separator is removed below. Two
        // entries x and y give "x & y".
        var installmentText = ""
        installments.forEach {
            installmentText += "${ToolbarUtils.toDimen(it)} & "
        }

        // Remove the last '&'
        installmentText = installmentText.dropLast(3)

        itemView.context.getString(R.string.installments).replace(
            "{number}",
            installmentText
        ).also {
            binding.installmentsText.text = it
        }

    }

    private fun bindNextDue(emiData: EmiStatus?, isEMI: Boolean) {
        // Set data for Next EMI card
        val unpaidEmi = emiData?.payments?.firstOrNull { it.isUnPaid() }
        // The card shows only when EMI data exists, one of its payments is unpaid, and the caller
        // allows EMI display. The first unpaid payment in list order supplies the amount.
        if (emiData == null || unpaidEmi == null || !isEMI) {
            binding.nextEmiLayout.visibility = View.GONE
        } else {
            // Bind next due date
            val dueDate = if (emiData.nextDue != null) {
                AppUtils.formatDayMonthYear(AppUtils.parseServerTime(emiData.nextDue))
            } else null

            emiData.let {
                binding.nextEmiLayout.visibility = View.VISIBLE
                // With no nextDue, the date text is cleared so a recycled view does not keep
                // the previous item's date.
                if (dueDate == null) {
                    binding.nextEmiDateText.text = ""
                } else {
                    // The formatted date fills the argument of the next_emi_due_on_date string.
                    binding.nextEmiDateText.text = itemView.context.getString(
                        com.dornerio.tbapp.payment.R.string.next_emi_due_on_date,
                        dueDate

                    )

                }
                // The amount comes from the first unpaid payment, independent of nextDue.
                binding.nextEmiAmountText.text =
                    itemView.context.getString(R.string.rupee_amount).replace(
                        "{amount}",
                        unpaidEmi.amountToPay.toString()
                    )
            }
        }
    }

    /**
     * Matches the exact strings "success" and "failure". Any other value, null included, is shown
     * as pending. Each branch sets text, colour and background together so a recycled row loses
     * the earlier style.
     */
    private fun bindStatus(transaction: Transaction) {
        // Set data for status
        if (transaction.status == "success") {
            binding.statusText.text = itemView.context.getString(R.string.payment_success)
            binding.statusText.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    com.dornerio.tbapp.libs.R.color.green
                )
            )
            binding.statusLayout.setBackgroundResource(R.drawable.transaction_success_green_bg)
        } else if (transaction.status == "failure") {
            binding.statusText.text = itemView.context.getString(R.string.payment_title_failure)
            binding.statusText.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.test_red
                )
            )
            binding.statusLayout.setBackgroundResource(R.drawable.transaction_failed_red_bg)
        } else {
            binding.statusText.text = itemView.context.getString(R.string.pending)
            binding.statusText.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.white
                )
            )
            binding.statusLayout.setBackgroundResource(R.drawable.transaction_pending_gray_bg)
        }
    }

    private fun bindTransaction(transaction: Transaction) {
        // Bind cost and date
        bindAmounts(transaction)

        // Bind status
        bindStatus(transaction)

        // Bind Installments
        val emiInstallments = transaction.emiInstallments
        // A null or empty list hides the text so a recycled row does not show old installments.
        if (emiInstallments.isNullOrEmpty()) {
            binding.installmentsText.visibility = View.GONE
        } else {
            bindInstallments(emiInstallments)
        }

        setupClickListener(transaction)
    }

    private fun setupClickListener(transaction: Transaction) {
        // The listener is replaced on each bind and captures the transaction bound now.
        binding.transactionLayout.setOnClickListener {
            openOrderSummary(transaction, it)
        }
    }

    fun bind(data: TransactionWithEmi) {

        // A "failure" status passes false here, so failed transactions never show the next-EMI
        // card.
        bindTransaction(data.transaction)
        // Bind next emi data
        bindNextDue(data.emiData, data.transaction.status != "failure")
    }

    /**
     * A null bundle name adds an empty segment, so names A, null, C give "A, , C".
     */
    fun List<Bundle>?.bundleNames():String{

        var names = ""
        if (!isNullOrEmpty()){
            forEachIndexed { index, bundle ->
                names += (if(index == 0) "" else ", ") + (bundle.name?: "")
            }
        }

        return names
    }
}
