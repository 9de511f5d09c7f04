/*
 * Sets the spacing around each row of the saved-items RecyclerViews, based on the view type the
 * adapter reports for that child. The keys are the layout-resource ids that SavedItemsAdapter
 * returns from getItemViewType, so a row type added there needs a branch here or it keeps zero
 * offsets. SubjectGridParentViewHolder adds one instance to its nested subject grid.
 */
package app.saved.items

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.base.utils.ToolbarUtils
import components.DefaultPageTitleViewHolder

class SavedItemSpacing(private val context: Context) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // Children being removed or not yet bound report -1. They are skipped and keep the zero
        // offsets that the super call sets.
        val itemPosition = parent.getChildAdapterPosition(view)

        if (itemPosition > -1) {
            // A non-negative adapter position only comes from a child bound by an attached
            // adapter, so the non-null assertion holds here.
            val adapter = parent.adapter!!
            val viewType = adapter.getItemViewType(itemPosition)

            val evenOddItemSpacing = ToolbarUtils.dp(5)
            val rowSpacing = ToolbarUtils.dp(10)
            val headerSpacing = ToolbarUtils.dp(12)
            val sideSpacing = ToolbarUtils.dp(14)
            val dateTitleSpacing = ToolbarUtils.dp(20)
            val questionHeaderSpacing = ToolbarUtils.dp(24)


            when (viewType) {
                // Grid cells get 5 on every side, so two neighbouring cells sit 10 apart (5 + 5)
                // while the outer edges keep 5.
                SubjectGridItemViewHolder.viewType -> {
                    outRect.apply {
                        top = evenOddItemSpacing
                        left = evenOddItemSpacing
                        right = evenOddItemSpacing
                        bottom = evenOddItemSpacing
                    }
                }
                // Parent rows leave bottom at zero, so the vertical gap between two parents comes
                // only from the next one's top of 10.
                SubjectGridParentViewHolder.viewType -> {
                    outRect.apply {
                        top = rowSpacing
                        left = sideSpacing
                        right = sideSpacing
                    }
                }

                SavedItemDataViewHolder.Factory.viewType -> {
                    outRect.apply {
                        top = evenOddItemSpacing
                        left = evenOddItemSpacing
                        right = evenOddItemSpacing
                        bottom = evenOddItemSpacing
                    }
                }

                SavedItemDateTitleViewHolder.Factory.viewType -> {
                    outRect.apply {
                        left = sideSpacing
                        top = questionHeaderSpacing
                        right = sideSpacing
                    }
                }

                SavedItemHeaderViewHolder.Factory.viewType -> {
                    outRect.apply {
                        left = sideSpacing
                        top = questionHeaderSpacing
                        right = sideSpacing
                    }
                }

                DefaultPageTitleViewHolder.layoutId -> {
                    outRect.apply {
                        left = sideSpacing
                        top = questionHeaderSpacing
                        right = sideSpacing
                    }
                }
            }
        }
    }
}
