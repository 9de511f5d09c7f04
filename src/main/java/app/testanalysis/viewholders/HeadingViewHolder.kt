/*
 * Shows a section heading in the analysis list, inflated by create and filled by bind.
 */
package app.testanalysis.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.tests.analysis2.HeadingItem
import com.dornerio.tbapp.test.R
import app.databinding3.CutoffBindingBase

class HeadingViewHolder(private val binding: CutoffBindingBase) :
    RecyclerView.ViewHolder(binding.root) {
    companion object {
        private val layoutRes: Int = R.layout.item_test_analysis2_heading

        /** The adapter's view type: the layout id. */
        val viewType: Int get() = layoutRes

        fun getLayoutRes(): Int {
            return layoutRes
        }

        fun create(inflater: LayoutInflater, parent: ViewGroup): HeadingViewHolder {
            val binding = DataBindingUtil.inflate(
                inflater,
                getLayoutRes(), parent, false
            ) as CutoffBindingBase
            return HeadingViewHolder(binding)
        }
    }

    /**
     * HeadingItem.title is a string resource id rather than text, so it is resolved through the
     * row's context, which picks the current locale's translation and throws if the id does not
     * exist.
     */
    fun bind(headingItem: HeadingItem) {
        binding.titleText.text = itemView.context.getString(headingItem.title)
    }
}
