/*
 * Callback a suggestion row invokes with its Suggestion when tapped.
 */
package search.suggestions

import com.dornerio.tbapp.models.search.searchSuggestions.Suggestion

interface SearchSuggestionListener {
    fun onSuggestionClick(item: Suggestion)
}
