/*
 * Renders the download entry of the test analysis list as a row whose tap is forwarded to the
 * shared analysis view model.
 */
package app.testanalysis.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.base.utils.ViewUtils
import com.dornerio.tbapp.models.tests.analysis2.DownloadTestAnalysisData
import com.dornerio.tbapp.test.R
import bindings.DownloadItemBinding
import swot.analysis.TestAnalysis2ViewModel

class DownloadViewHolder(private val binding: DownloadItemBinding) :
    RecyclerView.ViewHolder(binding.root) {
    companion object {
        private val layoutRes: Int = R.layout.item_download_test_analysis

        /** The adapter's view type: the layout id. */
        val viewType: Int get() = layoutRes

        fun getLayoutRes(): Int {
            return layoutRes
        }

        fun create(inflater: LayoutInflater, parent: ViewGroup): DownloadViewHolder {
            val binding = DataBindingUtil.inflate(
                inflater,
                getLayoutRes(), parent, false
            ) as DownloadItemBinding
            return DownloadViewHolder(binding)
        }
    }

    /**
     * The row has no text to fill; binding only wires the root's click through
     * ViewUtils.setDebouncedClickListener so a tap hands this item's url to viewModel.setUrl,
     * replacing the listener from any earlier bind.
     */
    fun bind(item: DownloadTestAnalysisData, viewModel: TestAnalysis2ViewModel) {
        ViewUtils.setDebouncedClickListener(binding.root) {
            viewModel.setUrl(item.url)
        }
    }
}
