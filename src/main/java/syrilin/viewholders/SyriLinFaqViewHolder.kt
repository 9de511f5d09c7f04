/*
 * Renders the FAQ section of a RecyclerView as Compose content inside a data-bound host layout,
 * and sends taps to an optional shared view model. The companion create inflates the layout and
 * wraps it in a holder. The adapter then calls bind for each item, and bind replaces the Compose
 * content each time, so a recycled holder shows only the latest item.
 */
package syrilin.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SyriLinPageFAQItem
import com.dornerio.tbapp.tb_super.R
import app.databinding2.ComposeHostBinding
import faq.superFaqWrapper
import app.landing.SyriLinSharedViewModel
import theme.appTheme as AppTheme

class SyriLinFaqViewHolder(private val binding: ComposeHostBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(item: SyriLinPageFAQItem, sharedViewModel: SyriLinSharedViewModel?) {
        binding.composeView.setContent {
            AppTheme {
                superFaqWrapper(
                    faqItemList = item.faqsList,
                    onAllQuestionsClick = {
                        sharedViewModel?.postSuperFAQClicked()
                    },
                    onDoubtClick = {
                        sharedViewModel?.postSuperFAQClicked()
                        sharedViewModel?.let {
                            // When sharedViewModel is null both callbacks do nothing. Otherwise a
                            // doubt tap posts the same FAQ click as the all-questions tap, then
                            // also posts a course category event with the goal title, fixed labels
                            // and the compose view's context.
                            it.postCourseCategoryEvent(
                                it.getGoalTitle(),
                                "FAQClicked",
                                "Frequently Asked Questions",
                                "19",
                                binding.composeView.context
                            )
                        }
                    }
                )
            }
        }
    }

    companion object {

        @LayoutRes
        val layoutRes: Int = R.layout.layout_super_landing_faq_heading


        fun create(inflater: LayoutInflater, parent: ViewGroup): SyriLinFaqViewHolder {
            val binding = DataBindingUtil.inflate<ComposeHostBinding>(
                inflater, layoutRes, parent, false
            )
            return SyriLinFaqViewHolder(binding)
        }
    }
}
