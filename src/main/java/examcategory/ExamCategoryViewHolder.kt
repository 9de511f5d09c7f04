/*
 * Renders a horizontal strip of exam category cards inside one row of the explore list. bind sets
 * up a fresh nested adapter each time, lets the inner list reuse card views from the pool shared
 * by the outer list, and submits the categories sorted by their order field. CategoryDiff matches
 * cards by categoryId when a list is submitted. A tap on a card travels through the adapter's
 * onClick lambda to onCategorySelected on the explore view model.
 */
package examcategory

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.extensions.loadUrlWithDefaults
import app.recommended.compose.RecommendedCombinedPassViewModel
import app.testseries.explore.TestSeriesExploreViewModel
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.testSeries.examCategories.TestCategoryData
import com.dornerio.tbapp.models.testSeries.examCategories.TestCategoryResponse

/**
 * The row of exam categories (icon, name, number of exams) on the explore list; a tap selects the
 * category on the explore view model, whose observers open the category's tests.
 */
class ExamCategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Looked up once per holder, not on every bind.
     */
    private val categoriesRv: RecyclerView = itemView.findViewById(R.id.exam_categories_rv)

    fun bind(
        viewModel: TestSeriesExploreViewModel,
        response: TestCategoryResponse,
        viewPool: RecyclerView.RecycledViewPool,
        passViewModel: RecommendedCombinedPassViewModel? = null
    ) {
        // A new adapter starts with no old list, so the submitList below inserts every category
        // rather than diffing against the previous row.
        val adapter = CategoryAdapter { category -> viewModel.onCategorySelected(category) }
        // The shared pool lets card views released by one strip be reused by another row's strip.
        categoriesRv.setRecycledViewPool(viewPool)
        categoriesRv.layoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
        categoriesRv.adapter = adapter
        // Null data gives an empty strip. sortedBy is stable, so categories with equal order keep
        // their response order. For example, orders 3, 1, 2 show as 1, 2, 3.
        adapter.submitList(response.data.orEmpty().sortedBy { it.order })
    }

    private class CategoryAdapter(
        private val onClick: (TestCategoryData) -> Unit
    ) : ListAdapter<TestCategoryData, CategoryCardViewHolder>(CategoryDiff) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryCardViewHolder =
            CategoryCardViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_exam_category_card, parent, false)
            )

        override fun onBindViewHolder(holder: CategoryCardViewHolder, position: Int) {
            holder.bind(getItem(position), onClick)
        }
    }

    private class CategoryCardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val iconIv: ImageView = itemView.findViewById(R.id.category_icon_iv)
        private val nameTv: TextView = itemView.findViewById(R.id.category_name_tv)
        private val countTv: TextView = itemView.findViewById(R.id.category_count_tv)

        fun bind(category: TestCategoryData, onClick: (TestCategoryData) -> Unit) {
            iconIv.loadUrlWithDefaults(category.icon)
            nameTv.text = category.categoryName
            // Only a count above 1 takes R.string.exams. A count of 1, and also 0 or less, takes
            // R.string.exam. For example, 5 shows "5" followed by the plural text.
            val label = itemView.context.getString(if (category.count > 1) R.string.exams else R.string.exam)
            countTv.text = "${category.count} $label"
            // Set on every bind, replacing the listener left from the card's previous category.
            itemView.setOnClickListener { onClick(category) }
        }
    }

    private object CategoryDiff : DiffUtil.ItemCallback<TestCategoryData>() {
        /**
         * Identity is the categoryId, so the same id with a changed name is treated as an updated
         * item, not as a removal plus an insert.
         */
        override fun areItemsTheSame(oldItem: TestCategoryData, newItem: TestCategoryData) =
            oldItem.categoryId == newItem.categoryId

        /**
         * Relies on TestCategoryData's equals to decide whether a matched card must be rebound.
         */
        override fun areContentsTheSame(oldItem: TestCategoryData, newItem: TestCategoryData) = oldItem == newItem
    }

    companion object {
        /**
         * Inflated unattached, because RecyclerView attaches the holder's view.
         */
        fun create(inflater: LayoutInflater, parent: ViewGroup): ExamCategoryViewHolder =
            ExamCategoryViewHolder(inflater.inflate(R.layout.item_exam_category_list, parent, false))
    }
}
