package passholders

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.passes.PassViewModel
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.dashboard.PassHeading

/**
 * The pass list's heading row: the best pass's title and its "starts from" price per month. A tap
 * goes to the view model as a tap on that pass. [isPassPage] tells that the row sits on the passes
 * page itself.
 */
class PassHeadingViewHolder(
    private val context: Context,
    private val binding: ViewDataBinding,
    private val fragmentManager: FragmentManager?,
    private val isPassPage: Boolean
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(viewModel: PassViewModel?, passHeading: PassHeading, position: Int) {
        val start = passHeading.passesTestPassStart
        // The "starts from" pass when there is one, else the single pass of the heading.
        val pass = start.testPassStartsFrom?.tbPass ?: start.testPass
        val titleView = binding.root.findViewById<TextView>(R.id.pass_heading_title)
        val startsFromView = binding.root.findViewById<TextView>(R.id.pass_heading_starts_from)
        if (pass == null) {
            binding.root.visibility = View.GONE
            return
        }
        binding.root.visibility = View.VISIBLE
        titleView.text = pass.title
        startsFromView.text = context.getString(
            com.dornerio.tbapp.payment.R.string.pass_starts_from_per_month,
            pass.newPricePerMonth.toString()
        )
        binding.root.setOnClickListener { viewModel?.onPassCardClicked(it, pass) }
    }

    companion object {
        fun create(
            context: Context,
            inflater: LayoutInflater,
            viewGroup: ViewGroup,
            fragmentManager: FragmentManager?,
            isPassPage: Boolean
        ): PassHeadingViewHolder {
            val binding = DataBindingUtil.inflate<ViewDataBinding>(
                inflater, R.layout.passes_heading, viewGroup, false
            )
            return PassHeadingViewHolder(context, binding, fragmentManager, isPassPage)
        }
    }
}
