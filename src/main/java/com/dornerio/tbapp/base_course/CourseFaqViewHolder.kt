/*
 * Binds one FAQ entry in a RecyclerView. A CustomGroupViewModel wraps the item, sets the container
 * to expanded or collapsed from the item's defaultExpanded flag, and supplies the question and
 * answer text. Taps on the container are handed back to that same view model through
 * onItemClicked.
 */
package com.dornerio.tbapp.base_course

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.course.overview.CourseFaqItem
import databinding.DeeplinkPaymentDialogBinding

class CourseFaqViewHolder(private val binding: DeeplinkPaymentDialogBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(item: CourseFaqItem) {
        // A fresh view model is made on every bind, so a recycled row always restarts from the
        // item's defaultExpanded flag.
        val viewModel = CustomGroupViewModel(item)
        // Comparing with true treats a null defaultExpanded as collapsed.
        if (item.defaultExpanded == true) {
            viewModel.expand(binding.containerRl)
            viewModel.setExpanded(true)
        } else {
            viewModel.collapse(binding.containerRl)
            viewModel.setExpanded(false)
        }

        binding.containerRl.setOnClickListener { view -> onContainerClicked(viewModel, view) }
        binding.questionTv.text = viewModel.getQuestion()
        binding.answerTv.text = viewModel.getAnswer()
    }

    private fun onContainerClicked(
        viewModel: CustomGroupViewModel,
        view: View
    ) {
        viewModel.onItemClicked(view, viewModel)
    }

    companion object {

        private val LAYOUT_ID = R.layout.item_course_faq

        fun create(
            layoutInflater: LayoutInflater,
            viewGroup: ViewGroup
        ): CourseFaqViewHolder {
            return CourseFaqViewHolder(
                DataBindingUtil.inflate(
                    layoutInflater,
                    getLayoutId(),
                    viewGroup,
                    false
                )
            )
        }

        fun getLayoutId(): Int {
            return LAYOUT_ID
        }
    }
}
