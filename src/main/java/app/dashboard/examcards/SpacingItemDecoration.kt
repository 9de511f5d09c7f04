/*
 * Sets the gaps around each row of a GalveVanAdapter list based on the row's view type. Grid,
 * simple card and chapter practice rows get 14 dp left and right and 15 dp on top. Practice title
 * rows get 15 dp on the sides and a top gap that looks ahead at the next row. Any other type keeps
 * the offsets left by super, and no branch ever sets a bottom gap.
 */
package app.dashboard.examcards

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.base.utils.ToolbarUtils

class SpacingItemDecoration: RecyclerView.ItemDecoration(){

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)

        // During removal animations this can be NO_POSITION; the adapter then reports type 0, so
        // the row gets no extra spacing.
        val position = parent.getChildAdapterPosition(view)
        // This needs the adapter to be a GalveVanAdapter, since the type values are compared with
        // its getters.
        val viewType = parent.adapter!!.getItemViewType(position)

        val spacingSmallHorizontal = ToolbarUtils.dp(14)
        val spacingSmallVetical = ToolbarUtils.dp(15)
        val spacingMediumVertical = ToolbarUtils.dp(24)
        val spacingVerticalForGrid = ToolbarUtils.dp(48)

        if (
                viewType == GalveVanAdapter.getViewPagerGridType() ||
                viewType == GalveVanAdapter.getSimpleCardType() ||
                viewType == GalveVanAdapter.getChapterPracticeType()
        ) {
            outRect.apply {
                left    = spacingSmallHorizontal
                top     = spacingSmallVetical
                right   = spacingSmallHorizontal
            }
        } else if (viewType == GalveVanAdapter.getPracticeTitleType()) {
            outRect.apply {
                left = spacingSmallVetical
                // Looks ahead one row. For example, a title at position 3 followed by a grid at
                // position 4 gets a 48 dp top gap; if the next row is some other type, the gap is
                // 24 dp. For the last row the adapter returns 0 rather than throwing, so that case
                // also gives 24 dp.
                top = try {
                    if (GalveVanAdapter.getViewPagerGridType() == parent.adapter!!.getItemViewType(position + 1)) {
                        spacingVerticalForGrid
                    } else {
                        spacingMediumVertical
                    }
                } catch (x: Exception) {
                    spacingMediumVertical
                }
                right = spacingSmallVetical
            }
        }
    }
}
