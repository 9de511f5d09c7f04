/*
 * Callback for a chosen category; AllCoursesViewModel forwards its position.
 */
package app.allcourses

import com.dornerio.tbapp.models.course.CategoryData

interface CategoryListener {
    fun onCategorySelected(categoryData: CategoryData)
}
