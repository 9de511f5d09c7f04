/*
 * Binds one category row: it hands the view model and category to the data-binding layout, then
 * sets the name text and a course-count label built from the count and a string resource.
 */
package app.viewholder

import androidx.recyclerview.widget.RecyclerView
import app.allcourses.AllCoursesViewModel
import app.databinding5.CategoryItemBinding
import com.dornerio.tbapp.models.course.CategoryData
import com.dornerio.tbapp.resource_module.R

class CategoryViewHolder(private val binding: CategoryItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(
        viewModel: AllCoursesViewModel,
        categoryData: CategoryData
    ) {
        binding.viewModel = viewModel
        binding.category = categoryData
        binding.categoryName.text = categoryData.categoryName
        // No separator is added in code, so a count of 12 shows "12" directly followed by the
        // space_courses resource text.
        binding.noOfCoures.text =
            categoryData.count.toString() + itemView.context.getString(R.string.space_courses)
    }
}
