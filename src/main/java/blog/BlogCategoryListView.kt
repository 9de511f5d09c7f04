package blog

import com.dornerio.tbapp.base_question.QuestionView
import com.dornerio.tbapp.base_question.RetryableQuestion
import com.dornerio.tbapp.models.misc.BlogCategory

/**
 * A blog tab that lists the sub-categories of one branch of the blog (exams, study notes); results
 * arrive on the main thread and are dropped when isActive() is false.
 */
interface BlogCategoryListView<T : RetryableQuestion> : QuestionView<T> {

    fun isActive(): Boolean

    fun showCategories(categories: List<BlogCategory>)
}
