/*
 * Shows a five-icon rating row whose taps tint icons, report the chosen rating to the analysis
 * view model and then collapse the row. bind only installs the listeners; each one calls a
 * companion handler that sets the color filter on the icons for that rating, clears the rest and
 * calls submitRating, which posts resetRatingViews 1.5 seconds later.
 */
package app.testanalysis.viewholders

import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.tests.analysis2.TestAnalysis2RatingItem
import com.dornerio.tbapp.test.R
import app.databinding3.ItemTestSummaryBinding
import swot.analysis.TestAnalysis2ViewModel

class RatingViewHolder(private val binding: ItemTestSummaryBinding) :
    RecyclerView.ViewHolder(binding.root) {
    companion object {
        private val layoutRes: Int = R.layout.item_analysis2_rating_item

        /** The adapter's view type: the layout id. */
        val viewType: Int get() = layoutRes

        fun getLayoutRes(): Int {
            return layoutRes
        }

        fun create(inflater: LayoutInflater, parent: ViewGroup): RatingViewHolder {
            val binding = DataBindingUtil.inflate(
                inflater,
                getLayoutRes(), parent, false
            ) as ItemTestSummaryBinding
            return RatingViewHolder(binding)
        }

        /**
         * Only the icon for rating 1 keeps the tint and the others are cleared, so choosing a
         * lower rating after a higher one removes the extra highlight.
         */
        private fun onRating1Click(holder: RatingViewHolder, color: Int, viewModel: TestAnalysis2ViewModel, view: View) {
            holder.binding.iconThree.setColorFilter(color)
            holder.binding.iconFive.colorFilter = null
            holder.binding.iconFour.colorFilter = null
            holder.binding.iconTwo.colorFilter = null
            holder.binding.iconOne.colorFilter = null
            holder.submitRating(1, viewModel)
        }

        private fun onRating2Click(holder: RatingViewHolder, color: Int, viewModel: TestAnalysis2ViewModel, view: View) {
            holder.binding.iconThree.setColorFilter(color)
            holder.binding.iconFive.setColorFilter(color)
            holder.binding.iconFour.colorFilter = null
            holder.binding.iconTwo.colorFilter = null
            holder.binding.iconOne.colorFilter = null
            holder.submitRating(2, viewModel)
        }

        private fun onRating3Click(holder: RatingViewHolder, color: Int, viewModel: TestAnalysis2ViewModel, view: View) {
            holder.binding.iconThree.setColorFilter(color)
            holder.binding.iconFive.setColorFilter(color)
            holder.binding.iconFour.setColorFilter(color)
            holder.binding.iconTwo.colorFilter = null
            holder.binding.iconOne.colorFilter = null
            holder.submitRating(3, viewModel)
        }

        private fun onRating4Click(holder: RatingViewHolder, color: Int, viewModel: TestAnalysis2ViewModel, view: View) {
            holder.binding.iconThree.setColorFilter(color)
            holder.binding.iconFive.setColorFilter(color)
            holder.binding.iconFour.setColorFilter(color)
            holder.binding.iconTwo.setColorFilter(color)
            holder.binding.iconOne.colorFilter = null
            holder.submitRating(4, viewModel)
        }

        private fun onRating5Click(holder: RatingViewHolder, color: Int, viewModel: TestAnalysis2ViewModel, view: View) {
            holder.binding.iconThree.setColorFilter(color)
            holder.binding.iconFive.setColorFilter(color)
            holder.binding.iconFour.setColorFilter(color)
            holder.binding.iconTwo.setColorFilter(color)
            holder.binding.iconOne.setColorFilter(color)
            holder.submitRating(5, viewModel)
        }
    }

    /**
     * The highlight is the resource yellow, resolved once per bind against the row's context.
     */
    private fun bindRatingClicks(viewModel: TestAnalysis2ViewModel) {
        val color = ContextCompat.getColor(
            itemView.context,
            com.dornerio.tbapp.resource_module.R.color.yellow
        )
        // Icons map to ratings as iconThree 1, iconFive 2, iconFour 3, iconTwo 4 and iconOne 5,
        // and each handler tints every icon up to its rating, e.g. rating 3 tints iconThree,
        // iconFive and iconFour and clears iconTwo and iconOne.
        binding.iconThree.setOnClickListener { onRating1Click(this, color, viewModel, it) }
        binding.iconFive.setOnClickListener { onRating2Click(this, color, viewModel, it) }
        binding.iconFour.setOnClickListener { onRating3Click(this, color, viewModel, it) }
        binding.iconTwo.setOnClickListener { onRating4Click(this, color, viewModel, it) }
        binding.iconOne.setOnClickListener { onRating5Click(this, color, viewModel, it) }
    }

    /**
     * The rating reaches setSelectedPosition at once; the Handler, tied to the calling thread's
     * looper (the main thread for click callbacks), delays only the view reset.
     */
    private fun submitRating(rating: Int, viewModel: TestAnalysis2ViewModel) {
        Handler().apply {
            viewModel.setSelectedPosition(rating)
            postDelayed({ resetRatingViews(this@RatingViewHolder)}, 1500L)
        }
    }

    /**
     * After a rating the label, content and value are hidden and only timeText stays visible.
     */
    private fun resetRatingViews(holder: RatingViewHolder) {
        holder.binding.labelText.visibility = View.GONE
        holder.binding.contentLayout.visibility = View.GONE
        holder.binding.timeText.visibility = View.VISIBLE
        holder.binding.valueText.visibility = View.GONE
    }

    /**
     * Listeners are replaced on each bind, so they always report to the view model passed in last.
     */
    fun bind(item: TestAnalysis2RatingItem, viewModel: TestAnalysis2ViewModel) {
        bindRatingClicks(viewModel)
    }
}
