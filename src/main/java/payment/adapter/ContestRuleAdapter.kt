/*
 * Shows a list of plain strings as rule rows, matched by StringDiffCallback; each item must be a
 * String, because the cast in onBindViewHolder throws ClassCastException otherwise.
 */
package payment.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter

class ContestRuleAdapter : ListAdapter<Any, ContestRuleViewHolder>(StringDiffCallback()) {
    override fun onBindViewHolder(holder: ContestRuleViewHolder, position: Int) {
        val testSeries = getItem(position)
        holder.bindText(testSeries as String)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContestRuleViewHolder {
        return ContestRuleViewHolder.inflate(LayoutInflater.from(parent.context), parent)
    }
}
