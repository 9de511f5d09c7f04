/*
 * RecyclerView row that shows a search-results heading. bindSearchSubtitle puts the user's query
 * into a string resource template and sets a fixed bottom margin on the text view. The companion
 * factory inflates the row without attaching it, leaving that to RecyclerView.
 */
package app.onboarding.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.OnboardingSubtitleItemBinding
import app.onboarding.items.SearchQueryItem as SearchSubtitleItem
import com.dornerio.tbapp.resource_module.R

class SearchSubtitleViewHolder(
    private val context: Context,
    private val binding: OnboardingSubtitleItemBinding,
) : RecyclerView.ViewHolder(binding.root) {

    fun bindSearchSubtitle(searchSubtitle: SearchSubtitleItem) {
        // String.replace swaps every "{query}" placeholder in the template. For a query of
        // "physics", each occurrence becomes "physics", and a template without the placeholder is
        // shown unchanged.
        binding.x.text = itemView.context.getString(R.string.search_results_x)
            .replace("{query}", searchSubtitle.query)
        // The values are raw pixels, not dp. Left, top and right are reset to 0 on every bind,
        // which overrides any margins set in the layout XML.
        setMargins(binding.x, 0, 0, 0, 32)
    }

    private fun setMargins(view: View, left: Int, top: Int, right: Int, bottom: Int) {
        // The view's parent must give it MarginLayoutParams, otherwise this cast throws. Assigning
        // the params back makes the view apply the new margins.
        val p = view.layoutParams as ViewGroup.MarginLayoutParams
        p.setMargins(left, top, right, bottom)
        view.layoutParams = p
    }

    companion object Factory {
        fun create(
            context: Context,
            inflater: LayoutInflater,
            viewGroup: ViewGroup
        ): SearchSubtitleViewHolder {
            val binding = DataBindingUtil.inflate<OnboardingSubtitleItemBinding>(
                inflater,
                com.dornerio.tbapp.onboarding.R.layout.onboarding_subtitle_item,
                viewGroup,
                false
            )
            return SearchSubtitleViewHolder(
                context,
                binding
            )
        }
    }

}
