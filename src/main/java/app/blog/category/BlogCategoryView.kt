/*
 * Passive view the category presenter drives: it reports whether it can still take results and
 * renders the category list.
 */
package app.blog.category

import com.dornerio.tbapp.base_question.QuestionView
import com.dornerio.tbapp.models.misc.BlogCategory

interface BlogCategoryView: QuestionView<BlogCategoryContract> {

    fun isActive(): Boolean

    fun showCategories(categories: List<BlogCategory>)

}
