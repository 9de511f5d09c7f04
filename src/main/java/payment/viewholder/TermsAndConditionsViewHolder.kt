/*
 * Shows one terms-and-conditions line in a RecyclerView row: create inflates the data-binding
 * layout, and bind writes a single string as a bulleted line.
 */
package payment.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.TermsBinding
import com.dornerio.tbapp.payment.R

class TermsAndConditionsViewHolder(private val binding: TermsBinding) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {

        private val LAYOUT = R.layout.item_terms_and_condition_details

        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): TermsAndConditionsViewHolder {
            // Passing false leaves attaching the row to the RecyclerView.
            val binding: TermsBinding = DataBindingUtil.inflate<TermsBinding>(
                inflater,
                getLayoutRes(), viewGroup, false
            )

            return TermsAndConditionsViewHolder(binding)
        }

        fun getLayoutRes(): Int {
            return LAYOUT
        }
    }

    fun bind(item: String) {
        // For "No refunds" the text becomes a bullet, a space, "No refunds" and a trailing newline
        // that adds space below the line.
        binding.textView.text = "\u2022 $item" + "\n"
    }
}
