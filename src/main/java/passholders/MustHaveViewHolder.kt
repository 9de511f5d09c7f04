package passholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding5.TestbookPassMustHaveLayoutBinding
import com.dornerio.tbapp.R

/** The passes page's "why a test pass is a must-have" block: a fixed layout with no item data. */
class MustHaveViewHolder(private val binding: TestbookPassMustHaveLayoutBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind() {
        binding.executePendingBindings()
    }

    companion object {
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): MustHaveViewHolder {
            val binding: TestbookPassMustHaveLayoutBinding = DataBindingUtil.inflate(
                inflater, R.layout.testbook_pass_must_have_layout, viewGroup, false
            )
            return MustHaveViewHolder(binding)
        }
    }
}
