/*
 * Adds 65 dp of top space above views whose adapter view type equals the course product pitch
 * layout id; every other item gets no offset.
 */
package app.allcourses

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.share.CommonUtils
import com.dornerio.tbapp.R

class PitchSpacingDecoration(
    private val context: Context
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {

        val position = parent.getChildAdapterPosition(view)
        // Views being removed or not yet bound report NO_POSITION (-1) and get no offset.
        if (position <= -1) return

        // Null when no adapter is set, which matches no branch.
        val viewType = parent.adapter?.getItemViewType(position)

        when (viewType) {
            R.layout.item_course_product_pitch_layout -> {
                outRect.top = CommonUtils.dpToPx(context, 65f)
            }
            // else: no spacing
        }
    }
}
