/*
 * Options match as items when equal by ==. Any two non-Options match each other, and an Option
 * never matches a non-Option.
 */
package app.liveclass.polling

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.liveClassPolling.Option

class OptionDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return if (oldItem is Option && newItem is Option)
            oldItem == newItem
        else oldItem !is Option && newItem !is Option
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return if (oldItem is Option && newItem is Option)
            // An Option row counts as changed, and is rebound, only when isChecked or
            // isForQuestionView differs. Non-Option pairs always count as unchanged.
            oldItem.run { isChecked == newItem.isChecked && isForQuestionView == newItem.isForQuestionView }
        else true
    }
}
