/*
 * Binds one instalment plan row, details first and selection second. The details are the part
 * count, the amount of the first payment structure, a frequency label, and an interest badge. The
 * badge is red and shows the percentage when raisePercentage is above zero; otherwise it is green
 * and reads no cost. The check icon and the container's selected state follow emi.isSelected. A
 * tap sends the plan's emiId to EmiAccessViewModel.setToast.
 */
package payment.adapter

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.PayInPartsItemBinding
import app.payment.instalment.frequencyLabel
import com.dornerio.tbapp.models.velviRa.Emi
import com.dornerio.tbapp.resource_module.R
import viewmodel.EmiAccessViewModel

class EmiViewHolder(private val binding: PayInPartsItemBinding) : RecyclerView.ViewHolder(binding.root){
    private fun bindSelection(emi:Emi, viewModel:EmiAccessViewModel){
        if (emi.isSelected) binding.checkIcon.setImageResource(R.drawable.ic_check_circle)
        else binding.checkIcon.setImageResource(R.drawable.unchecked)
        binding.selectContainer.isSelected = emi.isSelected

        // The listener is replaced on every bind, so a recycled row reports the plan it currently
        // shows rather than an earlier one.
        binding.selectContainer.setOnClickListener { onItemClick(emi,viewModel,it) }
    }
    private fun onItemClick(emi:Emi, viewModel:EmiAccessViewModel,view:View){
        viewModel.setToast(emi.emiId)
    }
    private fun bindDetails(emi:Emi){
        // The split count fills the {x} placeholder of the resource text; for example, split 3
        // puts 3 where {x} stands.
        binding.payInTv.text = binding.payInTv.context.getString(R.string.pay_in_x_parts).replace("{x}",emi.split.toString())


        // Only the first payment structure's amount is shown; an empty emiPaymentStructures list
        // throws IndexOutOfBoundsException here.
        binding.amountTv.text = itemView.context.getString(R.string.rupee_amount).replace("{amount}",emi.emiPaymentStructures[0].amount.toString())
        binding.frequencyTv.text = "per " + emi.frequencyLabel(binding.frequencyTv.resources)
        binding.interestTv.visibility = View.VISIBLE
        // A zero or negative raisePercentage takes the green no-cost branch; 12 shows "12%
        // Interest" in red.
        if(emi.raisePercentage > 0){
            binding.interestTv.text = "${emi.raisePercentage}% Interest"
            binding.interestTv.setTextColor(ContextCompat.getColor(binding.interestTv.context,R.color.red_f26666))
            binding.interestTv.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#1Af26666"))
        }
        else{
            binding.interestTv.text = "No cost EMI"
            binding.interestTv.setTextColor(ContextCompat.getColor(binding.interestTv.context,R.color.green_25cd71))
            binding.interestTv.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#1A25CD71"))
        }

    }
    fun bind(emi:Emi,viewModel:EmiAccessViewModel){
        bindDetails(emi)
        bindSelection(emi,viewModel)
    }


    companion object {
        fun inflate(inflater: LayoutInflater, viewGroup: ViewGroup) : EmiViewHolder{
            return EmiViewHolder(
                DataBindingUtil.inflate(
                    inflater, com.dornerio.tbapp.payment.R.layout.pay_in_parts_item,
                    viewGroup,
                    false
                )
            )
        }
    }
}
