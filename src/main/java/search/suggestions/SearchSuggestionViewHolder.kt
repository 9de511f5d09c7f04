/*
 * Renders one search suggestion row: bind first sets the suggestion's query text with the part
 * matching the user's searched text tinted, then attaches a click listener that hands the
 * Suggestion to the supplied SearchSuggestionListener. The match is found case-insensitively and
 * is coloured with a TextAppearanceSpan whose colour depends on the stored theme value.
 */
package search.suggestions

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.search.searchSuggestions.Suggestion
import com.dornerio.tbapp.resource_module.R
import search.databinding.ResultBaseBinding
import app.goal.state.AppPrefs
import java.util.Locale

class SearchSuggestionViewHolder(
    private val binding: ResultBaseBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * The click listener is replaced on every bind, so a recycled holder always reports the item
     * it currently shows.
     */
    fun bind(suggestion: Suggestion, searchSuggestionInterface: SearchSuggestionListener) {
        bindQueryHighlight(suggestion)
        bindClickListener(suggestion, searchSuggestionInterface)
    }

    companion object {
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): SearchSuggestionViewHolder {
            val binding = DataBindingUtil.inflate<ResultBaseBinding>(
                inflater,
                com.dornerio.tbapp.search.R.layout.search_suggestion_item,
                viewGroup, false
            )

            return SearchSuggestionViewHolder(binding)
        }
    }

    private fun bindClickListener(item: Suggestion, searchSuggestionInterface: SearchSuggestionListener) {
        binding.root.setOnClickListener {
            searchSuggestionInterface.onSuggestionClick(item)
        }
    }

    // Highlights the searched text inside the suggested query
    private fun bindQueryHighlight(item: Suggestion) {
        // A null or blank query returns without setting any text on the row.
        if (!item.query.isNullOrBlank()) {
            val queryTitle = item.query
            // Both strings are lowercased with Locale.US before indexOf, so matching ignores case;
            // for example, query "Bank Exam" and searched text "exam" give start 5 and end 9,
            // which tints "Exam". An empty searched text matches at 0 and yields an empty 0..0
            // span.
            val startStringIndex = queryTitle?.lowercase(Locale.US)
                ?.indexOf(
                    item.searchedText.orEmpty().lowercase(Locale.US)
                )
            val endStringIndex = startStringIndex?.plus(item.searchedText.orEmpty().length)
            // No match sets the plain query text with no highlight.
            if (startStringIndex != -1) {
                val titleSpan = SpannableString(item.query)
                var tsAppearanceSpan = TextAppearanceSpan(
                    null, Typeface.NORMAL, -1,
                    ContextCompat.getColorStateList(itemView.context, R.color.subtext), null
                )
                // When AppPrefs.theme equals 1, the span uses subtext_dark in place of subtext;
                // every other value keeps subtext.
                if (AppPrefs.theme == 1){
                    tsAppearanceSpan = TextAppearanceSpan(
                        null, Typeface.NORMAL, -1,
                        ContextCompat.getColorStateList(itemView.context, R.color.subtext_dark), null
                    )
                }
                if (startStringIndex != null && endStringIndex != null) {
                    titleSpan.setSpan(
                        tsAppearanceSpan, startStringIndex, endStringIndex,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                binding.searchSuggestionName.text = titleSpan
            } else {
                binding.searchSuggestionName.text = queryTitle
            }
        }
    }
}
