/*
 * Shows the "pass starts from" item. create inflates test_pass_starts_from_item through
 * DataBindingUtil and wraps it together with the context and fragment manager. bind writes the
 * pass title and a per-month price line from the item's pass, and forwards taps with that pass to
 * the listener.
 */
package testseries.explore.viewholders

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.TestPassStartsFromItemBinding
import app.testpass.PassCardListener
import com.dornerio.tbapp.models.mockTest.TestPassStartsFrom

/**
 * The "pass starts from" row: the cheapest pass with its price per month. A tap goes to the
 * listener with the pass; [from] names the place of the row for the listener's tracking.
 */
class TestPassStartsFromViewHolder(
    private val context: Context,
    private val binding: TestPassStartsFromItemBinding,
    private val fragmentManager: FragmentManager?
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(listener: PassCardListener?, item: TestPassStartsFrom, from: String) {
        val pass = item.tbPass
        // The views are found by id on each bind rather than through binding fields. The ids must
        // therefore exist in the inflated layout, or setting the text fails on the missing view.
        binding.root.findViewById<TextView>(com.dornerio.tbapp.payment.R.id.pass_title_text).text = pass.title
        // The price goes into the string resource's placeholder as its toString text. No currency
        // or rounding is applied here.
        binding.root.findViewById<TextView>(com.dornerio.tbapp.payment.R.id.pass_starts_from_text).text =
            context.getString(
                com.dornerio.tbapp.payment.R.string.pass_starts_from_per_month,
                pass.newPricePerMonth.toString()
            )
        // A null listener makes the tap do nothing. Otherwise the clicked view is passed along
        // with the pass.
        binding.root.setOnClickListener { listener?.onPassCardClicked(it, pass) }
    }

    companion object factory {
        fun create(
            context: Context,
            inflater: LayoutInflater,
            parent: ViewGroup,
            fragmentManager: FragmentManager?
        ): TestPassStartsFromViewHolder {
            // attachToRoot is false because RecyclerView adds item views to the parent itself.
            val binding = DataBindingUtil.inflate<TestPassStartsFromItemBinding>(
                inflater, com.dornerio.tbapp.payment.R.layout.test_pass_starts_from_item, parent, false
            )
            return TestPassStartsFromViewHolder(context, binding, fragmentManager)
        }
    }
}
