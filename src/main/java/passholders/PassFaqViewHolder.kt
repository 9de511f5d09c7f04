/*
 * Inflates the passes_faq row, adds a ComposeView to its root in code and, on each bind, replaces
 * that view's content with the themed FAQ list. Expanding an FAQ reports the whole PassFAQs item
 * to PassViewModel.onPassItemClicked.
 */
package passholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding6.PassesFaqBinding
import app.faq.SuperFAQWrapper
import app.passes.PassViewModel
import com.dornerio.tbapp.base_course.R
import com.dornerio.tbapp.models.passes.models.PassFAQs
import theme.appTheme

/**
 * The passes page's FAQ block: the collapsible FAQ list, drawn with Compose inside the passes_faq
 * row. Opening it goes to the view model as an item event.
 */
class PassFaqViewHolder(
    private val binding: PassesFaqBinding,
    private val composeView: ComposeView
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(viewModel: PassViewModel, passFAQs: PassFAQs) {
        // setContent replaces whatever an earlier bind drew, so a recycled holder shows only the
        // current item's FAQs.
        composeView.setContent {
            appTheme {
                SuperFAQWrapper(
                    faqs = passFAQs.faqs,
                    onFAQExpanded = { viewModel.onPassItemClicked(passFAQs) }
                )
            }
        }
    }

    companion object {
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): PassFaqViewHolder {
            val binding: PassesFaqBinding = DataBindingUtil.inflate(
                inflater, R.layout.passes_faq, viewGroup, false
            )
            // The root of passes_faq must be a ViewGroup, because it is cast to one so that the
            // ComposeView can be added at full width and wrap-content height.
            val composeView = ComposeView(inflater.context)
            (binding.root as ViewGroup).addView(
                composeView,
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            )
            return PassFaqViewHolder(binding, composeView)
        }
    }
}
