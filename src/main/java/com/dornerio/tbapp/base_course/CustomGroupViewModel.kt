package com.dornerio.tbapp.base_course

import android.view.View
import com.dornerio.tbapp.base.utils.AnimationUtils2
import com.dornerio.tbapp.models.course.Faq
import com.dornerio.tbapp.models.course.overview.CourseFaqItem

/**
 * One FAQ row of a course page: its question and answer (the first FAQ of the item) and whether
 * the row is open; a tap opens a closed row and closes an open one.
 */
class CustomGroupViewModel(private val item: CourseFaqItem) {

    private var expanded = item.defaultExpanded

    private val faq: Faq? get() = item.faqs.firstOrNull() as? Faq

    fun expand(view: View) = AnimationUtils2.expand(view)

    fun collapse(view: View) = AnimationUtils2.collapse(view)

    fun setExpanded(value: Boolean) {
        expanded = value
        item.defaultExpanded = value
    }

    fun isExpanded(): Boolean = expanded

    fun getQuestion(): String = faq?.title.orEmpty()

    fun getAnswer(): String = faq?.content ?: faq?.description.orEmpty()

    fun onItemClicked(view: View, viewModel: CustomGroupViewModel) {
        if (viewModel.isExpanded()) {
            viewModel.collapse(view)
            viewModel.setExpanded(false)
        } else {
            viewModel.expand(view)
            viewModel.setExpanded(true)
        }
    }
}
