/*
 * Lists report reasons as rows, with a divider above every row but the first and a tick icon on
 * the selected ones. In single-choice mode, each row's state comes from the item's isSelected, and
 * a tap only passes the item to the listener. In multi-choice mode, the adapter keeps its own set
 * of English values, redraws the row itself and tells the listener about each toggle.
 */
package reportadapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding6.ReportOptionBinding
import app.reportoptions.CouponCodeApplyViewModel
import com.dornerio.tbapp.models.tests.asm.customClasses.ReportQuestionData

/**
 * The reasons of the report-question dialog. With [selectOnlyOne] a tap chooses that reason alone
 * (the list is rebuilt with it marked); otherwise each tap toggles the reason in the selection.
 */
class ReportOptionsAdapter(
    private val listener: CouponCodeApplyViewModel,
    private val selectOnlyOne: Boolean
) : ListAdapter<Any, ReportOptionsAdapter.OptionViewHolder>(DIFF) {

    /** Reasons toggled on in multi-choice mode, by English value. */
    private val toggled = mutableSetOf<String>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder =
        OptionViewHolder(ReportOptionBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        // Items of any other type are not bound.
        val item = getItem(position) as? ReportQuestionData ?: return
        holder.bind(item, position == 0)
    }

    inner class OptionViewHolder(private val binding: ReportOptionBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: ReportQuestionData, isFirst: Boolean) {
            binding.reportOptionTv.setText(item.titleRes)
            // Position 0 hides its divider so that none sits above the list.
            binding.divider.visibility = if (isFirst) View.GONE else View.VISIBLE
            // In multi-choice mode the state comes from the adapter's set, not the item, so it
            // lasts across newly submitted lists and rebinding.
            val selected = if (selectOnlyOne) item.isSelected else toggled.contains(item.englishValue)
            showSelected(selected)
            binding.root.setOnClickListener {
                if (selectOnlyOne) {
                    listener.selectEnglishValue(item)
                } else {
                    // remove returns false when the value was absent, so one line flips it: the
                    // first tap adds the reason, and a second tap removes it.
                    if (!toggled.remove(item.englishValue)) toggled.add(item.englishValue)
                    // The row is redrawn in place without notifying the adapter.
                    showSelected(toggled.contains(item.englishValue))
                    listener.toggleOption(item.englishValue)
                }
            }
        }

        private fun showSelected(selected: Boolean) {
            binding.root.isSelected = selected
            // INVISIBLE rather than GONE keeps the icon's space, so the row's layout does not
            // shift when its selection changes.
            binding.reportIv.visibility = if (selected) View.VISIBLE else View.INVISIBLE
        }
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<Any>() {
            // Rows are matched by English value, and items of any other type never match.
            override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
                oldItem is ReportQuestionData && newItem is ReportQuestionData &&
                    oldItem.englishValue == newItem.englishValue

            override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
        }
    }
}
