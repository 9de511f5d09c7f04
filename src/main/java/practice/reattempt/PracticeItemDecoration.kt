/*
 * Adds spacing around practice list rows by reading each row's view type from the attached adapter
 * and setting the sides that type needs. The types are the layout ids PracticeAdapter returns,
 * plus its literal 10001 for the unlock tile, which must match the value used here. Sides left
 * unset keep the zero from the base call, so a type with no case, such as the pass title row, gets
 * no spacing.
 */
package practice.reattempt

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.base.utils.DimenResolver
import galvevan.practice.card.ChapterPracticeViewHolder
import viewholders.CytaNoQuestionViewHolder
import filters.FilterListViewHolder
import viewholders.ReattemptCtaViewHolder
import viewholders.ReattemptScoreViewHolder
import app.dashboard.examcards.PracticeTitleDashboardViewHolder

class PracticeItemDecoration(
        private val context: Context
) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
        ) {
                // The base implementation clears the rect to zero, and every case below builds on
                // that.
                super.getItemOffsets(outRect, view, parent, state)
                val position = parent.getChildAdapterPosition(view)
                // Requires an adapter on the list. A removed view's position of -1 still yields a
                // type; see PracticeAdapter.getItemViewType.
                val adapter = parent.adapter!!
                val itemViewType = adapter.getItemViewType(position)
                val zero = DimenResolver.dpToPx(0)
                val four = DimenResolver.dpToPx(8)
                val ten = DimenResolver.dpToPx(10)
                val twelve = DimenResolver.dpToPx(12)
                val fourteen = DimenResolver.dpToPx(14)
                val sixteen = DimenResolver.dpToPx(16)
                val twenty = DimenResolver.dpToPx(20)
                val thirty_two = DimenResolver.dpToPx(32)
                val thirtySix = DimenResolver.dpToPx(36)

                when (itemViewType) {
                        ReattemptScoreViewHolder.Factory.layoutId -> outRect.bottom = zero
                        ReattemptCtaViewHolder.Factory.layoutId -> {
                                outRect.bottom = twenty
                                outRect.top = ten
                        }
                        FilterListViewHolder.Factory.layoutId -> outRect.bottom = sixteen
                        CytaNoQuestionViewHolder.Factory.layoutId -> outRect.bottom = twelve
                        // A chapter card gets 14dp above, 12dp below and 12dp on each side,
                        // insetting it from the list edges and from its neighbours.
                        ChapterPracticeViewHolder.FACTORY.layoutRes ->
                        {
                                outRect.bottom = twelve
                                outRect.top = fourteen
                                outRect.left = twelve
                                outRect.right = twelve
                        }
                        PracticeTitleDashboardViewHolder.Factory.layoutId ->
                        {
                                outRect.left = sixteen
                                outRect.bottom = twelve
                        }
                        // view type of the unlock-with-pass-pro tile
                        10001 ->
                                        outRect.top = DimenResolver.dpToPx(24)
                }
        }
}
