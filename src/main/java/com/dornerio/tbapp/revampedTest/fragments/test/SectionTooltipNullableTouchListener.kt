/*
 * On touch-down, fills the section tooltip with answered, attemptable and total question counts.
 * It then places the tooltip at the anchor view's screen position and toggles its visibility. A
 * null section leaves the previous tooltip text unchanged. Every event is then passed to the
 * touched view.
 */
package com.dornerio.tbapp.revampedTest.fragments.test

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.view.View.OnTouchListener
import androidx.cardview.widget.CardView
import com.dornerio.tbapp.models.tests.attempt.GenericSectionDetails

class SectionTooltipNullableTouchListener(
    private val anchorView: View,
    private val section: GenericSectionDetails?,
    private val fragment: TestTypeTestAttemptViewPagerFragment
) : OnTouchListener {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        if (event?.action == MotionEvent.ACTION_DOWN) {
            val l = IntArray(2)
            anchorView.getLocationOnScreen(l);
            // Get screen position of anchor view
            section?.let { fragment.binding.languageInfoTooltipTv.text = "• " + it.attemptedList.size + " Qs. Answered\n• You can attempt any \n" + it.maxAttemptableCount + " Qs. out of " + it.totalQuestions + " Qs.\n" }
            // x and y place the tooltip within its parent, using the anchor's screen coordinates
            // from the array filled above.
            fragment.binding.languageInfoTooltipLl.x = l[0].toFloat()
            fragment.binding.languageInfoTooltipLl.y = l[1].toFloat()
            fragment.toggleViewVisibility(fragment.binding.languageInfoTooltipLl)
        }
        // Returns the touched view's own result. With no view, the event counts as consumed.
        return view?.onTouchEvent(event) ?: return true
    }

}
