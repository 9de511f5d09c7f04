package helpers

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

/** Small set-up helpers for section lists. */
object SectionHelper {

    /** Draws the platform's divider between the rows of a vertical list. */
    fun addDivider(recyclerView: RecyclerView) {
        recyclerView.addItemDecoration(DividerItemDecoration(recyclerView.context, DividerItemDecoration.VERTICAL))
    }
}
