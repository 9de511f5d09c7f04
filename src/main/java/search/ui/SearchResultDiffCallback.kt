/*
 * Tells ListAdapter how to diff search results: identity is the title for title and simple cards
 * and the id for vertical and practice cards, while content checks use equality, or id plus
 * progress for practice cards.
 */
package search.ui

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.galveVan.components.ChapterPracticeCard
import com.dornerio.tbapp.models.galveVan.components.LandingScreenTitle
import com.dornerio.tbapp.models.galveVan.components.SimpleCard
import com.dornerio.tbapp.models.galveVan.components.VerticalCard

class SearchResultDiffCallback : DiffUtil.ItemCallback<Any>() {
    /**
     * Mixed classes and unlisted classes are never the same item, so DiffUtil treats them as a
     * removal plus an insertion.
     */
    override fun areItemsTheSame(old: Any, new: Any): Boolean
            = when {
        old is LandingScreenTitle && new is LandingScreenTitle -> old.title == new.title
        old is SimpleCard && new is SimpleCard -> old.title == new.title
        old is VerticalCard && new is VerticalCard -> old.id == new.id
        // Practice cards count as the same item when their ids match.
        old is ChapterPracticeCard && new is ChapterPracticeCard -> old.id == new.id
        else -> false
    }

    override fun areContentsTheSame(old: Any, new: Any): Boolean
            = when {
        old is LandingScreenTitle && new is LandingScreenTitle -> old.equals(new)
        old is SimpleCard && new is SimpleCard -> old.equals(new)
        old is VerticalCard && new is VerticalCard -> old == new
        old is ChapterPracticeCard && new is ChapterPracticeCard -> old.id == new.id &&  old.progress == new.progress
        else -> false
    }

}
