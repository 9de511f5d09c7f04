package sections

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

/**
 * Sets up a RecyclerView that lists sections (a title, its items, a view-more row): a new list of
 * sections replaces rows in place, so change animations are turned off to keep rows from flashing.
 */
object SectionsRecyclerHelper {

    fun attach(recyclerView: RecyclerView) {
        (recyclerView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
    }
}
