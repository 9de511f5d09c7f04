/*
 * On touch-down, writes the section's counts into the tooltip text. For example, 3 answered, 5
 * attemptable and 10 total give "3 Qs. Answered" and "5 Qs. out of 10 Qs.". It then moves the
 * tooltip to the anchor view's screen position and toggles its visibility. Every event is also
 * handed to the touched view.
 */
package com.dornerio.tbapp.revampedTest.fragments.test

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.view.View.OnTouchListener
import androidx.cardview.widget.CardView
import com.dornerio.tbapp.models.tests.attempt.GenericSectionDetails

class SectionTooltipTouchListener(
    private val anchorView: View,
    private val fragment: TestTypeTestAttemptViewPagerFragment,
    private val section: GenericSectionDetails
) : OnTouchListener {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        if (event?.action == MotionEvent.ACTION_DOWN) {
            val l = IntArray(2)
            anchorView.getLocationOnScreen(l);
            // Get screen position of anchor view
            fragment.binding.languageInfoTooltipTv.text = "• " + section.attemptedList.size + " Qs. Answered\n• You can attempt any \n" + section.maxAttemptableCount + " Qs. out of " + section.totalQuestions + " Qs.\n"
            // Uses the anchor's screen coordinates, read into the array above, as the tooltip's
            // position within its parent.
            fragment.binding.languageInfoTooltipLl.x = l[0].toFloat()
            fragment.binding.languageInfoTooltipLl.y = l[1].toFloat()
            fragment.toggleViewVisibility(fragment.binding.languageInfoTooltipLl)
        }

        // Returns the touched view's handling result, or true when there is no view.
        return view?.onTouchEvent(event) ?: return true
    }

}
