/*
 * Sets the padding around each row of a TargetCategoryAdapter list. The padding depends on the
 * row's item type and on the adapter's orientation. Each time a row is positioned, its item is
 * saved in the view's tag. When RecyclerView cannot report an adapter position for a view, the
 * saved tag is used to repeat the same padding.
 */
package app.onboarding.examcategories

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.onboarding.models.TargetCategoryItem
import com.dornerio.tbapp.models.viewType.SectionTitleViewType2
import com.dornerio.tbapp.repo.repositories.dependency.DependencyRepository

class CategorySpacingDecoration(private val context: Context) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView,
        state: RecyclerView.State) {
        // The base call zeroes outRect, so any side not assigned below stays at 0.
        super.getItemOffsets(outRect, view, parent, state)
        // This is RecyclerView.NO_POSITION (-1) when the view has no current adapter position,
        // which is why the negative branch below exists.
        val itemPosition = parent.getChildAdapterPosition(view)

        val adapter = parent.adapter
        // Lists backed by any other adapter get no offsets beyond the zeroed rect.
        if(adapter is TargetCategoryAdapter)
        {
            if (itemPosition >= 0) {
                applyItemSpacing(outRect, view, parent, state, adapter.getItem(itemPosition), itemPosition, adapter.orientation)
            } else {
                applySpacingFromTag(outRect, view, parent, state, itemPosition, adapter.orientation)
            }
        }
    }

    /**
     * Both the item and the orientation come from the caller. This lets the tag fallback reproduce
     * exactly the padding chosen when the position was known.
     */
    private fun applyItemSpacing(outRect: Rect, view: View, parent: RecyclerView,
                                 state: RecyclerView.State, item: Any, itemPosition: Int, orientation: String) {

            when (item) {
                is TargetCategoryItem -> {
                    // In horizontal rows the first card gets left 16 and every later card gets
                    // left 8. With the right 8 of the previous card, that makes a 16 gap between
                    // cards. All cards get top 32.
                    if (orientation == "horizontal") {
                        if (item.isFirst) {
                            outRect.top = DependencyRepository.convert(32)
                            outRect.left = DependencyRepository.convert(16)
                            outRect.right = DependencyRepository.convert(8)
                        } else {
                            outRect.left = DependencyRepository.convert(8)
                            outRect.top = DependencyRepository.convert(32)
                            outRect.right = DependencyRepository.convert(8)
                        }
                    } else {
                        outRect.left = DependencyRepository.convert(16)
                        outRect.right = DependencyRepository.convert(16)
                    }
                }
                is SectionTitleViewType2 -> {
                    outRect.left = DependencyRepository.convert(16)
                    outRect.right = DependencyRepository.convert(16)
                }
            }
            // The tag is stored for every item type, including ones that received no padding. This
            // keeps the fallback usable on a later pass.
            view.tag = item

    }

    private fun applySpacingFromTag(
        outRect: Rect, view: View, parent: RecyclerView,
        state: RecyclerView.State, itemPosition: Int, orientation: String) {
            // The tag is null if this view was never laid out with a known position, and then no
            // padding is applied.
            val item = view.tag
            if (item != null) {
                applyItemSpacing(outRect, view, parent, state, item, itemPosition, orientation)
            }
    }


}
