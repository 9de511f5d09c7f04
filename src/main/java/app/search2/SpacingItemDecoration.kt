/*
 * Sets RecyclerView item spacing by view type, comparing the adapter's view type against layout
 * ids and holder constants. Title rows get 14dp sides and 10dp top and bottom. Saved items, saved
 * notes and prep-read rows get 14dp sides, a 5dp bottom and a 5dp top, raised to 10dp at the first
 * adapter position. Other view types keep the zero offsets set by the superclass.
 */
package app.search2

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.saved.items.SavedItemDataViewHolder
import app.study.adapter.ViewAllTitleViewHolder
import com.dornerio.tbapp.base.utils.DimenResolver
import com.dornerio.tbapp.saved_module.R

class SpacingItemDecoration(private val context: Context): RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // For a view that is being removed this can be NO_POSITION (-1), and that value is still
        // passed to getItemViewType.
        val pos = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter
        // Requires an attached adapter; a null adapter throws here.
        val viewType = adapter!!.getItemViewType(pos)
        // Each value is a dp amount converted to pixels.
        val resolver = DimenResolver
        val extraSmallVerticalMargin = resolver.dp(5)
        val smallVerticalMargin = resolver.dp(10)
        val smallHorizontalPadding = resolver.dp(12)
        val mediumHorizontalPadding = resolver.dp(14)
        val mediumVerticalPadding = resolver.dp(15)
        val mediumLargeVerticalMargin = resolver.dp(20)
        val largeVerticalPadding = resolver.dp(24)
        if (viewType == ViewAllTitleViewHolder.LAYOUT_RES) {
            outRect.left = mediumHorizontalPadding
            outRect.top = smallVerticalMargin
            outRect.bottom = smallVerticalMargin
            outRect.right = mediumHorizontalPadding
        } else if (viewType == SavedItemDataViewHolder.viewType) {
            // Only position 0 gets the 10dp top, so a list starts 10dp down and neighbouring rows
            // sit 10dp apart (5dp bottom plus 5dp top).
            if (pos == 0) {
                outRect.top = smallVerticalMargin
            } else {
                outRect.top = extraSmallVerticalMargin
            }
            outRect.left = mediumHorizontalPadding
            outRect.right = mediumHorizontalPadding
            outRect.bottom = extraSmallVerticalMargin
        } else if (viewType == R.layout.item_saved_notes) {
            if (pos == 0) {
                outRect.top = smallVerticalMargin
            } else {
                outRect.top = extraSmallVerticalMargin
            }
            outRect.left = mediumHorizontalPadding
            outRect.right = mediumHorizontalPadding
            outRect.bottom = extraSmallVerticalMargin
        } else if (viewType == R.layout.item_prep_read_exam_screen) {
            if (pos == 0) {
                outRect.top = smallVerticalMargin
            } else {
                outRect.top = extraSmallVerticalMargin
            }
            outRect.left = mediumHorizontalPadding
            outRect.right = mediumHorizontalPadding
            outRect.bottom = extraSmallVerticalMargin
        }
    }
}
