/*
 * Holds one data-bound rule row whose text view shows a single string. inflate builds the binding
 * from contest_rule_layout without attaching it to the parent, because RecyclerView adds the row
 * itself. bindText then only replaces that text.
 */
package payment.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.ContestRuleLayoutBinding
import com.dornerio.tbapp.payment.R

class ContestRuleViewHolder(private val binding: ContestRuleLayoutBinding) : RecyclerView.ViewHolder(binding.root) {


    fun bindText(testSeries: String) {
        binding.ruleTv.text = testSeries
    }

    companion object {
        fun inflate(inflater: LayoutInflater, viewGroup: ViewGroup): ContestRuleViewHolder {
            return ContestRuleViewHolder(
                DataBindingUtil.inflate(
                    inflater, R.layout.contest_rule_layout,
                    viewGroup,
                    false
                )
            )
        }
    }
}
