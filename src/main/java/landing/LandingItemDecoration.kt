/*
 * Spaces each landing-list item by its adapter view type, using the same layout ids and literal
 * codes as LandingAdapter, so a new type there needs a branch here. Offsets are dp sizes turned
 * into pixels by DimenResolver.dpToPx. Most cards get 14 dp on both sides and a top gap of 12, 14
 * or 24 dp, while horizontal rows get only a top or a left gap. Bottom is never set, and a type
 * with no branch keeps the zero rect from the super call.
 */
package landing

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import galvevan.practice.card.ChapterPracticeViewHolder
import galvevan.viewholder.LandingScreenHeaderViewHolder
import galvevan.viewholder.LandingScreenSearchViewHolder
import app.study.adapter.LandingScreenTitleViewHolder
import masterclass.ui.SectionLabelViewHolder
import masterclass.ui.HorizontalListViewHolder
import app.galvevan.SimpleCardViewHolder
import study.practice.ui.PracticeSummaryViewHolder
import simplecard.SimpleCardViewHolder2
import app.galvevan.cards.VerticalCtaViewHolder
import app.galvevan.cards.VerticalCardViewHolder
import galvevan.horizontal.HorizontalParentViewHolder
import galvevan.subject.ViewPagerGridViewHolder
import drariRo.ProgressCardViewType
import com.dornerio.tbapp.base.utils.DimenResolver

class LandingItemDecoration(private val context: Context) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        // The base implementation clears outRect to zero, so every side not set below stays 0.
        super.getItemOffsets(outRect, view, parent, state)

        // During removal animations this can be RecyclerView.NO_POSITION (-1). LandingAdapter
        // answers -1 with type 0, which matches no branch, so such a view gets no offsets. An
        // adapter must be attached, or the !! throws.
        val position = parent.getChildAdapterPosition(view)
        val viewType = parent.adapter!!.getItemViewType(position)
        val space10 = DimenResolver.dpToPx(10)
        val space12 = DimenResolver.dpToPx(12)
        val space14 = DimenResolver.dpToPx(14)
        val space24 = DimenResolver.dpToPx(24)
        val space48 = DimenResolver.dpToPx(48)
        when (viewType) {
            LandingScreenHeaderViewHolder.layoutRes -> {
                outRect.left = space14
                outRect.top = space24
                outRect.right = space14
            }
            LandingScreenSearchViewHolder.layoutRes -> {
                outRect.left = space14
                outRect.top = space24
                outRect.right = space14
            }

            LandingScreenTitleViewHolder.LAYOUT_RES -> {
                outRect.left = space14
                outRect.top = space24
                outRect.right = space14
            }

            ViewPagerGridViewHolder.getLayoutRes() -> {
                outRect.left = space14
                outRect.top = space24
                outRect.right = space14
            }

            SimpleCardViewHolder2.getLayoutRes() -> {
                outRect.left = space14
                outRect.top = space12
                outRect.right = space14
            }
            SimpleCardViewHolder.layoutId -> {
                outRect.left = space14
                outRect.top = space12
                outRect.right = space14
            }
            VerticalCardViewHolder.layoutRes -> {
                outRect.left = space14
                outRect.top = space14
                outRect.right = space14
            }
            VerticalCtaViewHolder.layoutRes -> {
                outRect.left = space14
                outRect.top = space12
                outRect.right = space14
            }
            // No side insets, only a 12 dp top gap.
            HorizontalParentViewHolder.layoutRes -> {
                outRect.top = space12
            }
            PracticeSummaryViewHolder.layoutRes -> {
                outRect.left = space14
                outRect.top = space14
                outRect.right = space14
            }
            ChapterPracticeViewHolder.layoutRes -> {
                outRect.left = space14
                outRect.top = space14
                outRect.right = space14
            }
            SectionLabelViewHolder.layoutRes -> {
                outRect.left = space14
                outRect.top = space24
                outRect.right = space14
            }
            // Pager and GenericModel rows share this type, so both get a 10 dp left inset and no
            // top or right gap.
            HorizontalListViewHolder.layoutRes -> {
                outRect.left = space10
            }
            ProgressCardViewType.layoutRes -> {
                outRect.left = space14
                outRect.top = space12
                outRect.right = space14
            }
            // Literal codes from LandingAdapter: 100002 gets a 12 dp top gap and 10001 a 48 dp
            // one, while 10003 has no branch and gets zero offsets.
            100002 -> {
                outRect.top = space12
            }

            10001 -> {
                outRect.top = space48
            }
        }
    }
}
