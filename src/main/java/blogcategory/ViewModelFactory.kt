/*
 * Creates only BlogCategoryArticlesViewModel, each with a new ExamRepository built from the stored
 * resources; any other class throws IllegalArgumentException.
 */
package blogcategory

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.dashboard.ExamRepository

/** Builds the blog category screen's view model over an [ExamRepository] for [resources]. */
class ViewModelFactory(private val resources: Resources) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a supertype request, such as ViewModel itself.
        if (modelClass.isAssignableFrom(BlogCategoryArticlesViewModel::class.java)) {
            return BlogCategoryArticlesViewModel(ExamRepository(resources)) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
