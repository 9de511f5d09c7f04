/*
 * Sets the spacing around each item in the passes RecyclerView based on the item's adapter view
 * type. getItemOffsets finds the child's adapter position, asks the adapter for that position's
 * view type, and compares it with a series of layout resource ids and one type from PassesAdapter.
 * Most matching types get zero left and right insets, and some also get fixed top or bottom
 * spacing in dp. A type that matches no branch leaves outRect unchanged.
 */
package com.dornerio.tbapp.android.ui.activities.dashboard.passes

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.share.CommonUtils
import com.dornerio.tbapp.R

class PassItemDecoration(private val context: Context) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // A negative position means the view has no adapter position, for example while it is
        // being removed, so no view type can be looked up for it.
        if (position <= -1) return
        // If the adapter is null, viewType is null and matches none of the checks below.
        val viewType = parent.adapter?.getItemViewType(position)
        if (viewType == R.layout.item_courses_what_will_you_get) {
            setNoBorderLeftRight(outRect)
        }
        if (viewType == R.layout.new_testbbook_pass_center_heading_layout) {
            setNoBorderLeftRight(outRect)
        }
        if (viewType == R.layout.new_testbook_pass_heading_layout) {
            setNoBorderLeftRight(outRect)
        }
        if (viewType == R.layout.item_mock_tests_what_will_you_get) {
            setNoBorderLeftRight(outRect)
        }
        if (viewType == R.layout.item_pass_only) {
            setNoBorderLeftRight(outRect)
        }
        if (viewType == R.layout.item_pass_page_heading) {
            setNoBorderLeftRight(outRect)
        }
        if (viewType == R.layout.test_pass_notice_item) {
            setNoBorderLeftRight(outRect)
        }
        // This type is inset as a card, with 16 dp on the left and right and 8 dp above it.
        if (viewType == PassesAdapter.getProRemainingDaysType()) {
            outRect.left = CommonUtils.dpToPx(context, 16f)
            outRect.right = CommonUtils.dpToPx(context, 16f)
            outRect.top = CommonUtils.dpToPx(context, 8f)
        }
        // This type has full width and a 25 dp gap above it.
        if (viewType == R.layout.testbook_pass_containing_video_section) {
            outRect.top = CommonUtils.dpToPx(context, 25f)
            outRect.left = CommonUtils.dpToPx(context, 0f)
            outRect.right = CommonUtils.dpToPx(context, 0f)
        }

        if (viewType == R.layout.item_exams_covered_list) {
            outRect.right = CommonUtils.dpToPx(context, 0f)
            outRect.left = CommonUtils.dpToPx(context, 0f)
        }
        if (viewType == R.layout.our_happy_faces_list_layout) {
            outRect.top = CommonUtils.dpToPx(context, 32f)
            outRect.left = CommonUtils.dpToPx(context, 0f)
            outRect.right = CommonUtils.dpToPx(context, 0f)
        }
        if (viewType == R.layout.passes_heading) {
            setNoBorderLeftRight(outRect)
        }
        if (viewType == com.dornerio.tbapp.base_course.R.layout.passes_faq){
            setNoBorderLeftRight(outRect)
        }

        // This type keeps full width and adds vertical spacing: 16 dp above it and 8 dp below it.
        if (viewType == R.layout.pass_super_pitch_banner_item){
            setNoBorderLeftRight(outRect)
            outRect.top = CommonUtils.dpToPx(context, 16f)
            outRect.bottom = CommonUtils.dpToPx(context, 8f)
        }
    }

    /**
     * Sets both horizontal insets to the pixel value of 0 dp, so the item spans the full width.
     * Top and bottom are left as they are.
     */
    private fun setNoBorderLeftRight(outRect: Rect) {
        outRect.left = CommonUtils.dpToPx(context, 0f)
        outRect.right = CommonUtils.dpToPx(context, 0f)
    }
}
