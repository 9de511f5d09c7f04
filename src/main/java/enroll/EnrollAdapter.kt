/*
 * Shows section titles and exam categories together in one RecyclerView. getItemViewType sorts
 * each item by its class, onCreateViewHolder builds the matching holder, and onBindViewHolder
 * casts the item back to that class. Items of any other class get an empty holder and are never
 * bound. One RecycledViewPool is handed to every category holder, so the inner lists of different
 * categories can reuse one another's views.
 */
package enroll

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.testseries.explore.TestSeriesExploreViewModel
import com.dornerio.tbapp.mivivo_module.R
import com.dornerio.tbapp.models.testSeries.enrollNewTestSeries.EnrollNewTestSeriesSectionTitle
import com.dornerio.tbapp.models.testSeries.examCategories.TestCategoryResponse
import com.dornerio.tbapp.ui.EmptyItemViewHolder
import databinding.TestSeriesSectionTitleBinding
import examcategory.ExamCategoryViewHolder

/**
 * The enroll new test series list: its heading and the exam categories; a tap on a category goes
 * to the explore view model, which opens that category's test series.
 */
class EnrollAdapter(
    private val viewModel: TestSeriesExploreViewModel
) : ListAdapter<Any, RecyclerView.ViewHolder>(DIFF) {

    private val viewPool = RecyclerView.RecycledViewPool()

    /**
     * For example, an EnrollNewTestSeriesSectionTitle gives 1, a TestCategoryResponse gives 2, and
     * anything else, such as a String, gives 0.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is EnrollNewTestSeriesSectionTitle -> TYPE_TITLE
        is TestCategoryResponse -> TYPE_CATEGORIES
        else -> TYPE_EMPTY
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_TITLE -> TitleViewHolder(
                DataBindingUtil.inflate(inflater, R.layout.item_test_series_section_title, parent, false)
            )
            TYPE_CATEGORIES -> ExamCategoryViewHolder.create(inflater, parent)
            else -> EmptyItemViewHolder.create(parent)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // The casts hold because each holder type follows from the item's class in
        // getItemViewType; an empty holder matches neither branch and is left unbound.
        when (holder) {
            is TitleViewHolder -> holder.bind(item as EnrollNewTestSeriesSectionTitle)
            is ExamCategoryViewHolder -> holder.bind(viewModel, item as TestCategoryResponse, viewPool)
        }
    }

    private class TitleViewHolder(private val binding: TestSeriesSectionTitleBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(title: EnrollNewTestSeriesSectionTitle) {
            binding.sectionTitle.text = title.title
        }
    }

    private companion object {
        const val TYPE_EMPTY = 0
        const val TYPE_TITLE = 1
        const val TYPE_CATEGORIES = 2

        val DIFF = object : DiffUtil.ItemCallback<Any>() {
            // Items count as the same only when their classes match, so two titles in the same
            // position show as a content change, decided by equals, rather than as a removal and
            // an insert.
            override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
                oldItem::class == newItem::class

            override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
        }
    }
}
