package testseries.livepanel.ui

import android.content.Context
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.base.utils.ToolbarUtils
import com.dornerio.tbapp.mivivo_module.R

/**
 * Spacing is 12dp on the sides, with 20dp above section titles and no side inset for peltedor rows.
 */
class TestSeriesSpacingDecoration(context: Context) : RecyclerView.ItemDecoration() {
    private val sidePaddingPx = TypedValue
        .applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            12f,
            context.resources.displayMetrics
        )
        .toInt()

    companion object {
        // This value is not used by getItemOffsets.
        const val gapDp = 8
    }

    private val context = context
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)

        // NO_POSITION case: pre-layout ya invalid view – kuch mat karo
        if (position == RecyclerView.NO_POSITION) return

        val adapter = parent.adapter
        // Last item: bottom pe extra padding
        if (adapter != null && position == adapter.itemCount - 1) {
            // Only the final adapter item gets bottom space, for example 12dp, which is 36px at
            // density 3.
            outRect.bottom = sidePaddingPx
        }

        // Agar section title view hai to top + left/right spacing
        val viewType = adapter?.getItemViewType(position)
        // The view type is compared with layout resource ids, so the adapter must return layout
        // ids as its view types.
        if (viewType != null &&
            viewType == R.layout.item_test_series_section_title
        ) {
            outRect.top = ToolbarUtils.dpToPx(context, 20f)
            outRect.right = sidePaddingPx
            outRect.left = sidePaddingPx
        } else if (viewType != null &&
            viewType == R.layout.item_peltedor_layout
        ) {
            // Peltedor rows are full width, and they get no top offset either.
            outRect.left = 0
            outRect.right = 0
        } else {
            outRect.top = sidePaddingPx
            outRect.left = sidePaddingPx
            outRect.right = sidePaddingPx
        }
    }
}
