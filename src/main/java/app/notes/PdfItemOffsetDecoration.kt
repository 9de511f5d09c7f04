/*
 * Adds spacing around RecyclerView rows according to the adapter's view type, which is compared
 * against layout resource IDs. PDF-download and external-module rows get 16dp left and right
 * insets, demo-module rows get a 20dp top inset, and every other row keeps the default offsets.
 */
package app.notes

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.share.CommonUtils
import com.dornerio.tbapp.R

class PdfItemOffsetDecoration constructor(
    private val context: Context
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val dataPosition = parent.getChildAdapterPosition(view)
        // The adapter position is -1 for views that are not bound to a data position, so those
        // views get no extra spacing.
        if (dataPosition > -1) {
            val viewType = parent.adapter?.getItemViewType(dataPosition)
            if (viewType == R.layout.item_study_notes_module_pdf_download ||
                viewType == R.layout.item_study_notes_external_module
            ) {
                outRect.left = CommonUtils.dpToPx(context, 16f)
                outRect.right = CommonUtils.dpToPx(context, 16f)
            } else if (viewType == com.dornerio.tbapp.select.R.layout.item_demo_module) {
                outRect.top = CommonUtils.dpToPx(context, 20f)
            }
        }
    }
}
